package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the system error handler as an IncomingMessageHandler; each get resolves the
 * concrete handler from its provider first.
 */
public final class ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<SystemErrorHandler> systemErrorHandlerProvider;

  public ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory(
      a_2<SystemErrorHandler> systemErrorHandlerProvider) {
    this.systemErrorHandlerProvider = systemErrorHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideSystemErrorHandler(systemErrorHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory create(
      a_2<SystemErrorHandler> systemErrorHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideSystemErrorHandlerFactory(systemErrorHandlerProvider);
  }

  public static IncomingMessageHandler provideSystemErrorHandler(
      SystemErrorHandler systemErrorHandler) {
    // The companion result goes through j_2.f before being returned.
    return j_2.f(ChatServiceModule.Companion.provideSystemErrorHandler(systemErrorHandler));
  }
}
