package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.properties.UserRepository;

import fg.e_2;

import app.api.AppseeConsentApi;
import app.api.NowApi;
import app.support.Clock;

/**
 * Provides instances of {@link AnalyticsRepository}.
 */
public final class AnalyticsRepositoryFactory implements e_2<AnalyticsRepository> {
  private final sh.a_2<AppseeConsentApi> consentApiProvider;
  private final sh.a_2<NowApi> nowApiProvider;
  private final sh.a_2<AppseePropertiesProvider> propertiesProvider;
  private final sh.a_2<AppseeConsentPreferences> consentPreferencesProvider;
  private final sh.a_2<UserRepository> userRepositoryProvider;
  private final sh.a_2<ConnectivityMonitor> connectivityProvider;
  private final sh.a_2<Clock> clockProvider;

  /**
   * Stores providers only; nothing is resolved until get is called.
   */
  public AnalyticsRepositoryFactory(sh.a_2<AppseeConsentApi> consentApiProvider,
                                    sh.a_2<NowApi> nowApiProvider,
                                    sh.a_2<AppseePropertiesProvider> propertiesProvider,
                                    sh.a_2<AppseeConsentPreferences> consentPreferencesProvider,
                                    sh.a_2<UserRepository> userRepositoryProvider,
                                    sh.a_2<ConnectivityMonitor> connectivityProvider,
                                    sh.a_2<Clock> clockProvider) {
    this.consentApiProvider = consentApiProvider;
    this.nowApiProvider = nowApiProvider;
    this.propertiesProvider = propertiesProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.clockProvider = clockProvider;
  }

  public static AnalyticsRepositoryFactory create(sh.a_2<AppseeConsentApi> consentApiProvider,
                                                  sh.a_2<NowApi> nowApiProvider,
                                                  sh.a_2<AppseePropertiesProvider> propertiesProvider,
                                                  sh.a_2<AppseeConsentPreferences> consentPreferencesProvider,
                                                  sh.a_2<UserRepository> userRepositoryProvider,
                                                  sh.a_2<ConnectivityMonitor> connectivityProvider,
                                                  sh.a_2<Clock> clockProvider) {
    return new AnalyticsRepositoryFactory(consentApiProvider,
                                          nowApiProvider,
                                          propertiesProvider,
                                          consentPreferencesProvider,
                                          userRepositoryProvider,
                                          connectivityProvider,
                                          clockProvider);
  }

  /**
   * The NowApi dependency stays a provider, so the repository resolves it on demand instead of at
   * construction.
   */
  public static AnalyticsRepository newInstance(AppseeConsentApi consentApi,
                                                sh.a_2<NowApi> provider,
                                                AppseePropertiesProvider propertiesProvider,
                                                AppseeConsentPreferences consentPreferences,
                                                UserRepository userRepository,
                                                ConnectivityMonitor connectivity,
                                                Clock clock) {
    return new AnalyticsRepository(consentApi,
                                   provider,
                                   propertiesProvider,
                                   consentPreferences,
                                   userRepository,
                                   connectivity,
                                   clock);
  }

  @Override
  public AnalyticsRepository get() {
    // Every dependency but NowApi is resolved now; NowApi is passed as its provider so lookup is
    // delayed until the repository uses it. Argument order must match the constructor since
    // several slots share types only through providers.
    return newInstance(consentApiProvider.get(),
            nowApiProvider,
                       propertiesProvider.get(),
            consentPreferencesProvider.get(),
                       userRepositoryProvider.get(),
                       connectivityProvider.get(),
                       clockProvider.get());
  }
}
