/*
 * Obtains the ScriptDao from a ScriptDatabase: get resolves the database provider, and
 * SdkModule.provideScriptDao calls getScriptDao on the result. Because the database provider is
 * read on each call, a provider that builds a new database every time gives a DAO over a new
 * database every time.
 */
package app.di4;

import com.zennetec.sdk.scripts.ScriptDatabase;
import app.script.ScriptDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScriptManagerFactory implements Factory<ScriptDao> {
  private final SdkModule module;

  private final Provider<ScriptDatabase> scriptDatabaseProvider;

  public ScriptManagerFactory(SdkModule module, Provider<ScriptDatabase> scriptDatabaseProvider) {
    this.module = module;
    this.scriptDatabaseProvider = scriptDatabaseProvider;
  }

  public static ScriptManagerFactory create(SdkModule module,
      Provider<ScriptDatabase> scriptDatabaseProvider) {
    return new ScriptManagerFactory(module, scriptDatabaseProvider);
  }

  public static ScriptDao provideScriptManager(SdkModule instance,
      ScriptDatabase scriptDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideScriptDao(scriptDatabase));
  }

  @Override
  public ScriptDao get() {
    return provideScriptManager(module, scriptDatabaseProvider.get());
  }
}
