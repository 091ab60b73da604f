package app.di4;

import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.SdkInstance;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds ClientInfo from the SdkInstance resolved at the moment get is called.
 */
public final class ClientProviderFactory implements e_2<ClientInfo> {
  private final ServiceModule module;
  private final a_2<SdkInstance> sdkInstanceProvider;

  public ClientProviderFactory(ServiceModule module, a_2<SdkInstance> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static ClientProviderFactory create(ServiceModule module,
      a_2<SdkInstance> sdkInstanceProvider) {
    return new ClientProviderFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkConfig, so the ClientInfo reflects whatever SdkInstance the caller
   * passes.
   */
  public static ClientInfo provideClient(ServiceModule instance,
      SdkInstance sdkInstance) {
    return j_2.f(instance.provideSdkConfig(sdkInstance));
  }

  @Override
  public ClientInfo get() {
    // The provider is read on each call, so a new SdkInstance binding is picked up without
    // rebuilding this factory.
    return provideClient(module, sdkInstanceProvider.get());
  }
}
