/*
 * Builds ChatRepoImpl for Dagger from seven providers held as fields. get() resolves six of them
 * at once and passes them to newInstance. It hands baseUrlProvider over unresolved, so
 * ChatRepoImpl receives a Provider<String> and reads the base URL whenever it calls get(), not at
 * construction. Each get() call produces a new ChatRepoImpl, while create only wraps the providers
 * and builds nothing.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepoImpl_Factory implements Factory<ChatRepoImpl> {
  private final Provider<ConversationItemDao> daoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  /**
   * Kept as a Provider all the way into ChatRepoImpl, unlike the other six.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  public ChatRepoImpl_Factory(Provider<ConversationItemDao> daoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<String> baseUrlProvider, Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider) {
    this.daoProvider = daoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.historyTransformerProvider = historyTransformerProvider;
  }

  public static ChatRepoImpl_Factory create(Provider<ConversationItemDao> daoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<String> baseUrlProvider, Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider) {
    return new ChatRepoImpl_Factory(daoProvider, sessionContextDaoProvider, conversationDaoProvider, sessionInformationDaoProvider, baseUrlProvider, conversationRepositoryProvider, historyTransformerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the repo directly. The arguments
   * must stay in the same order as the ChatRepoImpl constructor, and only the base URL remains a
   * provider.
   */
  public static ChatRepoImpl newInstance(ConversationItemDao dao,
      SessionContextDao sessionContextDao, ConversationDao conversationDao,
      SessionInformationDao sessionInformationDao, Provider<String> baseUrlProvider,
      ConversationRepository conversationRepository,
      ConversationHistoryTransformer historyTransformer) {
    return new ChatRepoImpl(dao, sessionContextDao, conversationDao, sessionInformationDao, baseUrlProvider, conversationRepository, historyTransformer);
  }

  @Override
  public ChatRepoImpl get() {
    // Each dependency is fetched from its provider again on every get() call, so whether two
    // ChatRepoImpl objects share a DAO depends on how each provider is bound.
    return newInstance(daoProvider.get(), sessionContextDaoProvider.get(), conversationDaoProvider.get(), sessionInformationDaoProvider.get(), baseUrlProvider, conversationRepositoryProvider.get(), historyTransformerProvider.get());
  }
}
