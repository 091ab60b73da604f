package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory that exposes an AMBAckHandler as the AMB reflect message handler; the ack handler is
 * resolved from its provider on each get.
 */
public final class ChatServiceModule_ProvideAMBReflectMessageHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<AMBAckHandler> ackHandlerProvider;

  public ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(
      a_2<AMBAckHandler> ackHandlerProvider) {
    this.ackHandlerProvider = ackHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideAMBReflectMessageHandler(ackHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideAMBReflectMessageHandlerFactory create(
      a_2<AMBAckHandler> ackHandlerProvider) {
    return new ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(ackHandlerProvider);
  }

  public static IncomingMessageHandler provideAMBReflectMessageHandler(
      AMBAckHandler ackHandler) {
    // Calls the module's own static method rather than its companion, then passes the result
    // through j_2.f.
    return j_2.f(ChatServiceModule.provideAMBReflectMessageHandler(ackHandler));
  }
}
