/*
 * Builds ConversationHistory for Dagger from the platform service, a consumer account id, the
 * session context DAO, the history transformer, the chat repository, NowChat and
 * ConversationRepository. Each get() resolves six of these at once and forwards the consumer
 * account id as an unresolved Provider. newInstance then calls the constructor, so each call
 * builds a new ConversationHistory. Getting one therefore also calls the transformer and
 * repository providers, and through them whatever those types need.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationHistory_Factory implements Factory<ConversationHistory> {
  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Forwarded without calling get(), so ConversationHistory can read the account id when it needs
   * it instead of receiving a fixed string when it is built.
   */
  private final Provider<String> consumerAccountIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationHistory_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProvider = consumerAccountIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.historyTransformerProvider = historyTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nowChatProvider = nowChatProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationHistory get() {
    // Unlike AppContextManager_Factory, this call resolves NowChat eagerly rather than wrapping it
    // in a Lazy, so NowChat must be obtainable at the moment ConversationHistory is built.
    return newInstance(platformServiceProvider.get(), consumerAccountIdProvider, sessionContextDaoProvider.get(), historyTransformerProvider.get(), chatRepoProvider.get(), nowChatProvider.get(), conversationRepositoryProvider.get());
  }

  public static ConversationHistory_Factory create(
      Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationHistory_Factory(platformServiceProvider, consumerAccountIdProvider, sessionContextDaoProvider, historyTransformerProvider, chatRepoProvider, nowChatProvider, conversationRepositoryProvider);
  }

  public static ConversationHistory newInstance(PlatformService platformService,
      Provider<String> consumerAccountIdProvider, SessionContextDao sessionContextDao,
      ConversationHistoryTransformer historyTransformer, ChatRepo chatRepo, NowChat nowChat,
      ConversationRepository conversationRepository) {
    return new ConversationHistory(platformService, consumerAccountIdProvider, sessionContextDao, historyTransformer, chatRepo, nowChat, conversationRepository);
  }
}
