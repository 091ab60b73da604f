package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the action message handler as an IncomingMessageHandler, resolving it from its
 * provider on every get.
 */
public final class ChatServiceModule_ProvideActionMessageHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<ActionMessageHandler> actionMessageHandlerProvider;

  public ChatServiceModule_ProvideActionMessageHandlerFactory(
      a_2<ActionMessageHandler> actionMessageHandlerProvider) {
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideActionMessageHandler(actionMessageHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideActionMessageHandlerFactory create(
      a_2<ActionMessageHandler> actionMessageHandlerProvider) {
    return new ChatServiceModule_ProvideActionMessageHandlerFactory(actionMessageHandlerProvider);
  }

  public static IncomingMessageHandler provideActionMessageHandler(
      ActionMessageHandler actionMessageHandler) {
    // Uses the module's static method, and the result passes through j_2.f.
    return j_2.f(ChatServiceModule.provideActionMessageHandler(actionMessageHandler));
  }
}
