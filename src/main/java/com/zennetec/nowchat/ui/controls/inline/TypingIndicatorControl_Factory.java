/*
 * Produces TypingIndicatorControl instances for Dagger, each given a SessionContextDao and a
 * SessionInformationDao resolved from stored providers. Holding providers instead of the DAO
 * objects puts off resolving them until a control is requested through get().
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypingIndicatorControl_Factory implements Factory<TypingIndicatorControl> {
  /**
   * Supplies the SessionContextDao that newInstance receives as its sessionContext argument.
   */
  private final Provider<SessionContextDao> sessionContextProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  public TypingIndicatorControl_Factory(Provider<SessionContextDao> sessionContextProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider) {
    this.sessionContextProvider = sessionContextProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
  }

  public static TypingIndicatorControl_Factory create(
      Provider<SessionContextDao> sessionContextProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider) {
    return new TypingIndicatorControl_Factory(sessionContextProvider, sessionInformationDaoProvider);
  }

  public static TypingIndicatorControl newInstance(SessionContextDao sessionContext,
      SessionInformationDao sessionInformationDao) {
    return new TypingIndicatorControl(sessionContext, sessionInformationDao);
  }

  @Override
  public TypingIndicatorControl get() {
    // Queries the context provider first and then the information provider, and builds a new
    // control on each call.
    return newInstance(sessionContextProvider.get(), sessionInformationDaoProvider.get());
  }
}
