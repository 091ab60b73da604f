package app.di4;

import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.SdkInstance;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ClientInfo from the SdkInstance resolved at the moment get is called.
 */
public final class ClientProviderFactory implements Factory<ClientInfo> {
  private final ServiceModule module;
  private final Provider<SdkInstance> sdkInstanceProvider;

  public ClientProviderFactory(ServiceModule module, Provider<SdkInstance> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static ClientProviderFactory create(ServiceModule module,
      Provider<SdkInstance> sdkInstanceProvider) {
    return new ClientProviderFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkConfig, so the ClientInfo reflects whatever SdkInstance the caller
   * passes.
   */
  public static ClientInfo provideClient(ServiceModule instance,
      SdkInstance sdkInstance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkConfig(sdkInstance));
  }

  @Override
  public ClientInfo get() {
    // The provider is read on each call, so a new SdkInstance binding is picked up without
    // rebuilding this factory.
    return provideClient(module, sdkInstanceProvider.get());
  }
}
