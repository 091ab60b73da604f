/*
 * Exposes an OfflineActionCoordinator that AppModule builds from a ServiceNow instance. get()
 * resolves ServiceNow through its provider and forwards it to the static
 * provideOfflineActionCoordinator, which calls the module method.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineActionCoordinator;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an OfflineActionCoordinator from AppModule.getOfflineActionCoordinator, with no null check.
 */
public final class AppModule_GetOfflineActionCoordinatorFactory implements Factory<OfflineActionCoordinator> {
  private final AppModule module;

  /**
   * The provider decides whether each get() receives the same ServiceNow or a different one; this
   * class only forwards it.
   */
  private final Provider<ServiceNow> serviceNowProvider;

  public AppModule_GetOfflineActionCoordinatorFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public OfflineActionCoordinator get() {
    // A fresh ServiceNow lookup happens on every get(), with no caching in this factory.
    return provideOfflineActionCoordinator(module, serviceNowProvider.get());
  }

  public static AppModule_GetOfflineActionCoordinatorFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new AppModule_GetOfflineActionCoordinatorFactory(module, serviceNowProvider);
  }

  /**
   * Static so component code can call it with an already resolved ServiceNow.
   */
  public static OfflineActionCoordinator provideOfflineActionCoordinator(AppModule instance,
      ServiceNow serviceNow) {
    // Unlike the null-checked factories in this package, a null result passes straight through, so
    // injected consumers receive null whenever the module returns it.
    return instance.getOfflineActionCoordinator(serviceNow);
  }
}
