/*
 * Adapts AppModule.getNowChatSdk to a Dagger Factory of NowChatSdk: get() resolves a ServiceNow,
 * and the static provideNowChatSdk forwards it to the module.
 */
package app.di3;

import com.zennetec.sdk.NowChatSdk;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies NowChatSdk from AppModule.getNowChatSdk, and the result is not null-checked.
 */
public final class NowChatSdkFactory implements Factory<NowChatSdk> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public NowChatSdkFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public NowChatSdk get() {
    // ServiceNow is resolved per call, so any scoping belongs to the provider.
    return provideNowChatSdk(module, serviceNowProvider.get());
  }

  public static NowChatSdkFactory create(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    return new NowChatSdkFactory(module, serviceNowProvider);
  }

  /**
   * Static helper used by generated code and by get().
   */
  public static NowChatSdk provideNowChatSdk(AppModule instance, ServiceNow serviceNow) {
    // Because this helper takes an already resolved ServiceNow, a caller using it directly
    // controls which SDK client the chat SDK is built from.
    return instance.getNowChatSdk(serviceNow);
  }
}
