package com.zennetec.nowchat.di;

import com.zennetec.nowchat.AuthToken;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import fg.e_2;

import sh.a_2;

public final class ApplicationModule_GetAuthTokenFactory implements e_2<AuthToken> {
  private final a_2<AuthTokenRepo> authTokenRepoProvider;

  public ApplicationModule_GetAuthTokenFactory(a_2<AuthTokenRepo> authTokenRepoProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
  }

  @Override
  public AuthToken get() {
    // The token is read from the repo on every get call.
    return getAuthToken(authTokenRepoProvider.get());
  }

  public static ApplicationModule_GetAuthTokenFactory create(
      a_2<AuthTokenRepo> authTokenRepoProvider) {
    return new ApplicationModule_GetAuthTokenFactory(authTokenRepoProvider);
  }

  /**
   * Unlike the other factories here, the module result is returned without passing through j_2.f.
   */
  public static AuthToken getAuthToken(AuthTokenRepo authTokenRepo) {
    return ApplicationModule.INSTANCE.getAuthToken(authTokenRepo);
  }
}
