package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import fg.e_2;

import sh.a_2;

/**
 * Factory for the channel id string. It does not resolve the session information itself; the
 * provider is handed on unresolved, so nothing is read until the module method asks for it.
 */
public final class NetModule_Companion_ProvideChannelIdFactory implements e_2<String> {
  private final a_2<StartSessionInformation> startSessionInformationProvider;

  public NetModule_Companion_ProvideChannelIdFactory(
      a_2<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    // Passes the provider, not its value, so a fresh call to get() leaves the session lookup to
    // the module method.
    return provideChannelId(startSessionInformationProvider);
  }

  public static NetModule_Companion_ProvideChannelIdFactory create(
      a_2<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideChannelIdFactory(startSessionInformationProvider);
  }

  public static String provideChannelId(
      a_2<StartSessionInformation> startSessionInformationProvider) {
    return NetModule.Companion.provideChannelId(startSessionInformationProvider);
  }
}
