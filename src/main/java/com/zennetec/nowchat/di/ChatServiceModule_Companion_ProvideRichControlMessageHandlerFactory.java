package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the rich control handler as an IncomingMessageHandler, resolving a fresh
 * RichControlHandler from its provider on each get.
 */
public final class ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<RichControlHandler> richControlHandlerProvider;

  public ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory(
      a_2<RichControlHandler> richControlHandlerProvider) {
    this.richControlHandlerProvider = richControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideRichControlMessageHandler(richControlHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory create(
      a_2<RichControlHandler> richControlHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory(richControlHandlerProvider);
  }

  public static IncomingMessageHandler provideRichControlMessageHandler(
      RichControlHandler richControlHandler) {
    // The module result goes through j_2.f, so the returned handler is whatever that call passes
    // back.
    return j_2.f(ChatServiceModule.Companion.provideRichControlMessageHandler(richControlHandler));
  }
}
