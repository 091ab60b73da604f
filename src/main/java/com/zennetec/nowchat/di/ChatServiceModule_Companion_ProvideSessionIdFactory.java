package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import fg.e_2;

import sh.a_2;

/**
 * Factory for the session id string; it hands the StartSessionInformation provider itself to the
 * module rather than a resolved value.
 */
public final class ChatServiceModule_Companion_ProvideSessionIdFactory implements e_2<String> {
  private final a_2<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_Companion_ProvideSessionIdFactory(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    // The provider is passed unresolved, so when the session information is fetched is left to the
    // module method.
    return provideSessionId(startSessionResponseProvider);
  }

  public static ChatServiceModule_Companion_ProvideSessionIdFactory create(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_Companion_ProvideSessionIdFactory(startSessionResponseProvider);
  }

  public static String provideSessionId(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    return ChatServiceModule.Companion.provideSessionId(startSessionResponseProvider);
  }
}
