/*
 * Builds AnalyticsManager instances for dagger from eight providers. create and the constructor
 * only store the providers. get() resolves resources, device info, prefs, the connectivity monitor
 * and the search reporter at once, wraps the user repository provider for lazy use, and passes the
 * tracker and auth manager providers through unchanged; newInstance then constructs a new manager.
 * Because the lazy wrapper is created inside get(), each manager gets its own memoizing wrapper.
 */
package com.zennetec.sdk.analytics;

import android.content.res.Resources;

import app.rest.MobileDeviceInfo;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

/**
 * Provides instances of {@link AnalyticsManager}.
 */
public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  /**
   * This is kept as a provider and handed to the manager, which calls get() for every event and
   * skips the event when the result is null.
   */
  private final javax.inject.Provider<AnalyticsTracker> trackerProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  /**
   * This is declared as a Provider, but the manager expects dagger.Lazy, so get() converts it. The
   * repository is therefore not obtained until the manager first checks offline state or the user
   * sys id.
   */
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<MobileDeviceInfo> deviceInfoProvider;
  private final javax.inject.Provider<AnalyticsPrefs> prefsProvider;
  private final javax.inject.Provider<ConnectivityMonitor> connectivityProvider;
  private final javax.inject.Provider<SearchAnalyticsReporter> searchReporterProvider;
  /**
   * This is also passed on as a provider. The manager calls get() each time a session starts or
   * ends and then calls isAuthorized on the result.
   */
  private final javax.inject.Provider<SsoAuthManager> authManagerProvider;

  /**
   * Stores the providers without resolving any of them, so building the factory creates no
   * dependencies.
   */
  public AnalyticsManagerFactory(javax.inject.Provider<AnalyticsTracker> trackerProvider,
                                 javax.inject.Provider<Resources> resourcesProvider,
                                 javax.inject.Provider<UserRepository> userRepositoryProvider,
                                 javax.inject.Provider<MobileDeviceInfo> deviceInfoProvider,
                                 javax.inject.Provider<AnalyticsPrefs> prefsProvider,
                                 javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                 javax.inject.Provider<SearchAnalyticsReporter> searchReporterProvider,
                                 javax.inject.Provider<SsoAuthManager> authManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.prefsProvider = prefsProvider;
    this.connectivityProvider = connectivityProvider;
    this.searchReporterProvider = searchReporterProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static AnalyticsManagerFactory create(javax.inject.Provider<AnalyticsTracker> trackerProvider,
                                               javax.inject.Provider<Resources> resourcesProvider,
                                               javax.inject.Provider<UserRepository> userRepositoryProvider,
                                               javax.inject.Provider<MobileDeviceInfo> deviceInfoProvider,
                                               javax.inject.Provider<AnalyticsPrefs> prefsProvider,
                                               javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                               javax.inject.Provider<SearchAnalyticsReporter> searchReporterProvider,
                                               javax.inject.Provider<SsoAuthManager> authManagerProvider) {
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
   * The user repository is taken as a dagger.Lazy rather than javax.inject.Provider, so the manager receives it in
   * that form.
   */
  public static AnalyticsManager newInstance(javax.inject.Provider<AnalyticsTracker> trackerProvider,
                                             Resources resources,
                                             dagger.Lazy<UserRepository> userRepository,
                                             MobileDeviceInfo deviceInfo,
                                             AnalyticsPrefs prefs,
                                             ConnectivityMonitor connectivity,
                                             SearchAnalyticsReporter searchReporter, javax.inject.Provider<SsoAuthManager> authManagerProvider) {
    // Callers that bypass get() must supply the repository already wrapped as dagger.Lazy, and the
    // tracker and auth manager as providers.
    return new AnalyticsManager(trackerProvider,
                                resources,
                                userRepository,
                                deviceInfo,
                                prefs,
                                connectivity,
                                searchReporter,
                                authManagerProvider);
  }

  /**
   * Each call resolves the five eager providers again, so the manager receives whatever instances
   * those providers return at that time.
   */
  @Override
  public AnalyticsManager get() {
    // The user repository provider is wrapped by dagger.internal.DoubleCheck.lazy before being passed; tracker and auth
    // manager stay as providers so they are looked up on each use.
    return newInstance(trackerProvider,
                       resourcesProvider.get(),
                       dagger.internal.DoubleCheck.lazy(userRepositoryProvider),
                       deviceInfoProvider.get(),
                       prefsProvider.get(),
                       connectivityProvider.get(),
                       searchReporterProvider.get(),
            authManagerProvider);
  }
}
