/*
 * Builds AnalyticsRepository objects for dagger from seven providers: the consent API, NowApi,
 * AppseePropertiesProvider, AppseePreferences, the user repository, the connectivity monitor and a
 * clock. create and the constructor only store the providers. get() resolves six of them and
 * passes the NowApi provider itself, so the repository decides when to obtain the API. Each get()
 * constructs a new repository.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

import app.api.AppseeConsentApi;
import app.api.NowApi;
import app.support.Clock;

/**
 * Provides instances of {@link AnalyticsRepository}.
 */
public final class AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final javax.inject.Provider<AppseeConsentApi> consentApiProvider;
  private final javax.inject.Provider<NowApi> nowApiProvider;
  /**
   * Supplies the AppseePropertiesProvider instance, which is itself built by
   * AnalyticsSettingsFactory's type.
   */
  private final javax.inject.Provider<AppseePropertiesProvider> propertiesProvider;
  /**
   * Supplies AppseePreferences, the type that AnalyticsEventStoreFactory builds.
   */
  private final javax.inject.Provider<AppseePreferences> consentPreferencesProvider;
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<ConnectivityMonitor> connectivityProvider;
  /**
   * Supplies a Clock; ElapsedTimer takes the same type through AnalyticsClientFactory, but whether
   * the two share an instance depends on the providers passed in.
   */
  private final javax.inject.Provider<Clock> clockProvider;

  /**
   * Stores the providers only; none is resolved until get() runs.
   */
  public AnalyticsRepositoryFactory(javax.inject.Provider<AppseeConsentApi> consentApiProvider,
                                    javax.inject.Provider<NowApi> nowApiProvider,
                                    javax.inject.Provider<AppseePropertiesProvider> propertiesProvider,
                                    javax.inject.Provider<AppseePreferences> consentPreferencesProvider,
                                    javax.inject.Provider<UserRepository> userRepositoryProvider,
                                    javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                    javax.inject.Provider<Clock> clockProvider) {
    this.consentApiProvider = consentApiProvider;
    this.nowApiProvider = nowApiProvider;
    this.propertiesProvider = propertiesProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.clockProvider = clockProvider;
  }

  public static AnalyticsRepositoryFactory create(javax.inject.Provider<AppseeConsentApi> consentApiProvider,
                                                  javax.inject.Provider<NowApi> nowApiProvider,
                                                  javax.inject.Provider<AppseePropertiesProvider> propertiesProvider,
                                                  javax.inject.Provider<AppseePreferences> consentPreferencesProvider,
                                                  javax.inject.Provider<UserRepository> userRepositoryProvider,
                                                  javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                                  javax.inject.Provider<Clock> clockProvider) {
    return new AnalyticsRepositoryFactory(consentApiProvider,
                                          nowApiProvider,
                                          propertiesProvider,
                                          consentPreferencesProvider,
                                          userRepositoryProvider,
                                          connectivityProvider,
                                          clockProvider);
  }

  /**
   * Unlike the other parameters, NowApi arrives as a provider, so callers wiring this by hand must
   * supply a Provider<NowApi> rather than an instance.
   */
  public static AnalyticsRepository newInstance(AppseeConsentApi consentApi,
                                                javax.inject.Provider<NowApi> provider,
                                                AppseePropertiesProvider propertiesProvider,
                                                AppseePreferences consentPreferences,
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
    // The providers are resolved in constructor order. The NowApi provider is passed as it is and
    // is not called here.
    return newInstance(consentApiProvider.get(),
            nowApiProvider,
                       propertiesProvider.get(),
            consentPreferencesProvider.get(),
                       userRepositoryProvider.get(),
                       connectivityProvider.get(),
                       clockProvider.get());
  }
}
