/*
 * Dagger factory that builds a new MessageDataToConversationItemTransformer on every get call. It
 * keeps one Provider per constructor dependency and resolves all five only at get time. Each call
 * therefore yields a new transformer from whatever the providers return then. The static create
 * and newInstance give the same two steps without an instance of the factory.
 */
package com.zennetec.nowchat.network;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MessageDataToConversationItemTransformer from the message identifier, Moshi, the date utils, the session context DAO and the agent state repository.
 */
public final class MessageDataToConversationItemTransformer_Factory implements Factory<MessageDataToConversationItemTransformer> {
  /**
   * Providers are stored, not resolved, so building the factory does not create any dependency
   * yet.
   */
  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<DateFormatUtils> dateUtilsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  public MessageDataToConversationItemTransformer_Factory(Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider, Provider<DateFormatUtils> dateUtilsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.moshiProvider = moshiProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
  }

  @Override
  public MessageDataToConversationItemTransformer get() {
    // Resolves the providers in constructor-parameter order and delegates to newInstance, so a
    // failure while creating any dependency surfaces from this call.
    return newInstance(messageIdentifierProvider.get(), moshiProvider.get(), dateUtilsProvider.get(), sessionContextDaoProvider.get(), chatAgentStateRepositoryProvider.get());
  }

  /**
   * A static creation path equivalent to the public constructor, taking the same five providers in
   * the same order.
   */
  public static MessageDataToConversationItemTransformer_Factory create(Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider, Provider<DateFormatUtils> dateUtilsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new MessageDataToConversationItemTransformer_Factory(messageIdentifierProvider, moshiProvider, dateUtilsProvider, sessionContextDaoProvider, chatAgentStateRepositoryProvider);
  }

  /**
   * Builds a transformer from dependencies that are already resolved, without providers. The
   * argument order must match the transformer's constructor.
   */
  public static MessageDataToConversationItemTransformer newInstance(MessageIdentifier messageIdentifier, Moshi moshi, DateFormatUtils dateUtils, SessionContextDao sessionContextDao, ChatAgentStateRepository chatAgentStateRepository) {
    return new MessageDataToConversationItemTransformer(messageIdentifier, moshi, dateUtils, sessionContextDao, chatAgentStateRepository);
  }
}
