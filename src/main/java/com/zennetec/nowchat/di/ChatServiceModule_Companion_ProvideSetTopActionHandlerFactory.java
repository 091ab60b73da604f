/*
 * Exposes a SetTopActionHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.Companion.provideSetTopActionHandler. The get method resolves the handler from
 * the stored provider and then delegates to the static method. That static method also accepts an
 * already-resolved handler, and create wraps a provider in a new factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<SetTopActionHandler> setTopActionHandlerProvider;

  public ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory(
      Provider<SetTopActionHandler> setTopActionHandlerProvider) {
    this.setTopActionHandlerProvider = setTopActionHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // Each get call asks the provider for a handler, so this factory holds no handler instance of
    // its own.
    return provideSetTopActionHandler(setTopActionHandlerProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory create(
      Provider<SetTopActionHandler> setTopActionHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideSetTopActionHandlerFactory(setTopActionHandlerProvider);
  }

  public static IncomingMessageHandler provideSetTopActionHandler(
      SetTopActionHandler setTopActionHandler) {
    // Wrapped in Preconditions.checkNotNullFromProvides like the other handler providers; the companion method decides the
    // instance.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideSetTopActionHandler(setTopActionHandler));
  }
}
