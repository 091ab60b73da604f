/*
 * Builds LiveAgentMessageHandler objects from a conversation item DAO provider and a session
 * context DAO provider. The constructor and create() just keep the two providers. get() resolves
 * both on every call and hands them, conversation DAO first, to newInstance(), which can also be
 * called directly with ready-made DAOs.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveAgentMessageHandler_Factory implements Factory<LiveAgentMessageHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public LiveAgentMessageHandler_Factory(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public LiveAgentMessageHandler get() {
    // The argument order must match the handler constructor: conversation item DAO first, then
    // session context DAO.
    return newInstance(conversationItemDaoProvider.get(), sessionContextDaoProvider.get());
  }

  public static LiveAgentMessageHandler_Factory create(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new LiveAgentMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider);
  }

  public static LiveAgentMessageHandler newInstance(ConversationItemDao conversationItemDao,
      SessionContextDao sessionContextDao) {
    return new LiveAgentMessageHandler(conversationItemDao, sessionContextDao);
  }
}
