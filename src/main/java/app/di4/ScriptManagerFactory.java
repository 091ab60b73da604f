package app.di4;

import com.zennetec.sdk.scripts.ScriptDatabase;
import script.ScriptDao;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Yields the ScriptDao taken from the script database.
 */
public final class ScriptManagerFactory implements e_2<ScriptDao> {
  private final SdkModule module;

  private final a_2<ScriptDatabase> scriptDatabaseProvider;

  public ScriptManagerFactory(SdkModule module, a_2<ScriptDatabase> scriptDatabaseProvider) {
    this.module = module;
    this.scriptDatabaseProvider = scriptDatabaseProvider;
  }

  public static ScriptManagerFactory create(SdkModule module,
      a_2<ScriptDatabase> scriptDatabaseProvider) {
    return new ScriptManagerFactory(module, scriptDatabaseProvider);
  }

  /**
   * The DAO comes from the database passed in, so it shares that database's lifetime and storage
   * file.
   */
  public static ScriptDao provideScriptManager(SdkModule instance,
      ScriptDatabase scriptDatabase) {
    return j_2.f(instance.provideScriptDao(scriptDatabase));
  }

  @Override
  public ScriptDao get() {
    // A database is requested from the provider on every get; sharing depends on how that provider
    // is scoped.
    return provideScriptManager(module, scriptDatabaseProvider.get());
  }
}
