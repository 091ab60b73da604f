/*
 * Supplies an AppAuth AuthorizationServiceConfiguration built by SdkModule.createLocalLoginRequest
 * from a client id and a redirect URI. get reads both strings from their providers and passes
 * them, with the held module, to the static provideAuthService, which throws through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Same inputs and result type as AuthRequestFactory, but built through the local-login request.
 */
public final class LocalLoginRequestFactory implements Factory<net.openid.appauth.AuthorizationServiceConfiguration> {
  private final SdkModule component;

  /**
   * clientId and redirectUri are both Provider<String>, so the order of the constructor arguments
   * is the only thing that keeps them apart; a swap still compiles.
   */
  private final Provider<String> clientId;

  private final Provider<String> redirectUri;

  public LocalLoginRequestFactory(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    this.component = component;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
  }

  @Override
  public net.openid.appauth.AuthorizationServiceConfiguration get() {
    // Both strings are read fresh on every call, so a change behind a provider shows up in the
    // next request.
    return provideAuthService(component, clientId.get(), redirectUri.get());
  }

  public static LocalLoginRequestFactory create(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    return new LocalLoginRequestFactory(component, clientId, redirectUri);
  }

  public static net.openid.appauth.AuthorizationServiceConfiguration provideAuthService(SdkModule component,
      String clientId, String redirectUri) {
    // Calls createLocalLoginRequest, not createAuthRequest; swapping the two would give a
    // different flow with the same type.
    return Preconditions.checkNotNullFromProvides(component.createLocalLoginRequest(clientId, redirectUri));
  }
}
