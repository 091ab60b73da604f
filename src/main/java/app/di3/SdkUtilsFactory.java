/*
 * Resolves a ServiceNow on every get() and passes it, with the held module, to the static
 * provideRootDeviceGuard, which forwards both to AppModule.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.utils.RootDeviceGuard;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies RootDeviceGuard from AppModule.getRootDeviceGuard, and the result is not null-checked.
 */
public final class SdkUtilsFactory implements Factory<RootDeviceGuard> {
  private final AppModule module;

  /**
   * Sole graph dependency; the module is fixed at construction.
   */
  private final Provider<ServiceNow> serviceNowProvider;

  public SdkUtilsFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public RootDeviceGuard get() {
    // No guard is stored here, so each call repeats the provider lookup and the module call.
    return provideRootDeviceGuard(module, serviceNowProvider.get());
  }

  public static SdkUtilsFactory create(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    return new SdkUtilsFactory(module, serviceNowProvider);
  }

  public static RootDeviceGuard provideRootDeviceGuard(AppModule instance, ServiceNow serviceNow) {
    return instance.getRootDeviceGuard(serviceNow);
  }
}
