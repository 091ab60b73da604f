package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import fg.e_2;

import sh.a_2;

/**
 * Factory for the session id that passes the StartSessionInformation provider, not its value, to
 * the module's static method.
 */
public final class ChatServiceModule_ProvideSessionIdFactory implements e_2<String> {
  private final a_2<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_ProvideSessionIdFactory(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    return provideSessionId(startSessionResponseProvider);
  }

  public static ChatServiceModule_ProvideSessionIdFactory create(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_ProvideSessionIdFactory(startSessionResponseProvider);
  }

  public static String provideSessionId(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    // Whether and when the session is fetched is decided inside the module method.
    return ChatServiceModule.provideSessionId(startSessionResponseProvider);
  }
}
