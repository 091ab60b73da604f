/*
 * Dependencies reach AlpFragment through these static setters, each writing one fragment field
 * directly, so those fields must not be private. None depends on another or checks for null, so
 * call order is free and a null argument is stored as given.
 */
package app.alp;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowChatSdk;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import app.activity.NotificationHelper;
import app.performance.PerformanceTraceLogger;
import app.support.NetworkMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for AlpFragment. Each method just assigns a field.
 */
public abstract class SectionMembersInjector implements MembersInjector<AlpFragment> {
  public static void injectApiVersion(AlpFragment instance, ApiVersion apiVersion) {
    instance.apiVersion = apiVersion;
  }

  /**
   * The fragment keeps the provider itself and must call get() to obtain a tracker.
   */
  public static void injectAnalyticsProvider(AlpFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectDynamicMenuNavigator(AlpFragment instance,
      DynamicMenuController dynamicMenuNavigator) {
    instance.dynamicMenuNavigator = dynamicMenuNavigator;
  }

  public static void injectChartAccessibilityPrefs(AlpFragment instance,
      ChartAccessibilityPrefs chartAccessibilityPrefs) {
    instance.chartAccessibilityPrefs = chartAccessibilityPrefs;
  }

  public static void injectNotificationHelper(AlpFragment instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectNetworkMonitor(AlpFragment instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectOfflineImageLoader(AlpFragment instance,
      OfflineImageLoader offlineImageLoader) {
    instance.offlineImageLoader = offlineImageLoader;
  }

  public static void injectPerformanceTraceLogger(AlpFragment instance,
      PerformanceTraceLogger performanceTraceLogger) {
    instance.performanceTraceLogger = performanceTraceLogger;
  }

  /**
   * Stored as a factory; the fragment creates its view models from it later.
   */
  public static void injectViewModelFactory(AlpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Plain assignment like the rest; a second call replaces the earlier client.
   */
  public static void injectSdkClient(AlpFragment instance, NowChatSdk sdkClient) {
    instance.sdkClient = sdkClient;
  }
}
