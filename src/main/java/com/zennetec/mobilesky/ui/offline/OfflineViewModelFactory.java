/*
 * Dagger-style factory that builds OfflineViewModel instances from eleven providers. get resolves
 * ten of the providers when it is called and passes the analytics provider through unresolved, so
 * the view model looks up the tracker inside each tracking method. create wraps a set of providers
 * into a factory, and newInstance calls the package-private constructor for callers that already
 * hold the dependencies.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import app.offline.OfflineBackgroundSyncManager;
import app.offline2.OfflineDownloadStatusRepository;
import app.offline2.UserOfflinePreferences;
import app.support.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineViewModelFactory implements Factory<OfflineViewModel> {
  /**
   * Every dependency is held as a Provider, so nothing is resolved until get is called, and each
   * call to get asks every provider again.
   */
  private final Provider<OfflineManager> offlineManager;

  private final Provider<OutboxViewModel> outboxManager;

  private final Provider<OfflineCacheManager> cacheController;

  private final Provider<OfflineDownloadStatusRepository> downloadController;

  private final Provider<OfflineModeController> connectivity;

  private final Provider<OfflineSyncViewModel> clearHandler;

  private final Provider<SkyNowApp> app;

  private final Provider<OfflineBackgroundSyncManager> backgroundDownloader;

  private final Provider<UserOfflinePreferences> preferences;

  private final Provider<NetworkMonitor> networkMonitor;

  private final Provider<AnalyticsTracker2> analytics;

  /**
   * Only stores the providers; none of them is called here.
   */
  public OfflineViewModelFactory(Provider<OfflineManager> offlineManager,
      Provider<OutboxViewModel> outboxManager,
      Provider<OfflineCacheManager> cacheController,
      Provider<OfflineDownloadStatusRepository> downloadController,
      Provider<OfflineModeController> connectivity,
      Provider<OfflineSyncViewModel> clearHandler,
      Provider<SkyNowApp> app,
      Provider<OfflineBackgroundSyncManager> backgroundDownloader,
      Provider<UserOfflinePreferences> preferences,
      Provider<NetworkMonitor> networkMonitor,
      Provider<AnalyticsTracker2> analytics) {
    this.offlineManager = offlineManager;
    this.outboxManager = outboxManager;
    this.cacheController = cacheController;
    this.downloadController = downloadController;
    this.connectivity = connectivity;
    this.clearHandler = clearHandler;
    this.app = app;
    this.backgroundDownloader = backgroundDownloader;
    this.preferences = preferences;
    this.networkMonitor = networkMonitor;
    this.analytics = analytics;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static OfflineViewModelFactory create(Provider<OfflineManager> offlineManager,
      Provider<OutboxViewModel> outboxManager,
      Provider<OfflineCacheManager> cacheController,
      Provider<OfflineDownloadStatusRepository> downloadController,
      Provider<OfflineModeController> connectivity,
      Provider<OfflineSyncViewModel> clearHandler,
      Provider<SkyNowApp> app,
      Provider<OfflineBackgroundSyncManager> backgroundDownloader,
      Provider<UserOfflinePreferences> preferences,
      Provider<NetworkMonitor> networkMonitor,
      Provider<AnalyticsTracker2> analytics) {
    return new OfflineViewModelFactory(offlineManager, outboxManager, cacheController,
        downloadController, connectivity, clearHandler, app, backgroundDownloader, preferences, networkMonitor, analytics);
  }

  /**
   * Takes resolved dependencies, except analytics, which stays a Provider to match the view
   * model's constructor.
   */
  public static OfflineViewModel newInstance(OfflineManager offlineManager,
      OutboxViewModel outboxManager,
      OfflineCacheManager cacheController,
      OfflineDownloadStatusRepository downloadController,
      OfflineModeController connectivity,
      OfflineSyncViewModel clearHandler,
      SkyNowApp app,
      OfflineBackgroundSyncManager backgroundDownloader,
      UserOfflinePreferences preferences,
      NetworkMonitor networkMonitor,
      Provider<AnalyticsTracker2> analytics) {
    return new OfflineViewModel(offlineManager, outboxManager, cacheController, downloadController,
        connectivity, clearHandler, app, backgroundDownloader, preferences, networkMonitor, analytics);
  }

  /**
   * A null from any provider is passed straight through. The view model allows a null offline
   * manager, cache controller or status repository, but dereferences connectivity, the network
   * monitor, the outbox and the preferences in its constructor.
   */
  @Override
  public OfflineViewModel get() {
      return newInstance(offlineManager.get(), outboxManager.get(), cacheController.get(),
              downloadController.get(), connectivity.get(), clearHandler.get(),
              app.get(), backgroundDownloader.get(), preferences.get(), networkMonitor.get(), analytics);
  }
}
