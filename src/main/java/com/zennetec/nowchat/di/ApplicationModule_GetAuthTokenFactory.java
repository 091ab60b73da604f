/*
 * Supplies an AuthToken by fetching an AuthTokenRepo from its provider on each get and asking
 * ApplicationModule.getAuthToken for the token. No result is kept, so every get goes to the
 * repository again through the module.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.AuthToken;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_GetAuthTokenFactory implements Factory<AuthToken> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  public ApplicationModule_GetAuthTokenFactory(Provider<AuthTokenRepo> authTokenRepoProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
  }

  @Override
  public AuthToken get() {
    return getAuthToken(authTokenRepoProvider.get());
  }

  public static ApplicationModule_GetAuthTokenFactory create(
      Provider<AuthTokenRepo> authTokenRepoProvider) {
    return new ApplicationModule_GetAuthTokenFactory(authTokenRepoProvider);
  }

  /**
   * Unlike the other factories here, the module result is returned without passing through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AuthToken getAuthToken(AuthTokenRepo authTokenRepo) {
    return ApplicationModule.INSTANCE.getAuthToken(authTokenRepo);
  }
}
