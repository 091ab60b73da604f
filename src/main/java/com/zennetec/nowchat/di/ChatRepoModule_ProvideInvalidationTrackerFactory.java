/*
 * Supplies a Room InvalidationTracker derived from a ChatDatabase: get() fetches the database from
 * the injected provider and passes it to the static ChatRepoModule.provideInvalidationTracker.
 */
package com.zennetec.nowchat.di;

import androidx.room.InvalidationTracker;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideInvalidationTrackerFactory implements Factory<InvalidationTracker> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideInvalidationTrackerFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public InvalidationTracker get() {
    // Both steps repeat on each call because nothing is stored, so the tracker callers receive
    // follows whichever database the provider hands back.
    return provideInvalidationTracker(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideInvalidationTrackerFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideInvalidationTrackerFactory(chatDatabaseProvider);
  }

  public static InvalidationTracker provideInvalidationTracker(ChatDatabase chatDatabase) {
    // The tracker is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideInvalidationTracker(chatDatabase));
  }
}
