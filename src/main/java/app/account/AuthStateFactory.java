package app.account;

import com.zennetec.sdk.auth.AuthHeaderInterceptor;
import com.zennetec.sdk.auth.SsoAuthManager;

import fg.e_2;

import sh.a_2;

/**
 * Factory for AuthHeaderInterceptor, which combines the auth manager, the token interceptor and an
 * interactive-session flag.
 */
public final class AuthStateFactory implements e_2<AuthHeaderInterceptor> {
  private final a_2<SsoAuthManager> authenticationManagerProvider;

  private final a_2<AuthTokenInterceptor> authTokenInterceptorProvider;

  private final a_2<Boolean> interactiveSessionProvider;

  public AuthStateFactory(a_2<SsoAuthManager> authenticationManagerProvider,
      a_2<AuthTokenInterceptor> authTokenInterceptorProvider,
      a_2<Boolean> interactiveSessionProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.interactiveSessionProvider = interactiveSessionProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    // The boxed Boolean from the provider is unboxed when passed to newInstance, so a provider
    // that returns null throws NullPointerException.
    return newInstance(authenticationManagerProvider.get(), authTokenInterceptorProvider.get(), interactiveSessionProvider.get());
  }

  public static AuthStateFactory create(a_2<SsoAuthManager> authenticationManagerProvider,
      a_2<AuthTokenInterceptor> authTokenInterceptorProvider,
      a_2<Boolean> interactiveSessionProvider) {
    return new AuthStateFactory(authenticationManagerProvider, authTokenInterceptorProvider, interactiveSessionProvider);
  }

  /**
   * interactiveSession is taken as a primitive boolean, so it is fixed for the life of the
   * interceptor once built.
   */
  public static AuthHeaderInterceptor newInstance(SsoAuthManager authenticationManager,
      AuthTokenInterceptor authTokenInterceptor, boolean interactiveSession) {
    return new AuthHeaderInterceptor(authenticationManager, authTokenInterceptor, interactiveSession);
  }
}
