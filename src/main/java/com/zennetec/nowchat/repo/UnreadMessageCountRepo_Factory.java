/*
 * Builds a new UnreadMessageCountRepo for Dagger on each get call. PlatformService and AuthManager
 * are wrapped with DoubleCheck.lazy, so neither is obtained until the repo first asks for it, and
 * each wrapper then returns that same instance on later calls. NowChat is resolved right away.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.PlatformService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnreadMessageCountRepo_Factory implements Factory<UnreadMessageCountRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public UnreadMessageCountRepo_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public UnreadMessageCountRepo get() {
    // A fresh Lazy wrapper is made on each get call, so repos built here never share a wrapper;
    // whether they share the underlying instances depends on the providers.
    return newInstance(DoubleCheck.lazy(platformServiceProvider), DoubleCheck.lazy(authManagerProvider), nowChatProvider.get());
  }

  public static UnreadMessageCountRepo_Factory create(Provider<PlatformService> platformServiceProvider,
      Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider) {
    return new UnreadMessageCountRepo_Factory(platformServiceProvider, authManagerProvider, nowChatProvider);
  }

  public static UnreadMessageCountRepo newInstance(Lazy<PlatformService> platformService,
      Lazy<AuthManager> authManager, NowChat nowChat) {
    return new UnreadMessageCountRepo(platformService, authManager, nowChat);
  }
}
