package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Despite its name, this factory gives the logout request, built from the client id and redirect
 * URI.
 */
public final class AuthStateFactory implements Factory<net.openid.appauth.AuthorizationServiceConfiguration> {
  private final SdkModule component;

  private final Provider<String> clientId;

  private final Provider<String> redirectUri;

  public AuthStateFactory(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    this.component = component;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
  }

  @Override
  public net.openid.appauth.AuthorizationServiceConfiguration get() {
    // Both providers are resolved on each call, in client-id-then-redirect order.
    return provideAuthState(component, clientId.get(), redirectUri.get());
  }

  public static AuthStateFactory create(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    return new AuthStateFactory(component, clientId, redirectUri);
  }

  public static net.openid.appauth.AuthorizationServiceConfiguration provideAuthState(SdkModule component,
      String clientId, String redirectUri) {
    // Calls createLogoutRequest, the third of the flows that share the g_2 result type.
    return Preconditions.checkNotNullFromProvides(component.createLogoutRequest(clientId, redirectUri));
  }
}
