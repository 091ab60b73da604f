/*
 * Constructs IncomingMessageDispatcher for Dagger by resolving a set of IncomingMessageHandler
 * instances, a MessageIdentifier and a SessionContextDao on each get(). These are handed through
 * newInstance to the constructor, so each call builds a new dispatcher. The handlers come from one
 * provider of a whole Set, so the dispatcher receives whatever handlers that set holds, which can
 * be none.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class IncomingMessageDispatcher_Factory implements Factory<IncomingMessageDispatcher> {
  /**
   * Provides the whole handler collection in one call; as a Set it holds no two entries that are
   * equal, and its iteration order is whatever that Set implementation gives.
   */
  private final Provider<Set<IncomingMessageHandler>> handlersProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public IncomingMessageDispatcher_Factory(
      Provider<Set<IncomingMessageHandler>> handlersProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.handlersProvider = handlersProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public IncomingMessageDispatcher get() {
    return newInstance(handlersProvider.get(), messageIdentifierProvider.get(), sessionContextDaoProvider.get());
  }

  public static IncomingMessageDispatcher_Factory create(
      Provider<Set<IncomingMessageHandler>> handlersProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new IncomingMessageDispatcher_Factory(handlersProvider, messageIdentifierProvider, sessionContextDaoProvider);
  }

  public static IncomingMessageDispatcher newInstance(Set<IncomingMessageHandler> handlers,
      MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
    return new IncomingMessageDispatcher(handlers, messageIdentifier, sessionContextDao);
  }
}
