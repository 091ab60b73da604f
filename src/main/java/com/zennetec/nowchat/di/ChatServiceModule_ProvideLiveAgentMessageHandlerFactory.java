/*
 * Binds a LiveAgentMessageHandler as an IncomingMessageHandler by passing it to
 * ChatServiceModule.provideLiveAgentMessageHandler. The get method resolves the handler from the
 * stored provider and delegates to the static method, which callers holding a handler can also
 * use. The create method builds the factory from a provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideLiveAgentMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

  public ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(
      Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    this.liveAgentMessageHandlerProvider = liveAgentMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // A handler is requested from the provider on every get call. This factory does no caching.
    return provideLiveAgentMessageHandler(liveAgentMessageHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideLiveAgentMessageHandlerFactory create(
      Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    return new ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(liveAgentMessageHandlerProvider);
  }

  public static IncomingMessageHandler provideLiveAgentMessageHandler(
      LiveAgentMessageHandler liveAgentMessageHandler) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideLiveAgentMessageHandler(liveAgentMessageHandler));
  }
}
