/*
 * Dagger factory for MessageSyncService that holds a Provider for each of the seven constructor
 * dependencies. Nothing is resolved until get, which calls every provider once and constructs a
 * new service from the results. The static create and newInstance give those same two steps
 * without an instance of the factory in hand.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MessageSyncService from the session DAOs, the platform service, the message transformer, the chat repo, NowChat and the unread count poller.
 */
public final class MessageSyncService_Factory implements Factory<MessageSyncService> {
  /**
   * Provider fields keep every dependency uncreated until get and let the same factory serve
   * repeated get calls.
   */
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  /**
   * Only stores the providers and invokes none of them, so wiring the factory creates no
   * dependency.
   */
  public MessageSyncService_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<PlatformService> platformServiceProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nowChatProvider = nowChatProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public MessageSyncService get() {
    // Each get resolves all seven providers in constructor order and builds a new service. Whether
    // those dependencies are shared instances depends on the providers, not on this factory.
    return newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), platformServiceProvider.get(), messageDataToConversationItemTransformerProvider.get(), chatRepoProvider.get(), nowChatProvider.get(), unreadMessageCountPollerProvider.get());
  }

  /**
   * Equivalent to the public constructor, taking the same seven providers in the same order.
   */
  public static MessageSyncService_Factory create(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<PlatformService> platformServiceProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new MessageSyncService_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, platformServiceProvider, messageDataToConversationItemTransformerProvider, chatRepoProvider, nowChatProvider, unreadMessageCountPollerProvider);
  }

  /**
   * The parameter order mirrors MessageSyncService's constructor. All seven types are distinct, so
   * a mismatched order fails at compile time rather than at run time.
   */
  public static MessageSyncService newInstance(SessionInformationDao sessionInformationDao, SessionContextDao sessionContextDao, PlatformService platformService, MessageDataToConversationItemTransformer messageDataToConversationItemTransformer, ChatRepo chatRepo, NowChat nowChat, UnreadMessageCountPoller unreadMessageCountPoller) {
    return new MessageSyncService(sessionInformationDao, sessionContextDao, platformService, messageDataToConversationItemTransformer, chatRepo, nowChat, unreadMessageCountPoller);
  }
}
