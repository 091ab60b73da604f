package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

/**
 * Factory exposing the handler for unrecognised rich controls as an IncomingMessageHandler,
 * resolving the concrete handler from its provider on each get.
 */
public final class ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<UnknownRichControlHandler> unknownRichControlHandlerProvider;

  public ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory(
      a_2<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
    this.unknownRichControlHandlerProvider = unknownRichControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideUnknownRichControlHandler(unknownRichControlHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory create(
      a_2<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory(unknownRichControlHandlerProvider);
  }

  public static IncomingMessageHandler provideUnknownRichControlHandler(
      UnknownRichControlHandler unknownRichControlHandler) {
    // The companion result goes through j_2.f, as for the other handler factories in this module.
    return j_2.f(ChatServiceModule.Companion.provideUnknownRichControlHandler(unknownRichControlHandler));
  }
}
