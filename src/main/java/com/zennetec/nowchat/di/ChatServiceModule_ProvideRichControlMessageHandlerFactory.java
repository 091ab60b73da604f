/*
 * Binds a RichControlHandler as an IncomingMessageHandler through
 * ChatServiceModule.provideRichControlMessageHandler, the module's static method rather than its
 * companion. The get method resolves the handler from the stored provider and delegates to the
 * static method. The create method wraps a provider in a new factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideRichControlMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<RichControlHandler> richControlHandlerProvider;

  public ChatServiceModule_ProvideRichControlMessageHandlerFactory(
      Provider<RichControlHandler> richControlHandlerProvider) {
    this.richControlHandlerProvider = richControlHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // The provider is asked for a handler on every get call. Reuse of one instance depends on that
    // provider's binding.
    return provideRichControlMessageHandler(richControlHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideRichControlMessageHandlerFactory create(
      Provider<RichControlHandler> richControlHandlerProvider) {
    return new ChatServiceModule_ProvideRichControlMessageHandlerFactory(richControlHandlerProvider);
  }

  /**
   * Callers that already hold a handler can call this directly and bypass the provider.
   */
  public static IncomingMessageHandler provideRichControlMessageHandler(
      RichControlHandler richControlHandler) {
    // Passes the result through Preconditions.checkNotNullFromProvides, as the companion variant does.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideRichControlMessageHandler(richControlHandler));
  }
}
