package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ConnectivityMonitor;

import fg.e_2;

/**
 * Provides instances of {@link AppseeConsentManager}.
 */
public final class AnalyticsTrackerFactory implements e_2<AppseeConsentManager> {
  private final sh.a_2<AppseePropertiesProvider> propertiesProvider;
  private final sh.a_2<AnalyticsTracker2> trackerProvider;
  private final sh.a_2<AnalyticsRepository> repositoryProvider;
  private final sh.a_2<AppseeConsentPreferences> consentPreferencesProvider;
  private final sh.a_2<ConnectivityMonitor> connectivityProvider;

  /**
   * Holds providers only; nothing is resolved until get is called.
   */
  public AnalyticsTrackerFactory(sh.a_2<AppseePropertiesProvider> propertiesProvider,
                                 sh.a_2<AnalyticsTracker2> trackerProvider,
                                 sh.a_2<AnalyticsRepository> repositoryProvider,
                                 sh.a_2<AppseeConsentPreferences> consentPreferencesProvider,
                                 sh.a_2<ConnectivityMonitor> connectivityProvider) {
    this.propertiesProvider = propertiesProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.consentPreferencesProvider = consentPreferencesProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static AnalyticsTrackerFactory create(sh.a_2<AppseePropertiesProvider> propertiesProvider,
                                               sh.a_2<AnalyticsTracker2> trackerProvider,
                                               sh.a_2<AnalyticsRepository> repositoryProvider,
                                               sh.a_2<AppseeConsentPreferences> consentPreferencesProvider,
                                               sh.a_2<ConnectivityMonitor> connectivityProvider) {
    return new AnalyticsTrackerFactory(propertiesProvider,
                                       trackerProvider,
                                       repositoryProvider,
            consentPreferencesProvider,
            connectivityProvider);
  }

  /**
   * The tracker is passed as a provider, not resolved, so the consent manager can obtain it later
   * rather than at construction.
   */
  public static AppseeConsentManager newInstance(AppseePropertiesProvider propertiesProvider,
                                                 sh.a_2<AnalyticsTracker2> trackerProvider,
                                                 AnalyticsRepository repositoryProvider,
                                                 AppseeConsentPreferences consentPreferences,
                                                 ConnectivityMonitor connectivity) {
    return new AppseeConsentManager(propertiesProvider,
                                    trackerProvider,
                                    repositoryProvider,
                                    consentPreferences,
                                    connectivity);
  }

  @Override
  public AppseeConsentManager get() {
    // All dependencies except the tracker are resolved immediately; the tracker provider is handed
    // through unresolved, so it is looked up only when the consent manager asks for it.
    return newInstance(propertiesProvider.get(),
                       trackerProvider,
                       repositoryProvider.get(),
            consentPreferencesProvider.get(),
            connectivityProvider.get());
  }
}
