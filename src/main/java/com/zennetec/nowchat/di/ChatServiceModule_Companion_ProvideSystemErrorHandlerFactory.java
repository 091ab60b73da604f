/*
 * Exposes a SystemErrorHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.Companion.provideSystemErrorHandler. The get method resolves the handler from
 * the stored provider and delegates to the static method. Callers that already have a handler can
 * call that static method directly, and create builds the factory from a provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<SystemErrorHandler> systemErrorHandlerProvider;

  public ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory(
      Provider<SystemErrorHandler> systemErrorHandlerProvider) {
    this.systemErrorHandlerProvider = systemErrorHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // The provider is asked for a handler on every get call. This factory does no caching.
    return provideSystemErrorHandler(systemErrorHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory create(
      Provider<SystemErrorHandler> systemErrorHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory(systemErrorHandlerProvider);
  }

  /**
   * A null companion result raises a NullPointerException here rather than reaching the caller.
   */
  public static IncomingMessageHandler provideSystemErrorHandler(
      SystemErrorHandler systemErrorHandler) {
    // The companion result goes through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideSystemErrorHandler(systemErrorHandler));
  }
}
