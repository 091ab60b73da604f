/*
 * Dagger factory for OfflineBackgroundSyncManager. get resolves the Context, NetworkMonitor,
 * ServiceNow, ForegroundServiceLauncher, DownloadSnackbarState and OfflineModeController at once.
 * It passes the UserOfflinePreferences, ServerPropertiesPreferences, OfflineManager and
 * AnalyticsTracker2 providers through unresolved, so the manager reads those only when it needs
 * them. create only stores the ten providers, and newInstance is the direct constructor call that
 * get uses.
 */
package app.offline;

import android.content.Context;

import app.offline2.UserOfflinePreferences;
import app.support.NetworkMonitor;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineManagerFactory implements Factory<OfflineBackgroundSyncManager> {
  /**
   * There are ten providers, one for each OfflineBackgroundSyncManager constructor argument, kept
   * in the same order that newInstance takes them.
   */
  private final Provider<Context> contextProvider;
  private final Provider<UserOfflinePreferences> userOfflinePreferencesProvider;
  private final Provider<ServerPropertiesPreferences> serverPropertiesPreferencesProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<ServiceNow> serviceNowProvider;
  private final Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider;
  /**
   * get resolves this provider once per call, so each manager keeps the single
   * DownloadSnackbarState it was given.
   */
  private final Provider<DownloadSnackbarState> snackbarStateProvider;
  private final Provider<OfflineModeController> offlineModeControllerProvider;
  /**
   * This provider is forwarded as is, so the OfflineManager is not created when the sync manager
   * is built.
   */
  private final Provider<OfflineManager> offlineManagerProvider;
  private final Provider<AnalyticsTracker2> analyticsProvider;

  public OfflineManagerFactory(
      Provider<Context> contextProvider,
      Provider<UserOfflinePreferences> userOfflinePreferencesProvider,
      Provider<ServerPropertiesPreferences> serverPropertiesPreferencesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceNow> serviceNowProvider,
      Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider,
      Provider<DownloadSnackbarState> snackbarStateProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.userOfflinePreferencesProvider = userOfflinePreferencesProvider;
    this.serverPropertiesPreferencesProvider = serverPropertiesPreferencesProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.foregroundServiceLauncherProvider = foregroundServiceLauncherProvider;
    this.snackbarStateProvider = snackbarStateProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OfflineManagerFactory create(
      Provider<Context> contextProvider,
      Provider<UserOfflinePreferences> userOfflinePreferencesProvider,
      Provider<ServerPropertiesPreferences> serverPropertiesPreferencesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceNow> serviceNowProvider,
      Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider,
      Provider<DownloadSnackbarState> snackbarStateProvider,
      Provider<OfflineModeController> offlineModeControllerProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    // Nothing is resolved here; no dependency is touched until get runs.
    return
        new OfflineManagerFactory(contextProvider, userOfflinePreferencesProvider, serverPropertiesPreferencesProvider, networkMonitorProvider, serviceNowProvider, foregroundServiceLauncherProvider, snackbarStateProvider, offlineModeControllerProvider, offlineManagerProvider, analyticsProvider);
  }

  /**
   * Some parameters are named ...Provider even though they are plain instances; for example,
   * networkMonitorProvider is a NetworkMonitor. Only the four parameters declared as Provider are
   * deferred.
   */
  public static OfflineBackgroundSyncManager newInstance(
      Context context, Provider<UserOfflinePreferences> userOfflinePreferencesProvider, Provider<ServerPropertiesPreferences> serverPropertiesPreferencesProvider, NetworkMonitor networkMonitorProvider, ServiceNow serviceNowProvider, ForegroundServiceLauncher foregroundServiceLauncherProvider, DownloadSnackbarState snackbarStateProvider, OfflineModeController offlineModeControllerProvider, Provider<OfflineManager> offlineManagerProvider, Provider<AnalyticsTracker2> analyticsProvider) {
    return
        new OfflineBackgroundSyncManager(context, userOfflinePreferencesProvider, serverPropertiesPreferencesProvider, networkMonitorProvider, serviceNowProvider, foregroundServiceLauncherProvider, snackbarStateProvider, offlineModeControllerProvider, offlineManagerProvider, analyticsProvider);
  }

  @Override
  public OfflineBackgroundSyncManager get() {
    // Each call creates a new manager and calls get on six providers. The other four are
    // forwarded, so the timing of those reads is left to the manager.
    return newInstance(contextProvider.get(), userOfflinePreferencesProvider, serverPropertiesPreferencesProvider, networkMonitorProvider.get(), serviceNowProvider.get(), foregroundServiceLauncherProvider.get(), snackbarStateProvider.get(), offlineModeControllerProvider.get(), offlineManagerProvider, analyticsProvider);
  }
}
