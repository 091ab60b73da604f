/*
 * Dagger factory that supplies a Service. It takes a ServiceModule from its provider and hands it
 * to AppModule.INSTANCE.provideService.
 */
package app.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import modules.ServiceModule;
import service.Service;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<Service> {
  private final Provider<ServiceModule> provider;

  public ServiceFactory(Provider<ServiceModule> provider) {
    this.provider = provider;
  }

  @Override
  public Service get() {
    // The module is fetched from the provider again on every get call.
    return provideService(provider.get());
  }

  public static Service provideService(ServiceModule module) {
    // The result is passed through Preconditions.checkNotNullFromProvides, the same way ProviderFactory treats its value.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideService(module));
  }
}
