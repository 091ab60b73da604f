/*
 * Builds UnknownRichControlHandler objects with a session context DAO and a system topic starter,
 * the same two dependencies the system error handler factory uses. Both are kept as providers and
 * resolved only inside get(), once per handler. They are then passed to newInstance(), which calls
 * the handler constructor.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnknownRichControlHandler_Factory implements Factory<UnknownRichControlHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  public UnknownRichControlHandler_Factory(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
  }

  @Override
  public UnknownRichControlHandler get() {
    // Resolution happens here rather than in the constructor, so building the factory itself never
    // asks the DAO or topic starter providers for an object.
    return newInstance(sessionContextDaoProvider.get(), systemTopicStarterProvider.get());
  }

  public static UnknownRichControlHandler_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider) {
    return new UnknownRichControlHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
  }

  public static UnknownRichControlHandler newInstance(SessionContextDao sessionContextDao,
      SystemTopicStarter systemTopicStarter) {
    return new UnknownRichControlHandler(sessionContextDao, systemTopicStarter);
  }
}
