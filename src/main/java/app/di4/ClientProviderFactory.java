package app.di4;

import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ClientInfo from the ServiceNow resolved at the moment get is called.
 */
public final class ClientProviderFactory implements Factory<ClientInfo> {
  private final ServiceModule module;
  private final Provider<ServiceNow> sdkInstanceProvider;

  public ClientProviderFactory(ServiceModule module, Provider<ServiceNow> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static ClientProviderFactory create(ServiceModule module,
      Provider<ServiceNow> sdkInstanceProvider) {
    return new ClientProviderFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkConfig, so the ClientInfo reflects whatever ServiceNow the caller
   * passes.
   */
  public static ClientInfo provideClient(ServiceModule instance,
      ServiceNow sdkInstance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkConfig(sdkInstance));
  }

  @Override
  public ClientInfo get() {
    // The provider is read on each call, so a new ServiceNow binding is picked up without
    // rebuilding this factory.
    return provideClient(module, sdkInstanceProvider.get());
  }
}
