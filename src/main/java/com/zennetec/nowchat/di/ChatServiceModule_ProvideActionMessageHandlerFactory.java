/*
 * Binds an ActionMessageHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.provideActionMessageHandler. The get method resolves the handler from the
 * stored provider and delegates to the static method. Callers holding a resolved handler can call
 * that static method directly, and create wraps a provider in a new factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideActionMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  public ChatServiceModule_ProvideActionMessageHandlerFactory(
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // A handler is requested from the provider on every get call. Instance reuse depends on that
    // provider, not on this factory.
    return provideActionMessageHandler(actionMessageHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideActionMessageHandlerFactory create(
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    return new ChatServiceModule_ProvideActionMessageHandlerFactory(actionMessageHandlerProvider);
  }

  public static IncomingMessageHandler provideActionMessageHandler(
      ActionMessageHandler actionMessageHandler) {
    // Uses the module's static method, and the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideActionMessageHandler(actionMessageHandler));
  }
}
