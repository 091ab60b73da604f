/*
 * Supplies a consumer account id String by calling
 * ChatServiceModule.Companion.provideConsumerAccountId with the StartSessionInformation provider
 * itself.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideConsumerAccountIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_Companion_ProvideConsumerAccountIdFactory(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    // The provider is forwarded instead of a resolved value, so the companion decides whether and
    // when StartSessionInformation is obtained; get() never calls
    // startSessionResponseProvider.get() itself.
    return provideConsumerAccountId(startSessionResponseProvider);
  }

  public static ChatServiceModule_Companion_ProvideConsumerAccountIdFactory create(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_Companion_ProvideConsumerAccountIdFactory(startSessionResponseProvider);
  }

  public static String provideConsumerAccountId(
      Provider<StartSessionInformation> startSessionResponse) {
    // No null check is applied here; the String comes back exactly as the companion returns it.
    return ChatServiceModule.Companion.provideConsumerAccountId(startSessionResponse);
  }
}
