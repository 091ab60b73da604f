/*
 * Supplies the consumer account id String by handing the StartSessionInformation provider,
 * unresolved, to ChatServiceModule.provideConsumerAccountId.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideConsumerAccountIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_ProvideConsumerAccountIdFactory(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    // The get method never calls the provider itself. The module method chooses when to resolve
    // StartSessionInformation.
    return provideConsumerAccountId(startSessionResponseProvider);
  }

  public static ChatServiceModule_ProvideConsumerAccountIdFactory create(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_ProvideConsumerAccountIdFactory(startSessionResponseProvider);
  }

  public static String provideConsumerAccountId(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    // No null check is applied, so a null id passes straight through.
    return ChatServiceModule.provideConsumerAccountId(startSessionResponseProvider);
  }
}
