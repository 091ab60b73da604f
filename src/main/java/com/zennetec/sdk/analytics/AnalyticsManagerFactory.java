package com.zennetec.sdk.analytics;

import android.content.res.Resources;

import app.rest.DeviceInfo2;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;

import fg.e_2;

/**
 * Provides instances of {@link AnalyticsManager}.
 */
public final class AnalyticsManagerFactory implements e_2<AnalyticsManager> {
  private final sh.a_2<AnalyticsTracker> trackerProvider;
  private final sh.a_2<Resources> resourcesProvider;
  private final sh.a_2<UserRepository> userRepositoryProvider;
  private final sh.a_2<DeviceInfo2> deviceInfoProvider;
  private final sh.a_2<AnalyticsPrefs> prefsProvider;
  private final sh.a_2<ConnectivityMonitor> connectivityProvider;
  private final sh.a_2<SearchAnalyticsReporter> searchReporterProvider;
  private final sh.a_2<SsoAuthManager> authManagerProvider;

  /**
   * Stores providers only; nothing is resolved until get is called.
   */
  public AnalyticsManagerFactory(sh.a_2<AnalyticsTracker> trackerProvider,
                                 sh.a_2<Resources> resourcesProvider,
                                 sh.a_2<UserRepository> userRepositoryProvider,
                                 sh.a_2<DeviceInfo2> deviceInfoProvider,
                                 sh.a_2<AnalyticsPrefs> prefsProvider,
                                 sh.a_2<ConnectivityMonitor> connectivityProvider,
                                 sh.a_2<SearchAnalyticsReporter> searchReporterProvider,
                                 sh.a_2<SsoAuthManager> authManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.prefsProvider = prefsProvider;
    this.connectivityProvider = connectivityProvider;
    this.searchReporterProvider = searchReporterProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static AnalyticsManagerFactory create(sh.a_2<AnalyticsTracker> trackerProvider,
                                               sh.a_2<Resources> resourcesProvider,
                                               sh.a_2<UserRepository> userRepositoryProvider,
                                               sh.a_2<DeviceInfo2> deviceInfoProvider,
                                               sh.a_2<AnalyticsPrefs> prefsProvider,
                                               sh.a_2<ConnectivityMonitor> connectivityProvider,
                                               sh.a_2<SearchAnalyticsReporter> searchReporterProvider,
                                               sh.a_2<SsoAuthManager> authManagerProvider) {
    return new AnalyticsManagerFactory(trackerProvider,
                                       resourcesProvider,
                                       userRepositoryProvider,
                                       deviceInfoProvider,
                                       prefsProvider,
                                       connectivityProvider,
                                       searchReporterProvider,
                                       authManagerProvider);
  }

  /**
   * The user repository is taken as a dg.a_2 rather than sh.a_2, so the manager receives it in
   * that form.
   */
  public static AnalyticsManager newInstance(sh.a_2<AnalyticsTracker> trackerProvider,
                                             Resources resources,
                                             dg.a_2<UserRepository> userRepository,
                                             DeviceInfo2 deviceInfo,
                                             AnalyticsPrefs prefs,
                                             ConnectivityMonitor connectivity,
                                             SearchAnalyticsReporter searchReporter, sh.a_2<SsoAuthManager> authManagerProvider) {
    return new AnalyticsManager(trackerProvider,
                                resources,
                                userRepository,
                                deviceInfo,
                                prefs,
                                connectivity,
                                searchReporter,
                                authManagerProvider);
  }

  @Override
  public AnalyticsManager get() {
    // The user repository provider is wrapped by fg.d_2.a before being passed; tracker and auth
    // manager stay as providers so they are looked up on each use.
    return newInstance(trackerProvider,
                       resourcesProvider.get(),
                       fg.d_2.a(userRepositoryProvider),
                       deviceInfoProvider.get(),
                       prefsProvider.get(),
                       connectivityProvider.get(),
                       searchReporterProvider.get(),
            authManagerProvider);
  }
}
