/*
 * Supplies a SessionInformationDao through the static ChatRepoModule.provideSessionInfoDao rather
 * than the companion object used by the other SessionInformationDao factory here.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideSessionInfoDaoFactory implements Factory<SessionInformationDao> {
  /**
   * Holds the only state; get() reads it each time, so no database is requested until the first
   * get().
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideSessionInfoDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionInformationDao get() {
    return provideSessionInfoDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideSessionInfoDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    // Each create() builds a new factory around the given provider.
    return new ChatRepoModule_ProvideSessionInfoDaoFactory(chatDatabaseProvider);
  }

  public static SessionInformationDao provideSessionInfoDao(ChatDatabase chatDatabase) {
    // The DAO is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideSessionInfoDao(chatDatabase));
  }
}
