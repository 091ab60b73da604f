/*
 * Supplies an ImpersonationManager obtained from AppModule.getNotificationSettings, given a
 * ServiceNow that get() resolves from its provider on each call.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import impersonation2.ImpersonationManager;
import javax.inject.Provider;

public final class ServiceClientFactory implements Factory<ImpersonationManager> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public ServiceClientFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public ImpersonationManager get() {
    return provideServiceClient(module, serviceNowProvider.get());
  }

  public static ServiceClientFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new ServiceClientFactory(module, serviceNowProvider);
  }

  public static ImpersonationManager provideServiceClient(AppModule instance,
      ServiceNow serviceNow) {
    // Returned without a null check, so a null from the module passes straight to the caller; the
    // factory stores nothing between calls.
    return instance.getNotificationSettings(serviceNow);
  }
}
