package app.offline;

import android.content.Context;

import app.offline2.UserOfflinePreferences;
import app.support.NetworkMonitor;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import fg.e_2;

import sh.a_2;

/**
 * Context, network monitor, SDK, launcher, snackbar state and offline-mode controller are resolved
 * on every get(); the preferences, server properties, offline manager and analytics providers are
 * passed unresolved so the sync manager reads them only when it uses them.
 */
public final class OfflineManagerFactory implements e_2<OfflineBackgroundSyncManager> {
  private final a_2<Context> contextProvider;
  private final a_2<UserOfflinePreferences> networkProvider;
  private final a_2<ServerPropertiesPreferences> settingsProvider;
  private final a_2<NetworkMonitor> connectivityProvider;
  private final a_2<ServiceNow> sdkConfigProvider;
  private final a_2<ForegroundServiceLauncher> outboxStoreProvider;
  private final a_2<DownloadSnackbarState> snackbarStateProvider;
  private final a_2<OfflineModeController> appStateProvider;
  private final a_2<OfflineManager> outboxProvider;
  private final a_2<AnalyticsTracker2> analyticsProvider;

  public OfflineManagerFactory(
      a_2<Context> contextProvider,
      a_2<UserOfflinePreferences> networkProvider,
      a_2<ServerPropertiesPreferences> settingsProvider,
      a_2<NetworkMonitor> connectivityProvider,
      a_2<ServiceNow> sdkConfigProvider,
      a_2<ForegroundServiceLauncher> outboxStoreProvider,
      a_2<DownloadSnackbarState> snackbarStateProvider,
      a_2<OfflineModeController> appStateProvider,
      a_2<OfflineManager> outboxProvider,
      a_2<AnalyticsTracker2> analyticsProvider) {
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
      a_2<Context> contextProvider,
      a_2<UserOfflinePreferences> networkProvider,
      a_2<ServerPropertiesPreferences> settingsProvider,
      a_2<NetworkMonitor> connectivityProvider,
      a_2<ServiceNow> sdkConfigProvider,
      a_2<ForegroundServiceLauncher> outboxStoreProvider,
      a_2<DownloadSnackbarState> snackbarStateProvider,
      a_2<OfflineModeController> appStateProvider,
      a_2<OfflineManager> outboxProvider,
      a_2<AnalyticsTracker2> analyticsProvider) {
    return
        new OfflineManagerFactory(contextProvider, networkProvider, settingsProvider, connectivityProvider, sdkConfigProvider, outboxStoreProvider, snackbarStateProvider, appStateProvider, outboxProvider, analyticsProvider);
  }

  /**
   * The argument order must match the OfflineBackgroundSyncManager constructor exactly; several
   * parameters share the provider type, so a swap of two of them would still compile.
   */
  public static OfflineBackgroundSyncManager newInstance(
      Context context, a_2<UserOfflinePreferences> networkProvider, a_2<ServerPropertiesPreferences> settingsProvider, NetworkMonitor connectivityProvider, ServiceNow sdkConfigProvider, ForegroundServiceLauncher outboxStoreProvider, DownloadSnackbarState snackbarStateProvider, OfflineModeController appStateProvider, a_2<OfflineManager> outboxProvider, a_2<AnalyticsTracker2> analyticsProvider) {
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
