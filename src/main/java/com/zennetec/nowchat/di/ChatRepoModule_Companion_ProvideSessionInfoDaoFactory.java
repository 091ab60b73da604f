/*
 * Supplies a SessionInformationDao built by the ChatRepoModule companion object. Each get() pulls
 * a ChatDatabase from the injected provider and passes it to the static provideSessionInfoDao,
 * which also lets callers build the DAO directly without a factory instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideSessionInfoDaoFactory implements Factory<SessionInformationDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideSessionInfoDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionInformationDao get() {
    // No caching happens here: each call fetches the database again and asks the companion for a
    // DAO again.
    return provideSessionInfoDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideSessionInfoDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_Companion_ProvideSessionInfoDaoFactory(chatDatabaseProvider);
  }

  public static SessionInformationDao provideSessionInfoDao(ChatDatabase chatDatabase) {
    // The DAO returned by the companion method is passed through Preconditions.checkNotNullFromProvides before any caller
    // sees it.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideSessionInfoDao(chatDatabase));
  }
}
