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

/**
 * Context, network monitor, SDK, launcher, snackbar state and offline-mode controller are resolved
 * on every get(); the preferences, server properties, offline manager and analytics providers are
 * passed unresolved so the sync manager reads them only when it uses them.
 */
public final class OfflineManagerFactory implements Factory<OfflineBackgroundSyncManager> {
  private final Provider<Context> contextProvider;
  private final Provider<UserOfflinePreferences> networkProvider;
  private final Provider<ServerPropertiesPreferences> settingsProvider;
  private final Provider<NetworkMonitor> connectivityProvider;
  private final Provider<ServiceNow> sdkConfigProvider;
  private final Provider<ForegroundServiceLauncher> outboxStoreProvider;
  private final Provider<DownloadSnackbarState> snackbarStateProvider;
  private final Provider<OfflineModeController> appStateProvider;
  private final Provider<OfflineManager> outboxProvider;
  private final Provider<AnalyticsTracker2> analyticsProvider;

  public OfflineManagerFactory(
      Provider<Context> contextProvider,
      Provider<UserOfflinePreferences> networkProvider,
      Provider<ServerPropertiesPreferences> settingsProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<ServiceNow> sdkConfigProvider,
      Provider<ForegroundServiceLauncher> outboxStoreProvider,
      Provider<DownloadSnackbarState> snackbarStateProvider,
      Provider<OfflineModeController> appStateProvider,
      Provider<OfflineManager> outboxProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.outboxStoreProvider = outboxStoreProvider;
    this.snackbarStateProvider = snackbarStateProvider;
    this.appStateProvider = appStateProvider;
    this.outboxProvider = outboxProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OfflineManagerFactory create(
      Provider<Context> contextProvider,
      Provider<UserOfflinePreferences> networkProvider,
      Provider<ServerPropertiesPreferences> settingsProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<ServiceNow> sdkConfigProvider,
      Provider<ForegroundServiceLauncher> outboxStoreProvider,
      Provider<DownloadSnackbarState> snackbarStateProvider,
      Provider<OfflineModeController> appStateProvider,
      Provider<OfflineManager> outboxProvider,
      Provider<AnalyticsTracker2> analyticsProvider) {
    return
        new OfflineManagerFactory(contextProvider, networkProvider, settingsProvider, connectivityProvider, sdkConfigProvider, outboxStoreProvider, snackbarStateProvider, appStateProvider, outboxProvider, analyticsProvider);
  }

  /**
   * The argument order must match the OfflineBackgroundSyncManager constructor exactly; several
   * parameters share the provider type, so a swap of two of them would still compile.
   */
  public static OfflineBackgroundSyncManager newInstance(
      Context context, Provider<UserOfflinePreferences> networkProvider, Provider<ServerPropertiesPreferences> settingsProvider, NetworkMonitor connectivityProvider, ServiceNow sdkConfigProvider, ForegroundServiceLauncher outboxStoreProvider, DownloadSnackbarState snackbarStateProvider, OfflineModeController appStateProvider, Provider<OfflineManager> outboxProvider, Provider<AnalyticsTracker2> analyticsProvider) {
    return
        new OfflineBackgroundSyncManager(context, networkProvider, settingsProvider, connectivityProvider, sdkConfigProvider, outboxStoreProvider, snackbarStateProvider, appStateProvider, outboxProvider, analyticsProvider);
  }

  /**
   * Each call builds a new sync manager and resolves six providers, so any scoping must come from
   * the caller.
   */
  @Override
  public OfflineBackgroundSyncManager get() {
    return newInstance(contextProvider.get(), networkProvider, settingsProvider, connectivityProvider.get(), sdkConfigProvider.get(), outboxStoreProvider.get(), snackbarStateProvider.get(), appStateProvider.get(), outboxProvider, analyticsProvider);
  }
}
