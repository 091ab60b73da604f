package app.di4;

import com.zennetec.sdk.scripts.ScriptDatabase;
import fg.e_2;
import fg.j_2;
import secure.storage.RoomDatabaseFactory;
import sh.a_2;

/**
 * Opens the script database through the Room factory resolved on each get.
 */
public final class ScriptDatabaseFactory implements e_2<ScriptDatabase> {
  private final SdkModule module;

  private final a_2<RoomDatabaseFactory> roomDatabaseFactoryProvider;

  public ScriptDatabaseFactory(SdkModule module,
      a_2<RoomDatabaseFactory> roomDatabaseFactoryProvider) {
    this.module = module;
    this.roomDatabaseFactoryProvider = roomDatabaseFactoryProvider;
  }

  public static ScriptDatabaseFactory create(SdkModule module,
      a_2<RoomDatabaseFactory> roomDatabaseFactoryProvider) {
    return new ScriptDatabaseFactory(module, roomDatabaseFactoryProvider);
  }

  /**
   * Each call runs buildScriptDatabase, which always registers the variables column migration.
   */
  public static ScriptDatabase provideScriptDatabase(SdkModule instance,
      RoomDatabaseFactory roomDatabaseFactory) {
    return j_2.f(instance.buildScriptDatabase(roomDatabaseFactory));
  }

  @Override
  public ScriptDatabase get() {
    return provideScriptDatabase(module, roomDatabaseFactoryProvider.get());
  }
}
