package app.factories;

import fg.e_2;
import fg.j_2;
import modules.ServiceModule;
import service.Service;
import sh.a_2;

public final class ServiceFactory implements e_2<Service> {
  private final a_2<ServiceModule> provider;

  public ServiceFactory(a_2<ServiceModule> provider) {
    this.provider = provider;
  }

  @Override
  public Service get() {
    // Resolves the module on every call; no instance is held between calls.
    return provideService(provider.get());
  }

  public static Service provideService(ServiceModule module) {
    // The result is passed through j_2.f, the same way ProviderFactory treats its value.
    return j_2.f(AppModule.INSTANCE.provideService(module));
  }
}
