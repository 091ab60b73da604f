/*
 * Produces a ConversationItemDao for callers that depend on a Factory: the database arrives
 * through the injected provider, and the static provideConversationItemDao turns it into a DAO via
 * ChatRepoModule.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideConversationItemDaoFactory implements Factory<ConversationItemDao> {
  /**
   * Set once in the constructor and only read afterwards; it is not dereferenced until get() runs,
   * so constructing the factory does not request a database.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideConversationItemDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationItemDao get() {
    return provideConversationItemDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideConversationItemDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideConversationItemDaoFactory(chatDatabaseProvider);
  }

  public static ConversationItemDao provideConversationItemDao(ChatDatabase chatDatabase) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it reaches callers.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideConversationItemDao(chatDatabase));
  }
}
