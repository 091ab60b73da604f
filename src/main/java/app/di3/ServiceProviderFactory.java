/*
 * Supplies a JsEnvironmentManager: each get() resolves the ServiceNow SDK from the provider and
 * passes it to AppModule.provideJsEnvironmentManager.
 */
package app.di3;

import app.script.JsEnvironmentManager;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<JsEnvironmentManager> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public ServiceProviderFactory(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public JsEnvironmentManager get() {
    return provideService(module, provider.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      Provider<ServiceNow> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  public static JsEnvironmentManager provideService(AppModule instance, ServiceNow core) {
    // No checkNotNull wraps this call, so a null manager from the module reaches the injection
    // site unchanged.
    return instance.provideJsEnvironmentManager(core);
  }
}
