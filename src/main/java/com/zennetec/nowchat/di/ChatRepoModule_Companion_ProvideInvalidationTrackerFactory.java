/*
 * Exposes the Room InvalidationTracker of a ChatDatabase, which reports table changes. It passes
 * the resolved database to ChatRepoModule.Companion.provideInvalidationTracker and rejects a null
 * result.
 */
package com.zennetec.nowchat.di;

import androidx.room.InvalidationTracker;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideInvalidationTrackerFactory implements Factory<InvalidationTracker> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideInvalidationTrackerFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public InvalidationTracker get() {
    // Each get() resolves the database provider before calling the module, so the tracker is taken
    // from whichever ChatDatabase the provider yields.
    return provideInvalidationTracker(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideInvalidationTrackerFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    // Creates a new factory that wraps the given provider.
    return new ChatRepoModule_Companion_ProvideInvalidationTrackerFactory(chatDatabaseProvider);
  }

  public static InvalidationTracker provideInvalidationTracker(ChatDatabase database) {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideInvalidationTracker(database));
  }
}
