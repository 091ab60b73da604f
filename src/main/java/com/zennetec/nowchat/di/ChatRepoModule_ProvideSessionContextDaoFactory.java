/*
 * Supplies a SessionContextDao through the static ChatRepoModule.provideSessionContextDao,
 * distinct from the companion-based factory for the same DAO type in this package; get() feeds it
 * a ChatDatabase from the injected provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideSessionContextDaoFactory implements Factory<SessionContextDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideSessionContextDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionContextDao get() {
    // Nothing is cached, so each get() repeats both the database lookup and the module call.
    return provideSessionContextDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideSessionContextDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    // Returns a new factory per call, storing the provider as given.
    return new ChatRepoModule_ProvideSessionContextDaoFactory(chatDatabaseProvider);
  }

  public static SessionContextDao provideSessionContextDao(ChatDatabase chatDatabase) {
    // The DAO is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideSessionContextDao(chatDatabase));
  }
}
