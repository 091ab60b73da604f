/*
 * Adapts AppModule.provideScriptLibraryLoader to a Dagger Factory of ScriptLibraryLoader: get()
 * resolves a ServiceNow, and the static provideService passes it to the module.
 */
package app.di3;

import app.script.ScriptLibraryLoader;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the ScriptLibraryLoader that AppModule builds from the ServiceNow SDK.
 */
public final class ScriptLibraryLoaderFactory implements Factory<ScriptLibraryLoader> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public ScriptLibraryLoaderFactory(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScriptLibraryLoader get() {
    // The ServiceNow is resolved on every call, so loaders share one SDK client only if that
    // provider is scoped.
    return provideService(module, provider.get());
  }

  public static ScriptLibraryLoaderFactory create(AppModule module,
      Provider<ServiceNow> provider) {
    return new ScriptLibraryLoaderFactory(module, provider);
  }

  /**
   * Not null-checked; a null loader from the module reaches the injection site.
   */
  public static ScriptLibraryLoader provideService(AppModule instance, ServiceNow core) {
    return instance.provideScriptLibraryLoader(core);
  }
}
