/*
 * Makes ConversationRepository for Dagger from stored providers for SessionContextDao and
 * ConversationDao. Each get() resolves both and passes them through newInstance to the
 * constructor, so every call produces a new repository over the DAO instances the providers
 * return.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationRepository_Factory implements Factory<ConversationRepository> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  public ConversationRepository_Factory(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public ConversationRepository get() {
    // The session context DAO comes first and the conversation DAO second, matching the
    // constructor's parameter order.
    return newInstance(sessionContextDaoProvider.get(), conversationDaoProvider.get());
  }

  public static ConversationRepository_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider) {
    return new ConversationRepository_Factory(sessionContextDaoProvider, conversationDaoProvider);
  }

  public static ConversationRepository newInstance(SessionContextDao sessionContextDao,
      ConversationDao conversationDao) {
    return new ConversationRepository(sessionContextDao, conversationDao);
  }
}
