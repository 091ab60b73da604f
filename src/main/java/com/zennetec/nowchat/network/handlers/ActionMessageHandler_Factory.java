/*
 * Builds ActionMessageHandler objects from four providers kept by the factory: a conversation item
 * DAO, a session context DAO, a Moshi instance and a chat agent state repository. The constructor
 * and create() only store the providers, and nothing is resolved until get() runs. get() asks each
 * provider once and passes the results, in that fixed order, to newInstance(). newInstance() can
 * also be called on its own when the four dependencies are already at hand.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionMessageHandler_Factory implements Factory<ActionMessageHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  public ActionMessageHandler_Factory(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Moshi> moshiProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.moshiProvider = moshiProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
  }

  @Override
  public ActionMessageHandler get() {
    // Each call resolves all four providers again, so whether handlers share a DAO, Moshi or the
    // repository depends on how those providers are scoped, not on this factory.
    return newInstance(conversationItemDaoProvider.get(), sessionContextDaoProvider.get(), moshiProvider.get(), chatAgentStateRepositoryProvider.get());
  }

  public static ActionMessageHandler_Factory create(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Moshi> moshiProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new ActionMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider, moshiProvider, chatAgentStateRepositoryProvider);
  }

  public static ActionMessageHandler newInstance(ConversationItemDao conversationItemDao,
      SessionContextDao sessionContextDao, Moshi moshi,
      ChatAgentStateRepository chatAgentStateRepository) {
    return new ActionMessageHandler(conversationItemDao, sessionContextDao, moshi, chatAgentStateRepository);
  }
}
