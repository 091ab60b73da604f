/*
 * Provides the ConversationItemDao from a ChatDatabase. get() resolves the database, the static
 * provideConversationItemDao forwards it to ChatRepoModule.Companion, and a null DAO is rejected
 * with a NullPointerException.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideConversationItemDaoFactory implements Factory<ConversationItemDao> {
  /**
   * Uses the same unqualified ChatDatabase input type as the conversation and branding settings
   * DAO factories, so all three resolve against one database binding.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideConversationItemDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationItemDao get() {
    return provideConversationItemDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideConversationItemDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_Companion_ProvideConversationItemDaoFactory(chatDatabaseProvider);
  }

  /**
   * Usable without a provider when the database is already at hand.
   */
  public static ConversationItemDao provideConversationItemDao(ChatDatabase database) {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideConversationItemDao(database));
  }
}
