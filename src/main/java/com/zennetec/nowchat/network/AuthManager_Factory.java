/*
 * Builds AuthManager instances for Dagger from two stored providers, one for the token repository
 * and one for the unread-message poller, resolving both on each get() and passing them to
 * newInstance, which calls the constructor.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  public AuthManager_Factory(Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public AuthManager get() {
    // Both providers are resolved eagerly on every call, so each new AuthManager gets whatever
    // instances the providers return at that moment, with no deferred lookup.
    return newInstance(authTokenRepoProvider.get(), unreadMessageCountPollerProvider.get());
  }

  public static AuthManager_Factory create(Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new AuthManager_Factory(authTokenRepoProvider, unreadMessageCountPollerProvider);
  }

  public static AuthManager newInstance(AuthTokenRepo authTokenRepo,
      UnreadMessageCountPoller unreadMessageCountPoller) {
    return new AuthManager(authTokenRepo, unreadMessageCountPoller);
  }
}
