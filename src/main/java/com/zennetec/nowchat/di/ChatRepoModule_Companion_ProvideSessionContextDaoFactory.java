/*
 * Supplies a SessionContextDao from the ChatRepoModule companion object: get() asks the injected
 * ChatDatabase provider for a database, then hands it to the static provideSessionContextDao,
 * which calls the companion and null-checks the result.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideSessionContextDaoFactory implements Factory<SessionContextDao> {
  /**
   * Queried again on every get(); this factory keeps no instance of its own, so any reuse of the
   * database depends on that provider.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideSessionContextDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionContextDao get() {
    return provideSessionContextDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideSessionContextDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_Companion_ProvideSessionContextDaoFactory(chatDatabaseProvider);
  }

  public static SessionContextDao provideSessionContextDao(ChatDatabase chatDatabase) {
    // The result must be non-null. Preconditions.checkNotNullFromProvides is applied to the returned DAO before it is
    // handed out.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideSessionContextDao(chatDatabase));
  }
}
