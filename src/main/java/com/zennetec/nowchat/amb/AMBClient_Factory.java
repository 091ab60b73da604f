/*
 * Builds AMBClient instances for Dagger from three providers. Each get resolves a fresh
 * BayeuxClientProvider and SessionContextDao from their providers, while NowChat is handed over
 * only as a lazy handle. The static create and newInstance paths let callers wire the factory, or
 * build a client directly without a Provider.
 */
package com.zennetec.nowchat.amb;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AMBClient_Factory implements Factory<AMBClient> {
  private final Provider<BayeuxClientProvider> clientProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public AMBClient_Factory(Provider<BayeuxClientProvider> clientProvider,
      Provider<NowChat> nowChatProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.clientProvider = clientProvider;
    this.nowChatProvider = nowChatProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public AMBClient get() {
    // DoubleCheck.lazy defers nowChatProvider until the client first calls get on the Lazy, then
    // keeps that one NowChat for this client.
    return newInstance(clientProvider.get(), DoubleCheck.lazy(nowChatProvider), sessionContextDaoProvider.get());
  }

  public static AMBClient_Factory create(Provider<BayeuxClientProvider> clientProvider,
      Provider<NowChat> nowChatProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new AMBClient_Factory(clientProvider, nowChatProvider, sessionContextDaoProvider);
  }

  public static AMBClient newInstance(BayeuxClientProvider clientProvider,
      Lazy<NowChat> nowChat, SessionContextDao sessionContextDao) {
    return new AMBClient(clientProvider, nowChat, sessionContextDao);
  }
}
