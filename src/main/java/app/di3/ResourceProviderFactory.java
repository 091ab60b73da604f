/*
 * Supplies a PushRegistrationManager from AppModule.getPushRegistry, which takes a ServiceNow and
 * Android Resources; get() resolves both from providers on every call and delegates to the static
 * provideResourceProvider.
 */
package app.di3;

import android.content.res.Resources;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import push2.PushRegistrationManager;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<PushRegistrationManager> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  private final Provider<Resources> resourcesProvider;

  public ResourceProviderFactory(AppModule module, Provider<ServiceNow> serviceNowProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PushRegistrationManager get() {
    // The ServiceNow provider is queried before the Resources provider, following left-to-right
    // argument evaluation.
    return provideResourceProvider(module, serviceNowProvider.get(), resourcesProvider.get());
  }

  public static ResourceProviderFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider, Provider<Resources> resourcesProvider) {
    return new ResourceProviderFactory(module, serviceNowProvider, resourcesProvider);
  }

  public static PushRegistrationManager provideResourceProvider(AppModule instance,
      ServiceNow serviceNow, Resources resources) {
    // No Preconditions check here, so a null from getPushRegistry is returned to the caller as is.
    return instance.getPushRegistry(serviceNow, resources);
  }
}
