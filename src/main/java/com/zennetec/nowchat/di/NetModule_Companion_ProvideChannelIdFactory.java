/*
 * Supplies a channel id string to the dependency graph by forwarding to
 * NetModule.Companion.provideChannelId. The StartSessionInformation provider itself is handed
 * over, not an instance, so this factory never calls get() on it and the module method decides
 * when the session information is fetched.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_Companion_ProvideChannelIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public NetModule_Companion_ProvideChannelIdFactory(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    return provideChannelId(startSessionInformationProvider);
  }

  public static NetModule_Companion_ProvideChannelIdFactory create(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideChannelIdFactory(startSessionInformationProvider);
  }

  /**
   * Static entry point that gives the value without building a factory object; get() routes
   * through it with the stored provider.
   */
  public static String provideChannelId(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    return NetModule.Companion.provideChannelId(startSessionInformationProvider);
  }
}
