/*
 * Adapts a RichControlHandler into the IncomingMessageHandler binding by passing it to
 * ChatServiceModule.Companion.provideRichControlMessageHandler. The get method pulls a handler
 * from the stored provider and delegates to the static method. That static method also serves
 * callers that already hold a handler.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<RichControlHandler> richControlHandlerProvider;

  public ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory(
      Provider<RichControlHandler> richControlHandlerProvider) {
    this.richControlHandlerProvider = richControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // A handler is requested from the provider on every get call. Whether repeated calls see one
    // instance depends on how that provider is bound, not on this factory.
    return provideRichControlMessageHandler(richControlHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory create(
      Provider<RichControlHandler> richControlHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideRichControlMessageHandlerFactory(richControlHandlerProvider);
  }

  public static IncomingMessageHandler provideRichControlMessageHandler(
      RichControlHandler richControlHandler) {
    // The module result goes through Preconditions.checkNotNullFromProvides, so the returned handler is whatever that call passes
    // back.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideRichControlMessageHandler(richControlHandler));
  }
}
