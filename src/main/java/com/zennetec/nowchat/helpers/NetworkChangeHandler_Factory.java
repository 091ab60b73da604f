/*
 * Assembles a NetworkChangeHandler from a NetworkChangeNotifier, a SessionContextDao and a
 * ChatService. create() only stores the providers, so nothing is resolved until get() runs. get()
 * then resolves the three in that order and passes the results to newInstance, which calls the
 * constructor.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChangeHandler_Factory implements Factory<NetworkChangeHandler> {
  private final Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  public NetworkChangeHandler_Factory(
      Provider<NetworkChangeNotifier> networkChangeNotifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider) {
    this.networkChangeNotifierProvider = networkChangeNotifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public NetworkChangeHandler get() {
    // All three dependencies are resolved eagerly here, so each must be obtainable at the time the
    // handler is requested.
    return newInstance(networkChangeNotifierProvider.get(), sessionContextDaoProvider.get(), chatServiceProvider.get());
  }

  public static NetworkChangeHandler_Factory create(
      Provider<NetworkChangeNotifier> networkChangeNotifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider) {
    return new NetworkChangeHandler_Factory(networkChangeNotifierProvider, sessionContextDaoProvider, chatServiceProvider);
  }

  /**
   * Direct construction path for callers holding resolved instances. The argument order must match
   * the constructor: notifier, session context DAO, chat service.
   */
  public static NetworkChangeHandler newInstance(NetworkChangeNotifier networkChangeNotifier,
      SessionContextDao sessionContextDao, ChatService chatService) {
    return new NetworkChangeHandler(networkChangeNotifier, sessionContextDao, chatService);
  }
}
