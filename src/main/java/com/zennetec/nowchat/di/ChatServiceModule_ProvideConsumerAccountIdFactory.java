package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import fg.e_2;

import sh.a_2;

/**
 * Factory for the consumer account id; the session information provider is handed over unresolved.
 */
public final class ChatServiceModule_ProvideConsumerAccountIdFactory implements e_2<String> {
  private final a_2<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_ProvideConsumerAccountIdFactory(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    return provideConsumerAccountId(startSessionResponseProvider);
  }

  public static ChatServiceModule_ProvideConsumerAccountIdFactory create(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_ProvideConsumerAccountIdFactory(startSessionResponseProvider);
  }

  public static String provideConsumerAccountId(
      a_2<StartSessionInformation> startSessionResponseProvider) {
    // Timing of the session lookup is left to the module method, which receives the provider.
    return ChatServiceModule.provideConsumerAccountId(startSessionResponseProvider);
  }
}
