package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ChatServiceModule_ProvideLiveAgentMessageHandlerFactory implements e_2<IncomingMessageHandler> {
  private final a_2<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

  public ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(
      a_2<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    this.liveAgentMessageHandlerProvider = liveAgentMessageHandlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideLiveAgentMessageHandler(liveAgentMessageHandlerProvider.get());
  }

  public static ChatServiceModule_ProvideLiveAgentMessageHandlerFactory create(
      a_2<LiveAgentMessageHandler> liveAgentMessageHandlerProvider) {
    return new ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(liveAgentMessageHandlerProvider);
  }

  public static IncomingMessageHandler provideLiveAgentMessageHandler(
      LiveAgentMessageHandler liveAgentMessageHandler) {
    return j_2.f(ChatServiceModule.provideLiveAgentMessageHandler(liveAgentMessageHandler));
  }
}
