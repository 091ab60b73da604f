/*
 * Creates ConversationItemTracker instances for Dagger. Each get call pulls an InvalidationTracker
 * from the stored provider and builds a new tracker around it.
 */
package com.zennetec.nowchat.repo;

import androidx.room.InvalidationTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationItemTracker_Factory implements Factory<ConversationItemTracker> {
  private final Provider<InvalidationTracker> invalidationTrackerProvider;

  public ConversationItemTracker_Factory(Provider<InvalidationTracker> invalidationTrackerProvider) {
    this.invalidationTrackerProvider = invalidationTrackerProvider;
  }

  @Override
  public ConversationItemTracker get() {
    return newInstance(invalidationTrackerProvider.get());
  }

  public static ConversationItemTracker_Factory create(
      Provider<InvalidationTracker> invalidationTrackerProvider) {
    return new ConversationItemTracker_Factory(invalidationTrackerProvider);
  }

  /**
   * Builds a tracker directly from a ready InvalidationTracker, without going through the
   * provider.
   */
  public static ConversationItemTracker newInstance(InvalidationTracker invalidationTracker) {
    return new ConversationItemTracker(invalidationTracker);
  }
}
