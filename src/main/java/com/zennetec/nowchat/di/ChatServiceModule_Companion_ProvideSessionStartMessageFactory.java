package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.SessionInformationDao;

import fg.e_2;

import sh.a_2;

/**
 * Factory that reads the session start information through the DAO each time get is called.
 */
public final class ChatServiceModule_Companion_ProvideSessionStartMessageFactory implements e_2<StartSessionInformation> {
  private final a_2<SessionInformationDao> sessionInfoDaoProvider;

  public ChatServiceModule_Companion_ProvideSessionStartMessageFactory(
      a_2<SessionInformationDao> sessionInfoDaoProvider) {
    this.sessionInfoDaoProvider = sessionInfoDaoProvider;
  }

  @Override
  public StartSessionInformation get() {
    return provideSessionStartMessage(sessionInfoDaoProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideSessionStartMessageFactory create(
      a_2<SessionInformationDao> sessionInfoDaoProvider) {
    return new ChatServiceModule_Companion_ProvideSessionStartMessageFactory(sessionInfoDaoProvider);
  }

  public static StartSessionInformation provideSessionStartMessage(
      SessionInformationDao sessionInfoDao) {
    // Unlike the handler factories, this result is returned directly with no j_2.f call.
    return ChatServiceModule.Companion.provideSessionStartMessage(sessionInfoDao);
  }
}
