package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the rich control handler through the module's static method, resolving the
 * concrete handler on each get.
 */
public final class ChatServiceModule_ProvideRichControlMessageHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<RichControlHandler> richControlHandlerProvider;

  public ChatServiceModule_ProvideRichControlMessageHandlerFactory(
      a_2<RichControlHandler> richControlHandlerProvider) {
    this.richControlHandlerProvider = richControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideRichControlMessageHandler(richControlHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideRichControlMessageHandlerFactory create(
      a_2<RichControlHandler> richControlHandlerProvider) {
    return new ChatServiceModule_ProvideRichControlMessageHandlerFactory(richControlHandlerProvider);
  }

  public static IncomingMessageHandler provideRichControlMessageHandler(
      RichControlHandler richControlHandler) {
    // Passes the result through j_2.f, as the companion variant does.
    return j_2.f(ChatServiceModule.provideRichControlMessageHandler(richControlHandler));
  }
}
