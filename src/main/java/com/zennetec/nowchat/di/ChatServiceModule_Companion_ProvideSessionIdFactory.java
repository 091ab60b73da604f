/*
 * Supplies the session id String by handing the StartSessionInformation provider itself, not a
 * resolved value, to ChatServiceModule.Companion.provideSessionId.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideSessionIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_Companion_ProvideSessionIdFactory(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    // The handler factories call their provider's get, but this one does not. The companion method
    // decides when, or whether, StartSessionInformation is resolved.
    return provideSessionId(startSessionResponseProvider);
  }

  public static ChatServiceModule_Companion_ProvideSessionIdFactory create(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_Companion_ProvideSessionIdFactory(startSessionResponseProvider);
  }

  public static String provideSessionId(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    // No null check wraps this result, so a null id reaches the caller unchanged.
    return ChatServiceModule.Companion.provideSessionId(startSessionResponseProvider);
  }
}
