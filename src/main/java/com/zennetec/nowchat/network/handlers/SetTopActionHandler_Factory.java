/*
 * Builds SetTopActionHandler objects from a session context DAO provider and a Moshi provider.
 * get() resolves both on each call and passes them to newInstance(), which just calls the handler
 * constructor.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetTopActionHandler_Factory implements Factory<SetTopActionHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Moshi> moshiProvider;

  public SetTopActionHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Moshi> moshiProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SetTopActionHandler get() {
    // No dependency is cached in the factory, so any sharing of the DAO or Moshi instance across
    // handlers comes only from the providers' own scoping.
    return newInstance(sessionContextDaoProvider.get(), moshiProvider.get());
  }

  public static SetTopActionHandler_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider) {
    return new SetTopActionHandler_Factory(sessionContextDaoProvider, moshiProvider);
  }

  public static SetTopActionHandler newInstance(SessionContextDao sessionContextDao, Moshi moshi) {
    return new SetTopActionHandler(sessionContextDao, moshi);
  }
}
