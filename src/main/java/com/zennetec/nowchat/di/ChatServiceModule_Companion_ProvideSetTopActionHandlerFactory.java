package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the set top action handler as an IncomingMessageHandler, resolving the concrete
 * handler from its provider on each get.
 */
public final class ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<SetTopActionHandler> setTopActionHandlerProvider;

  public ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory(
      a_2<SetTopActionHandler> setTopActionHandlerProvider) {
    this.setTopActionHandlerProvider = setTopActionHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideSetTopActionHandler(setTopActionHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory create(
      a_2<SetTopActionHandler> setTopActionHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory(setTopActionHandlerProvider);
  }

  public static IncomingMessageHandler provideSetTopActionHandler(
      SetTopActionHandler setTopActionHandler) {
    // Wrapped in j_2.f like the other handler providers; the companion method decides the
    // instance.
    return j_2.f(ChatServiceModule.Companion.provideSetTopActionHandler(setTopActionHandler));
  }
}
