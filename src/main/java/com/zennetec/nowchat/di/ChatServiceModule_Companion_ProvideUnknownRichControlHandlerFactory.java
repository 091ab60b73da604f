/*
 * Exposes an UnknownRichControlHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.Companion.provideUnknownRichControlHandler. The get method resolves the
 * handler from the stored provider and then delegates to the static method. The static method also
 * serves callers holding a resolved handler, while create builds the factory around a provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

  public ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory(
      Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
    this.unknownRichControlHandlerProvider = unknownRichControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // A handler is requested from the provider on each get call. Whether this yields the same
    // object each time depends on that provider's binding.
    return provideUnknownRichControlHandler(unknownRichControlHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory create(
      Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideUnknownRichControlHandlerFactory(unknownRichControlHandlerProvider);
  }

  /**
   * If the companion method returns null, this call raises a NullPointerException instead of
   * returning.
   */
  public static IncomingMessageHandler provideUnknownRichControlHandler(
      UnknownRichControlHandler unknownRichControlHandler) {
    // The companion result goes through Preconditions.checkNotNullFromProvides, as for the other handler factories in this module.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideUnknownRichControlHandler(unknownRichControlHandler));
  }
}
