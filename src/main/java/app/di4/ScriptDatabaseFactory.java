/*
 * Opens the script database through SdkModule.buildScriptDatabase, which asks the
 * RoomDatabaseFactory for a builder named "script-db" with one migration registered. Each get call
 * resolves the factory and builds again, so a caller needing one shared database cannot rely on
 * this class to keep it.
 */
package app.di4;

import com.zennetec.sdk.scripts.ScriptDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

public final class ScriptDatabaseFactory implements Factory<ScriptDatabase> {
  private final SdkModule module;

  private final Provider<RoomDatabaseFactory> roomDatabaseFactoryProvider;

  public ScriptDatabaseFactory(SdkModule module,
      Provider<RoomDatabaseFactory> roomDatabaseFactoryProvider) {
    this.module = module;
    this.roomDatabaseFactoryProvider = roomDatabaseFactoryProvider;
  }

  public static ScriptDatabaseFactory create(SdkModule module,
      Provider<RoomDatabaseFactory> roomDatabaseFactoryProvider) {
    return new ScriptDatabaseFactory(module, roomDatabaseFactoryProvider);
  }

  public static ScriptDatabase provideScriptDatabase(SdkModule instance,
      RoomDatabaseFactory roomDatabaseFactory) {
    return Preconditions.checkNotNullFromProvides(instance.buildScriptDatabase(roomDatabaseFactory));
  }

  @Override
  public ScriptDatabase get() {
    return provideScriptDatabase(module, roomDatabaseFactoryProvider.get());
  }
}
