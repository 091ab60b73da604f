/*
 * Supplies the AuthorizationServiceConfiguration that SdkModule.createLogoutRequest builds from a
 * client id and a redirect URI. The module is fixed at construction. get fetches both strings from
 * their providers and hands them to the static provideLogoutConfiguration, whose not-null check
 * turns a null result from the module into an exception at provision time.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gives the logout configuration (the module's createLogoutRequest), built from the client id and
 * redirect URI.
 */
public final class LogoutConfigurationFactory implements Factory<net.openid.appauth.AuthorizationServiceConfiguration> {
  private final SdkModule component;

  /**
   * Both string providers have the type Provider<String>, so swapping clientId and redirectUri
   * compiles and only shows up as a wrong logout request.
   */
  private final Provider<String> clientId;

  private final Provider<String> redirectUri;

  public LogoutConfigurationFactory(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    this.component = component;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
  }

  @Override
  public net.openid.appauth.AuthorizationServiceConfiguration get() {
    // Both providers are resolved on each call, in client-id-then-redirect order.
    return provideLogoutConfiguration(component, clientId.get(), redirectUri.get());
  }

  public static LogoutConfigurationFactory create(SdkModule component, Provider<String> clientId,
      Provider<String> redirectUri) {
    return new LogoutConfigurationFactory(component, clientId, redirectUri);
  }

  public static net.openid.appauth.AuthorizationServiceConfiguration provideLogoutConfiguration(SdkModule component,
      String clientId, String redirectUri) {
    // Calls createLogoutRequest, the third of the flows that share the
    // AuthorizationServiceConfiguration result type.
    return Preconditions.checkNotNullFromProvides(component.createLogoutRequest(clientId, redirectUri));
  }
}
