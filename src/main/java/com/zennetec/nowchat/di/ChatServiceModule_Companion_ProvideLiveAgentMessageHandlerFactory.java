/*
 * Exposes a LiveAgentMessageHandler under the IncomingMessageHandler type: get() obtains it from
 * the injected provider and forwards it to
 * ChatServiceModule.Companion.provideLiveAgentMessageHandler. Alongside the action and AMB
 * factories here, it yields another IncomingMessageHandler built from a different concrete
 * handler.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideLiveAgentMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Read on each get() and stored nowhere else, so the handler's lifetime follows that provider.
   */
  private final Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

  public ChatServiceModule_Companion_ProvideLiveAgentMessageHandlerFactory(
      Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    this.liveAgentMessageHandlerProvider = liveAgentMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideLiveAgentMessageHandler(liveAgentMessageHandlerProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the provider as given.
   */
  public static ChatServiceModule_Companion_ProvideLiveAgentMessageHandlerFactory create(
      Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    return new ChatServiceModule_Companion_ProvideLiveAgentMessageHandlerFactory(liveAgentMessageHandlerProvider);
  }

  public static IncomingMessageHandler provideLiveAgentMessageHandler(
      LiveAgentMessageHandler liveAgentMessageHandler) {
    // Preconditions.checkNotNullFromProvides is applied, so the companion must return a non-null handler.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideLiveAgentMessageHandler(liveAgentMessageHandler));
  }
}
