/*
 * Adapts AppModule.getAppseePropertiesProvider to a Dagger Factory of AppseePropertiesProvider.
 * get() resolves a ServiceNow from its provider and passes it through the static helper, which
 * forwards the module's answer unchanged.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AppseePropertiesProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies AppseePropertiesProvider from AppModule.getAppseePropertiesProvider, and it is not
 * null-checked.
 */
public final class AppseePropertiesProviderFactory implements Factory<AppseePropertiesProvider> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public AppseePropertiesProviderFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public AppseePropertiesProvider get() {
    // ServiceNow is resolved per call; the result is also fed lazily into InstanceIdProviderFactory.
    return provideAppseePropertiesProvider(module, serviceNowProvider.get());
  }

  public static AppseePropertiesProviderFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new AppseePropertiesProviderFactory(module, serviceNowProvider);
  }

  /**
   * Static so generated code can call it with a resolved ServiceNow.
   */
  public static AppseePropertiesProvider provideAppseePropertiesProvider(AppModule instance,
      ServiceNow serviceNow) {
    // With no Preconditions call here, a null from the module reaches whoever injects
    // AppseePropertiesProvider as null rather than as an exception at this point.
    return instance.getAppseePropertiesProvider(serviceNow);
  }
}
