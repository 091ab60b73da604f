package app.account;

import com.zennetec.sdk.auth.SsoAuthManager;

import fg.e_2;

import sh.a_2;

/**
 * Factory for AuthTokenInterceptor. It resolves the SsoAuthManager and builds a new interceptor on
 * every get() call.
 */
public final class SessionFactory implements e_2<AuthTokenInterceptor> {
  private final a_2<SsoAuthManager> ssoAuthManagerProvider;

  public SessionFactory(a_2<SsoAuthManager> ssoAuthManagerProvider) {
    this.ssoAuthManagerProvider = ssoAuthManagerProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return newInstance(ssoAuthManagerProvider.get());
  }

  public static SessionFactory create(a_2<SsoAuthManager> ssoAuthManagerProvider) {
    return new SessionFactory(ssoAuthManagerProvider);
  }

  /**
   * Static construction path for callers that already hold an SsoAuthManager.
   */
  public static AuthTokenInterceptor newInstance(SsoAuthManager ssoAuthManager) {
    return new AuthTokenInterceptor(ssoAuthManager);
  }
}
