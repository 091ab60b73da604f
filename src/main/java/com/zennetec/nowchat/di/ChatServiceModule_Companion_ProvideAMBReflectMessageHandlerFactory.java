/*
 * Adapts an AMBAckHandler into the general IncomingMessageHandler type: get() pulls an
 * AMBAckHandler from the injected provider and passes it to the ChatServiceModule companion, and
 * callers receive the result as an IncomingMessageHandler.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideAMBReflectMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Read on every get(); the factory never stores a built handler, so each call goes back to both
   * the provider and the companion.
   */
  private final Provider<AMBAckHandler> ackHandlerProvider;

  public ChatServiceModule_Companion_ProvideAMBReflectMessageHandlerFactory(
      Provider<AMBAckHandler> ackHandlerProvider) {
    this.ackHandlerProvider = ackHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideAMBReflectMessageHandler(ackHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideAMBReflectMessageHandlerFactory create(
      Provider<AMBAckHandler> ackHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideAMBReflectMessageHandlerFactory(ackHandlerProvider);
  }

  /**
   * Only the IncomingMessageHandler view is returned, so callers see none of the AMBAckHandler
   * type's own members.
   */
  public static IncomingMessageHandler provideAMBReflectMessageHandler(
      AMBAckHandler ackHandler) {
    // Preconditions.checkNotNullFromProvides is applied, so the handler returned by the companion must be non-null.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideAMBReflectMessageHandler(ackHandler));
  }
}
