/*
 * Builds SystemErrorHandler objects, each wired with a session context DAO and a system topic
 * starter taken from providers. The constructor and create() only store the providers. get()
 * resolves both per call and passes them to newInstance(), which can also be used directly when
 * both objects are already available.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemErrorHandler_Factory implements Factory<SystemErrorHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  public SystemErrorHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
  }

  @Override
  public SystemErrorHandler get() {
    // The session DAO comes first, then the topic starter, matching newInstance() and the handler
    // constructor.
    return newInstance(sessionContextDaoProvider.get(), systemTopicStarterProvider.get());
  }

  public static SystemErrorHandler_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider) {
    return new SystemErrorHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
  }

  public static SystemErrorHandler newInstance(SessionContextDao sessionContextDao,
      SystemTopicStarter systemTopicStarter) {
    return new SystemErrorHandler(sessionContextDao, systemTopicStarter);
  }
}
