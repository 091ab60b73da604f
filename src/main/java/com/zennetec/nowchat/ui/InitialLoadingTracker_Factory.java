/*
 * Supplies InitialLoadingTracker instances built from a SessionContextDao. Each get() asks the
 * provider for the DAO and constructs a new tracker, caching nothing.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialLoadingTracker_Factory implements Factory<InitialLoadingTracker> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public InitialLoadingTracker_Factory(Provider<SessionContextDao> sessionContextDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  public static InitialLoadingTracker_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new InitialLoadingTracker_Factory(sessionContextDaoProvider);
  }

  /**
   * Builds a tracker from a DAO the caller already holds, with no provider involved.
   */
  public static InitialLoadingTracker newInstance(SessionContextDao sessionContextDao) {
    return new InitialLoadingTracker(sessionContextDao);
  }

  @Override
  public InitialLoadingTracker get() {
    return newInstance(sessionContextDaoProvider.get());
  }
}
