/*
 * Builds the StartSessionInformation binding. It resolves a SessionInformationDao from the stored
 * provider and passes it to ChatServiceModule.Companion.provideSessionStartMessage. The get method
 * does this resolution on each call, and create wraps a DAO provider in a new factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideSessionStartMessageFactory implements Factory<StartSessionInformation> {
  private final Provider<SessionInformationDao> sessionInfoDaoProvider;

  public ChatServiceModule_Companion_ProvideSessionStartMessageFactory(
      Provider<SessionInformationDao> sessionInfoDaoProvider) {
    this.sessionInfoDaoProvider = sessionInfoDaoProvider;
  }

  @Override
  public StartSessionInformation get() {
    // The DAO is resolved before delegation, so any failure in obtaining it comes out of get
    // before the companion method runs.
    return provideSessionStartMessage(sessionInfoDaoProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSessionStartMessageFactory create(
      Provider<SessionInformationDao> sessionInfoDaoProvider) {
    return new ChatServiceModule_Companion_ProvideSessionStartMessageFactory(sessionInfoDaoProvider);
  }

  /**
   * Callers that already hold a DAO can use this directly and skip the provider.
   */
  public static StartSessionInformation provideSessionStartMessage(
      SessionInformationDao sessionInfoDao) {
    // Unlike the handler factories, this result is returned directly with no
    // Preconditions.checkNotNullFromProvides call.
    return ChatServiceModule.Companion.provideSessionStartMessage(sessionInfoDao);
  }
}
