/*
 * Exposes an ActionMessageHandler under the IncomingMessageHandler type: get() obtains the
 * concrete handler from the injected provider and forwards it to
 * ChatServiceModule.Companion.provideActionMessageHandler, returning that method's result.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideActionMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Queried on every get(), so the concrete handler is built or reused according to that provider,
   * not this factory.
   */
  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  public ChatServiceModule_Companion_ProvideActionMessageHandlerFactory(
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideActionMessageHandler(actionMessageHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideActionMessageHandlerFactory create(
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideActionMessageHandlerFactory(actionMessageHandlerProvider);
  }

  /**
   * The parameter is the concrete type while the return type is the interface, so callers get only
   * IncomingMessageHandler's members.
   */
  public static IncomingMessageHandler provideActionMessageHandler(
      ActionMessageHandler actionMessageHandler) {
    // Preconditions.checkNotNullFromProvides is applied to the result, so the companion must not return null here.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideActionMessageHandler(actionMessageHandler));
  }
}
