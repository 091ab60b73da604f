/*
 * Builds an UnreadMessageHelper from a SessionInformationDao and a DisplayOrientationProvider,
 * each taken from its provider when get() runs. create() just captures the two providers, and
 * newInstance() is the construction step shared by get() and by direct callers.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnreadMessageHelper_Factory implements Factory<UnreadMessageHelper> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  /**
   * Despite the name without the usual Provider suffix, this field is a javax Provider that wraps
   * a DisplayOrientationProvider, not the orientation provider itself.
   */
  private final Provider<DisplayOrientationProvider> displayOrientationProvider;

  public UnreadMessageHelper_Factory(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<DisplayOrientationProvider> displayOrientationProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.displayOrientationProvider = displayOrientationProvider;
  }

  @Override
  public UnreadMessageHelper get() {
    // The DAO is resolved first, then the orientation provider, and both are resolved again on
    // every call.
    return newInstance(sessionInformationDaoProvider.get(), displayOrientationProvider.get());
  }

  public static UnreadMessageHelper_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<DisplayOrientationProvider> displayOrientationProvider) {
    return new UnreadMessageHelper_Factory(sessionInformationDaoProvider, displayOrientationProvider);
  }

  /**
   * Argument order matches the constructor: session information DAO, then display orientation
   * provider.
   */
  public static UnreadMessageHelper newInstance(SessionInformationDao sessionInformationDao,
      DisplayOrientationProvider displayOrientationProvider) {
    return new UnreadMessageHelper(sessionInformationDao, displayOrientationProvider);
  }
}
