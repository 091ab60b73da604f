/*
 * Builds SessionStateUIHandler instances from a session DAO, an InitialLoadingTracker, Android
 * Resources and a debug flag. Each get() resolves all four providers and constructs a new handler,
 * with nothing cached.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStateUIHandler_Factory implements Factory<SessionStateUIHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The flag comes boxed from its provider and is unboxed for newInstance's boolean parameter. If
   * this provider returns null, get() throws NullPointerException before any handler is built.
   */
  private final Provider<Boolean> isDebugProvider;

  public SessionStateUIHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<InitialLoadingTracker> initialLoadingTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.initialLoadingTrackerProvider = initialLoadingTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.isDebugProvider = isDebugProvider;
  }

  public static SessionStateUIHandler_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<InitialLoadingTracker> initialLoadingTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider) {
    return new SessionStateUIHandler_Factory(
        sessionContextDaoProvider,
        initialLoadingTrackerProvider,
        resourcesProvider,
        isDebugProvider);
  }

  /**
   * Takes a primitive boolean, so direct callers cannot pass null for the debug flag.
   */
  public static SessionStateUIHandler newInstance(SessionContextDao sessionContextDao,
      InitialLoadingTracker initialLoadingTracker, Resources resources, boolean isDebug) {
    return new SessionStateUIHandler(
        sessionContextDao, initialLoadingTracker, resources, isDebug);
  }

  @Override
  public SessionStateUIHandler get() {
    // The arguments are resolved left to right, so the DAO provider runs first. A failure in any
    // provider stops construction.
    return newInstance(
        sessionContextDaoProvider.get(),
        initialLoadingTrackerProvider.get(),
        resourcesProvider.get(),
        isDebugProvider.get());
  }
}
