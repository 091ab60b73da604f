/*
 * Builds SsoAuthManager objects from fourteen dependencies, in the shape of Dagger's Factory. The
 * constructor and create only store providers; nothing is resolved until get, which resolves
 * thirteen of them and hands them, together with the unresolved AuthorizationService provider, to
 * newInstance in a fixed positional order. newInstance passes the same arguments straight to the
 * SsoAuthManager constructor. SessionFactory and AuthStateFactory both take a
 * Provider<SsoAuthManager>, a slot this factory's type fits, so the manager built here can feed
 * the interceptors they build.
 */
package app.account;

import app.api.LogoutApi;
import app.blackberry.CustomTabsSettings;
import app.main.AvailabilityCheck;
import app.support.Clock;
import app.support.SessionStore;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;

import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorFactory implements Factory<SsoAuthManager> {
  private final Provider<ServiceNow> sdkCoreProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Supplies the facade through which SsoAuthManager receives the account operations that
   * AccountManagerFacade declares.
   */
  private final Provider<AccountManagerFacade> accountManagerFacadeProvider;

  /**
   * The only provider handed on unresolved; every other field is resolved with get() before
   * construction.
   */
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<ClientInfo> clientInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The three AuthorizationServiceConfiguration providers share one type, so only their order in the constructor and in
   * newInstance tells them apart. Swapping any two of them still compiles but changes behaviour.
   */
  private final Provider<AuthorizationServiceConfiguration> authConfigProvider;

  private final Provider<AuthorizationServiceConfiguration> ssoConfigProvider;

  private final Provider<AuthorizationServiceConfiguration> reauthConfigProvider;

  private final Provider<CustomTabsSettings> customTabsSettingsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * LogoutApi, AvailabilityCheck and SessionStore are resolved at get time like the rest, so each
   * must be obtainable whenever an SsoAuthManager is requested, not when this factory is built.
   */
  private final Provider<LogoutApi> logoutApiProvider;

  private final Provider<AvailabilityCheck> availabilityCheckProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Stores the providers without resolving any, so building the factory constructs nothing; the
   * three configuration providers must arrive in auth, SSO, reauth order.
   */
  public AuthenticatorFactory(Provider<ServiceNow> sdkCoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AccountManagerFacade> accountManagerFacadeProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<ClientInfo> clientInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationServiceConfiguration> authConfigProvider,
      Provider<AuthorizationServiceConfiguration> ssoConfigProvider,
      Provider<AuthorizationServiceConfiguration> reauthConfigProvider,
      Provider<CustomTabsSettings> customTabsSettingsProvider, Provider<Clock> clockProvider,
      Provider<LogoutApi> logoutApiProvider,
      Provider<AvailabilityCheck> availabilityCheckProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.sdkCoreProvider = sdkCoreProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.accountManagerFacadeProvider = accountManagerFacadeProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authConfigProvider = authConfigProvider;
    this.ssoConfigProvider = ssoConfigProvider;
    this.reauthConfigProvider = reauthConfigProvider;
    this.customTabsSettingsProvider = customTabsSettingsProvider;
    this.clockProvider = clockProvider;
    this.logoutApiProvider = logoutApiProvider;
    this.availabilityCheckProvider = availabilityCheckProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Every call builds a new SsoAuthManager; an exception thrown by any provider's get() propagates
   * before the constructor runs.
   */
  @Override
  public SsoAuthManager get() {
    // authorizationServiceProvider is passed as the provider itself, not resolved with get().
    // SsoAuthManager therefore receives Provider<AuthorizationService> and decides when, or whether, to resolve it.
    return newInstance(sdkCoreProvider.get(), connectivityMonitorProvider.get(), accountManagerFacadeProvider.get(), authorizationServiceProvider, clientInfoProvider.get(), userRepositoryProvider.get(), authConfigProvider.get(), ssoConfigProvider.get(), reauthConfigProvider.get(), customTabsSettingsProvider.get(), clockProvider.get(), logoutApiProvider.get(), availabilityCheckProvider.get(), sessionStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor; arguments must match its order exactly, including the
   * three same-typed configuration providers.
   */
  public static AuthenticatorFactory create(Provider<ServiceNow> sdkCoreProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<AccountManagerFacade> accountManagerFacadeProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<ClientInfo> clientInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationServiceConfiguration> authConfigProvider,
      Provider<AuthorizationServiceConfiguration> ssoConfigProvider,
      Provider<AuthorizationServiceConfiguration> reauthConfigProvider,
      Provider<CustomTabsSettings> customTabsSettingsProvider, Provider<Clock> clockProvider,
      Provider<LogoutApi> logoutApiProvider,
      Provider<AvailabilityCheck> availabilityCheckProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new AuthenticatorFactory(sdkCoreProvider, connectivityMonitorProvider, accountManagerFacadeProvider, authorizationServiceProvider, clientInfoProvider, userRepositoryProvider, authConfigProvider, ssoConfigProvider, reauthConfigProvider, customTabsSettingsProvider, clockProvider, logoutApiProvider, availabilityCheckProvider, sessionStoreProvider);
  }

  /**
   * Construction path for callers that already hold resolved values; forwards all fourteen
   * arguments to SsoAuthManager unchanged and in order, with the authorization service still
   * wrapped in a Provider.
   */
  public static SsoAuthManager newInstance(ServiceNow sdkCore,
      ConnectivityMonitor connectivityMonitor, AccountManagerFacade accountManagerFacade,
      Provider<AuthorizationService> authorizationService, ClientInfo clientInfo,
      UserRepository userRepository, AuthorizationServiceConfiguration authConfig,
      AuthorizationServiceConfiguration ssoConfig,
      AuthorizationServiceConfiguration reauthConfig, CustomTabsSettings customTabsSettings,
      Clock clock, LogoutApi logoutApi, AvailabilityCheck availabilityCheck,
      SessionStore sessionStore) {
    return new SsoAuthManager(sdkCore, connectivityMonitor, accountManagerFacade, authorizationService, clientInfo, userRepository, authConfig, ssoConfig, reauthConfig, customTabsSettings, clock, logoutApi, availabilityCheck, sessionStore);
  }
}
