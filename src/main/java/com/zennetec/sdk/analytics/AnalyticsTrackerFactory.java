/*
 * Builds ConsentHelper objects for dagger from five providers: AppseePropertiesProvider,
 * AnalyticsTracker2, AnalyticsRepository, AppseePreferences and the connectivity monitor. get()
 * resolves four of them and passes the AnalyticsTracker2 provider itself, leaving the helper to
 * obtain a tracker when it needs one. Each call constructs a new helper.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ConnectivityMonitor;

import dagger.internal.Factory;

/**
 * Provides instances of {@link ConsentHelper}.
 */
public final class AnalyticsTrackerFactory implements Factory<ConsentHelper> {
  private final javax.inject.Provider<AppseePropertiesProvider> propertiesProvider;
  /**
   * Kept unresolved; the ConsentHelper receives this provider object rather than a tracker.
   */
  private final javax.inject.Provider<AnalyticsTracker2> trackerProvider;
  /**
   * Supplies an AnalyticsRepository, the type built by AnalyticsRepositoryFactory, and is resolved
   * on every get().
   */
  private final javax.inject.Provider<AnalyticsRepository> repositoryProvider;
  private final javax.inject.Provider<AppseePreferences> consentPreferencesProvider;
  private final javax.inject.Provider<ConnectivityMonitor> connectivityProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public AnalyticsTrackerFactory(javax.inject.Provider<AppseePropertiesProvider> propertiesProvider,
                                 javax.inject.Provider<AnalyticsTracker2> trackerProvider,
                                 javax.inject.Provider<AnalyticsRepository> repositoryProvider,
                                 javax.inject.Provider<AppseePreferences> consentPreferencesProvider,
                                 javax.inject.Provider<ConnectivityMonitor> connectivityProvider) {
    this.propertiesProvider = propertiesProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static AnalyticsTrackerFactory create(javax.inject.Provider<AppseePropertiesProvider> propertiesProvider,
                                               javax.inject.Provider<AnalyticsTracker2> trackerProvider,
                                               javax.inject.Provider<AnalyticsRepository> repositoryProvider,
                                               javax.inject.Provider<AppseePreferences> consentPreferencesProvider,
                                               javax.inject.Provider<ConnectivityMonitor> connectivityProvider) {
    return new AnalyticsTrackerFactory(propertiesProvider,
                                       trackerProvider,
                                       repositoryProvider,
            consentPreferencesProvider,
            connectivityProvider);
  }

  /**
   * The repositoryProvider parameter takes an AnalyticsRepository instance; only trackerProvider
   * is a javax.inject.Provider.
   */
  public static ConsentHelper newInstance(AppseePropertiesProvider propertiesProvider,
                                                 javax.inject.Provider<AnalyticsTracker2> trackerProvider,
                                                 AnalyticsRepository repositoryProvider,
                                                 AppseePreferences consentPreferences,
                                                 ConnectivityMonitor connectivity) {
    return new ConsentHelper(propertiesProvider,
                                    trackerProvider,
                                    repositoryProvider,
                                    consentPreferences,
                                    connectivity);
  }

  @Override
  public ConsentHelper get() {
    // The providers are resolved in constructor-parameter order, skipping the tracker provider,
    // which is passed through as it is.
    return newInstance(propertiesProvider.get(),
                       trackerProvider,
                       repositoryProvider.get(),
            consentPreferencesProvider.get(),
            connectivityProvider.get());
  }
}
