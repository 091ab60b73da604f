/*
 * Produces AuthTokenInterceptor objects, each built around the SsoAuthManager resolved from its
 * single provider at that get call. Its type fits the AuthTokenInterceptor provider that
 * AuthStateFactory takes.
 */
package app.account;

import com.zennetec.sdk.auth.SsoAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<AuthTokenInterceptor> {
  private final Provider<SsoAuthManager> ssoAuthManagerProvider;

  public SessionFactory(Provider<SsoAuthManager> ssoAuthManagerProvider) {
    this.ssoAuthManagerProvider = ssoAuthManagerProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return newInstance(ssoAuthManagerProvider.get());
  }

  public static SessionFactory create(Provider<SsoAuthManager> ssoAuthManagerProvider) {
    return new SessionFactory(ssoAuthManagerProvider);
  }

  public static AuthTokenInterceptor newInstance(SsoAuthManager ssoAuthManager) {
    return new AuthTokenInterceptor(ssoAuthManager);
  }
}
