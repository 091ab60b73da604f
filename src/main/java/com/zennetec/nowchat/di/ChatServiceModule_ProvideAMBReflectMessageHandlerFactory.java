/*
 * Binds an AMBAckHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.provideAMBReflectMessageHandler. The get method resolves the handler from the
 * stored provider on each call and then delegates to the static method. The create method builds a
 * factory around that provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideAMBReflectMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<AMBAckHandler> ackHandlerProvider;

  public ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(
      Provider<AMBAckHandler> ackHandlerProvider) {
    this.ackHandlerProvider = ackHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // The provider is consulted on every get call. The factory keeps no reference to the handler
    // it obtained.
    return provideAMBReflectMessageHandler(ackHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideAMBReflectMessageHandlerFactory create(
      Provider<AMBAckHandler> ackHandlerProvider) {
    return new ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(ackHandlerProvider);
  }

  public static IncomingMessageHandler provideAMBReflectMessageHandler(
      AMBAckHandler ackHandler) {
    // Calls the module's own static method rather than its companion, then passes the result
    // through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideAMBReflectMessageHandler(ackHandler));
  }
}
