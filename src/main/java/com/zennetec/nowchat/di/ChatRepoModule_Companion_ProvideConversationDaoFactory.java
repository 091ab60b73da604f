/*
 * Supplies the ConversationDao of a ChatDatabase by passing the resolved database to
 * ChatRepoModule.Companion.provideConversationDao; a null return becomes a NullPointerException.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideConversationDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationDao get() {
    // The database provider is consulted on each get(), so the DAO comes from whichever
    // ChatDatabase it yields at that call.
    return provideConversationDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideConversationDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    // Returns a new factory each time, wrapped around the given provider.
    return new ChatRepoModule_Companion_ProvideConversationDaoFactory(chatDatabaseProvider);
  }

  public static ConversationDao provideConversationDao(ChatDatabase database) {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideConversationDao(database));
  }
}
