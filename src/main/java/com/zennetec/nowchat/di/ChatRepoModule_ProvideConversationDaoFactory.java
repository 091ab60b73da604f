/*
 * Produces a ConversationDao: get() takes a ChatDatabase from the injected provider and forwards
 * it to the static ChatRepoModule.provideConversationDao, returning whatever DAO that method
 * builds.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideConversationDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationDao get() {
    // The provider is consulted on every call, so whether successive DAOs share one database is
    // decided by how that provider is scoped.
    return provideConversationDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideConversationDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    // Each call wraps the given provider in a new factory.
    return new ChatRepoModule_ProvideConversationDaoFactory(chatDatabaseProvider);
  }

  public static ConversationDao provideConversationDao(ChatDatabase chatDatabase) {
    // The DAO is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideConversationDao(chatDatabase));
  }
}
