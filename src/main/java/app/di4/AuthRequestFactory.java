/*
 * Supplies an AppAuth AuthorizationServiceConfiguration for the Dagger graph by reading two
 * strings from their providers and passing them to SdkModule.createAuthRequest. Every get() reads
 * both strings again and calls the module again, so the result is not cached here.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthRequestFactory implements Factory<net.openid.appauth.AuthorizationServiceConfiguration> {
  private final SdkModule component;

  private final Provider<String> clientId;

  private final Provider<String> redirectUri;

  public AuthRequestFactory(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    this.component = component;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
  }

  @Override
  public net.openid.appauth.AuthorizationServiceConfiguration get() {
    // Both inputs are Provider<String>, so the order clientId then redirectUri must match
    // createAuthRequest's parameters; swapping them would still compile.
    return provideAuthRequest(component, clientId.get(), redirectUri.get());
  }

  public static AuthRequestFactory create(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    return new AuthRequestFactory(component, clientId, redirectUri);
  }

  public static net.openid.appauth.AuthorizationServiceConfiguration provideAuthRequest(SdkModule component,
      String clientId, String redirectUri) {
    return Preconditions.checkNotNullFromProvides(component.createAuthRequest(clientId, redirectUri));
  }
}
