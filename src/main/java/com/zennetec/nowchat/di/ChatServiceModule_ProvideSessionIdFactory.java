/*
 * Supplies the session id String by passing the StartSessionInformation provider, unresolved, to
 * ChatServiceModule.provideSessionId, the module's static method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideSessionIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionResponseProvider;

  public ChatServiceModule_ProvideSessionIdFactory(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    this.startSessionResponseProvider = startSessionResponseProvider;
  }

  @Override
  public String get() {
    // The get method never resolves the provider itself. The module method decides when
    // StartSessionInformation is obtained.
    return provideSessionId(startSessionResponseProvider);
  }

  public static ChatServiceModule_ProvideSessionIdFactory create(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    return new ChatServiceModule_ProvideSessionIdFactory(startSessionResponseProvider);
  }

  public static String provideSessionId(
      Provider<StartSessionInformation> startSessionResponseProvider) {
    // Without a null check, a null id passes through to the caller.
    return ChatServiceModule.provideSessionId(startSessionResponseProvider);
  }
}
