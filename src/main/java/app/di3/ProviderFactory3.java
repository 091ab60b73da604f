package app.di3;

import app.script.ScriptLibraryLoader;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the ScriptLibraryLoader that AppModule builds from the ServiceNow SDK.
 */
public final class ProviderFactory3 implements Factory<ScriptLibraryLoader> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public ProviderFactory3(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScriptLibraryLoader get() {
    return provideService(module, provider.get());
  }

  public static ProviderFactory3 create(AppModule module,
      Provider<ServiceNow> provider) {
    return new ProviderFactory3(module, provider);
  }

  /**
   * Not null-checked; a null loader from the module reaches the injection site.
   */
  public static ScriptLibraryLoader provideService(AppModule instance, ServiceNow core) {
    return instance.provideScriptLibraryLoader(core);
  }
}
