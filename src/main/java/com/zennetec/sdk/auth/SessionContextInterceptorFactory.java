/*
 * Dagger-style factory that builds SessionContextInterceptor instances from a provider of
 * SsoAuthManager. get() resolves the provider on each call and makes a new interceptor, while the
 * static create and newInterceptor helpers let generated code use it without an instance.
 */
package com.zennetec.sdk.auth;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionContextInterceptorFactory implements Factory<SessionContextInterceptor> {
  private final Provider<SsoAuthManager> authManagerProvider;

  public SessionContextInterceptorFactory(Provider<SsoAuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SessionContextInterceptor get() {
    // Each call gives a new interceptor; whether they share one manager depends on how the
    // provider is scoped.
    return newInterceptor(authManagerProvider.get());
  }

  public static SessionContextInterceptorFactory create(Provider<SsoAuthManager> authManagerProvider) {
    return new SessionContextInterceptorFactory(authManagerProvider);
  }

  public static SessionContextInterceptor newInterceptor(SsoAuthManager authManager) {
    return new SessionContextInterceptor(authManager);
  }
}
