package app.account;

import app.api.LogoutApi;
import app.blackberry.CustomTabsSettings;
import app.main.AvailabilityCheck;
import app.support.Clock;
import app.support.SessionStore;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.SdkConfig;
import com.zennetec.sdk.SdkCore;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;

import net.openid.appauth.f_2;
import net.openid.appauth.g_2;

import fg.e_2;

import sh.a_2;

/**
 * Factory for SsoAuthManager, wired with fourteen dependencies.
 */
public final class AuthenticatorFactory implements e_2<SsoAuthManager> {
  private final a_2<SdkCore> sdkCoreProvider;

  private final a_2<ConnectivityMonitor> connectivityMonitorProvider;

  private final a_2<AccountManagerFacade> accountManagerFacadeProvider;

  private final a_2<f_2> authorizationServiceProvider;

  private final a_2<SdkConfig> sdkConfigProvider;

  private final a_2<UserRepository> userRepositoryProvider;

  /**
   * The three g_2 providers share one type, so only their order in the constructor and in
   * newInstance tells them apart. Swapping any two of them still compiles but changes behaviour.
   */
  private final a_2<g_2> authConfigProvider;

  private final a_2<g_2> ssoConfigProvider;

  private final a_2<g_2> reauthConfigProvider;

  private final a_2<CustomTabsSettings> customTabsSettingsProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<LogoutApi> logoutApiProvider;

  private final a_2<AvailabilityCheck> availabilityCheckProvider;

  private final a_2<SessionStore> sessionStoreProvider;

  public AuthenticatorFactory(a_2<SdkCore> sdkCoreProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider,
      a_2<AccountManagerFacade> accountManagerFacadeProvider,
      a_2<f_2> authorizationServiceProvider,
      a_2<SdkConfig> sdkConfigProvider, a_2<UserRepository> userRepositoryProvider,
      a_2<g_2> authConfigProvider,
      a_2<g_2> ssoConfigProvider,
      a_2<g_2> reauthConfigProvider,
      a_2<CustomTabsSettings> customTabsSettingsProvider, a_2<Clock> clockProvider,
      a_2<LogoutApi> logoutApiProvider,
      a_2<AvailabilityCheck> availabilityCheckProvider,
      a_2<SessionStore> sessionStoreProvider) {
    this.sdkCoreProvider = sdkCoreProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.accountManagerFacadeProvider = accountManagerFacadeProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.sdkConfigProvider = sdkConfigProvider;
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

  @Override
  public SsoAuthManager get() {
    // authorizationServiceProvider is passed as the provider itself, not resolved with get().
    // SsoAuthManager therefore receives a_2<f_2> and decides when, or whether, to resolve it.
    return newInstance(sdkCoreProvider.get(), connectivityMonitorProvider.get(), accountManagerFacadeProvider.get(), authorizationServiceProvider, sdkConfigProvider.get(), userRepositoryProvider.get(), authConfigProvider.get(), ssoConfigProvider.get(), reauthConfigProvider.get(), customTabsSettingsProvider.get(), clockProvider.get(), logoutApiProvider.get(), availabilityCheckProvider.get(), sessionStoreProvider.get());
  }

  public static AuthenticatorFactory create(a_2<SdkCore> sdkCoreProvider,
      a_2<ConnectivityMonitor> connectivityMonitorProvider,
      a_2<AccountManagerFacade> accountManagerFacadeProvider,
      a_2<f_2> authorizationServiceProvider,
      a_2<SdkConfig> sdkConfigProvider, a_2<UserRepository> userRepositoryProvider,
      a_2<g_2> authConfigProvider,
      a_2<g_2> ssoConfigProvider,
      a_2<g_2> reauthConfigProvider,
      a_2<CustomTabsSettings> customTabsSettingsProvider, a_2<Clock> clockProvider,
      a_2<LogoutApi> logoutApiProvider,
      a_2<AvailabilityCheck> availabilityCheckProvider,
      a_2<SessionStore> sessionStoreProvider) {
    return new AuthenticatorFactory(sdkCoreProvider, connectivityMonitorProvider, accountManagerFacadeProvider, authorizationServiceProvider, sdkConfigProvider, userRepositoryProvider, authConfigProvider, ssoConfigProvider, reauthConfigProvider, customTabsSettingsProvider, clockProvider, logoutApiProvider, availabilityCheckProvider, sessionStoreProvider);
  }

  /**
   * The parameter order here must stay aligned with both get() and the SsoAuthManager constructor,
   * because several parameters share a type.
   */
  public static SsoAuthManager newInstance(SdkCore sdkCore,
      ConnectivityMonitor connectivityMonitor, AccountManagerFacade accountManagerFacade,
      a_2<f_2> authorizationService, SdkConfig sdkConfig,
      UserRepository userRepository, g_2 authConfig,
      g_2 ssoConfig,
      g_2 reauthConfig, CustomTabsSettings customTabsSettings,
      Clock clock, LogoutApi logoutApi, AvailabilityCheck availabilityCheck,
      SessionStore sessionStore) {
    return new SsoAuthManager(sdkCore, connectivityMonitor, accountManagerFacade, authorizationService, sdkConfig, userRepository, authConfig, ssoConfig, reauthConfig, customTabsSettings, clock, logoutApi, availabilityCheck, sessionStore);
  }
}
