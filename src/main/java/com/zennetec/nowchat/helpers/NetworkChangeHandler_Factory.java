package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.repo.SessionContextDao;

import fg.e_2;

import sh.a_2;

/**
 * Builds a NetworkChangeHandler from the notifier, the session context DAO and the chat service.
 */
public final class NetworkChangeHandler_Factory implements e_2<NetworkChangeHandler> {
  private final a_2<NetworkChangeNotifier> networkChangeNotifierProvider;

  private final a_2<SessionContextDao> sessionContextDaoProvider;

  private final a_2<ChatService> chatServiceProvider;

  public NetworkChangeHandler_Factory(
      a_2<NetworkChangeNotifier> networkChangeNotifierProvider,
      a_2<SessionContextDao> sessionContextDaoProvider,
      a_2<ChatService> chatServiceProvider) {
    this.networkChangeNotifierProvider = networkChangeNotifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public NetworkChangeHandler get() {
    // All three providers are resolved on every call, in the order notifier, DAO, service. Scoping
    // depends on what those providers return.
    return newInstance(networkChangeNotifierProvider.get(), sessionContextDaoProvider.get(), chatServiceProvider.get());
  }

  public static NetworkChangeHandler_Factory create(
      a_2<NetworkChangeNotifier> networkChangeNotifierProvider,
      a_2<SessionContextDao> sessionContextDaoProvider,
      a_2<ChatService> chatServiceProvider) {
    return new NetworkChangeHandler_Factory(networkChangeNotifierProvider, sessionContextDaoProvider, chatServiceProvider);
  }

  public static NetworkChangeHandler newInstance(NetworkChangeNotifier networkChangeNotifier,
      SessionContextDao sessionContextDao, ChatService chatService) {
    return new NetworkChangeHandler(networkChangeNotifier, sessionContextDao, chatService);
  }
}
