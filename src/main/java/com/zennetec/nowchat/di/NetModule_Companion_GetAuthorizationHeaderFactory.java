/*
 * Supplies the authorization header String by passing the AuthTokenRepo from its provider to
 * NetModule.Companion.getAuthorizationHeader. Nothing is cached here, so each get() resolves the
 * repo again and calls the module method again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_Companion_GetAuthorizationHeaderFactory implements Factory<String> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  public NetModule_Companion_GetAuthorizationHeaderFactory(
      Provider<AuthTokenRepo> authTokenRepoProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
  }

  public static NetModule_Companion_GetAuthorizationHeaderFactory create(
      Provider<AuthTokenRepo> authTokenRepoProvider) {
    return new NetModule_Companion_GetAuthorizationHeaderFactory(authTokenRepoProvider);
  }

  public static String getAuthorizationHeader(AuthTokenRepo authTokenRepo) {
    // Unlike the Moshi or Retrofit factories, this one does not use checkNotNullFromProvides, so
    // any value the module returns, null included, is passed on as is.
    return NetModule.Companion.getAuthorizationHeader(authTokenRepo);
  }

  @Override
  public String get() {
    return getAuthorizationHeader(authTokenRepoProvider.get());
  }
}
