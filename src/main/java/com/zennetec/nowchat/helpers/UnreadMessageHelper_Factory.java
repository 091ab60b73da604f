package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import fg.e_2;

import sh.a_2;

/**
 * Builds an UnreadMessageHelper from the session information DAO and the display orientation
 * provider.
 */
public final class UnreadMessageHelper_Factory implements e_2<UnreadMessageHelper> {
  private final a_2<SessionInformationDao> sessionInformationDaoProvider;

  private final a_2<DisplayOrientationProvider> displayOrientationProvider;

  public UnreadMessageHelper_Factory(
      a_2<SessionInformationDao> sessionInformationDaoProvider,
      a_2<DisplayOrientationProvider> displayOrientationProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.displayOrientationProvider = displayOrientationProvider;
  }

  @Override
  public UnreadMessageHelper get() {
    // Both dependencies are resolved once, when the helper is built, and are not looked up again
    // later.
    return newInstance(sessionInformationDaoProvider.get(), displayOrientationProvider.get());
  }

  public static UnreadMessageHelper_Factory create(
      a_2<SessionInformationDao> sessionInformationDaoProvider,
      a_2<DisplayOrientationProvider> displayOrientationProvider) {
    return new UnreadMessageHelper_Factory(sessionInformationDaoProvider, displayOrientationProvider);
  }

  public static UnreadMessageHelper newInstance(SessionInformationDao sessionInformationDao,
      DisplayOrientationProvider displayOrientationProvider) {
    return new UnreadMessageHelper(sessionInformationDao, displayOrientationProvider);
  }
}
