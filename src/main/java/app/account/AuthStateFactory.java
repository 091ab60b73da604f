/*
 * Builds AuthHeaderInterceptor objects from an SsoAuthManager, an AuthTokenInterceptor and a
 * boolean, in the shape of Dagger's Factory. create only wraps the three providers; get resolves
 * all of them on every call and passes the values to newInstance, which calls the constructor.
 * Each get therefore yields a new interceptor, and whether its SsoAuthManager is the same one
 * inside the AuthTokenInterceptor depends on how those providers are scoped.
 */
package app.account;

import com.zennetec.sdk.auth.AuthHeaderInterceptor;
import com.zennetec.sdk.auth.SsoAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStateFactory implements Factory<AuthHeaderInterceptor> {
  private final Provider<SsoAuthManager> authenticationManagerProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  /**
   * Auto-unboxed into newInstance's boolean parameter, so a provider returning null throws
   * NullPointerException inside get.
   */
  private final Provider<Boolean> interactiveSessionProvider;

  public AuthStateFactory(Provider<SsoAuthManager> authenticationManagerProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<Boolean> interactiveSessionProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.interactiveSessionProvider = interactiveSessionProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    return newInstance(authenticationManagerProvider.get(), authTokenInterceptorProvider.get(), interactiveSessionProvider.get());
  }

  public static AuthStateFactory create(Provider<SsoAuthManager> authenticationManagerProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider,
      Provider<Boolean> interactiveSessionProvider) {
    return new AuthStateFactory(authenticationManagerProvider, authTokenInterceptorProvider, interactiveSessionProvider);
  }

  public static AuthHeaderInterceptor newInstance(SsoAuthManager authenticationManager,
      AuthTokenInterceptor authTokenInterceptor, boolean interactiveSession) {
    return new AuthHeaderInterceptor(authenticationManager, authTokenInterceptor, interactiveSession);
  }
}
