/*
 * Builds the StartSessionInformation binding. It resolves a SessionInformationDao from the stored
 * provider and passes it to ChatServiceModule.provideSessionStartMessage, the module's static
 * method. The get method resolves the DAO on each call, and create builds the factory around the
 * DAO provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideSessionStartMessageFactory implements Factory<StartSessionInformation> {
  private final Provider<SessionInformationDao> sessionInfoDaoProvider;

  public ChatServiceModule_ProvideSessionStartMessageFactory(
      Provider<SessionInformationDao> sessionInfoDaoProvider) {
    this.sessionInfoDaoProvider = sessionInfoDaoProvider;
  }

  @Override
  public StartSessionInformation get() {
    // The DAO is obtained before delegation, so a failure in resolving it comes out of get before
    // the module method runs.
    return provideSessionStartMessage(sessionInfoDaoProvider.get());
  }

  public static ChatServiceModule_ProvideSessionStartMessageFactory create(
      Provider<SessionInformationDao> sessionInfoDaoProvider) {
    return new ChatServiceModule_ProvideSessionStartMessageFactory(sessionInfoDaoProvider);
  }

  public static StartSessionInformation provideSessionStartMessage(
      SessionInformationDao sessionInfoDao) {
    // Returned directly without Preconditions.checkNotNullFromProvides, matching the companion
    // variant.
    return ChatServiceModule.provideSessionStartMessage(sessionInfoDao);
  }
}
