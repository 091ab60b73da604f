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
  public static void injectSession(AlpFragment instance, ApiVersion sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAnalyticsLazy(AlpFragment instance,
      Provider<AnalyticsTracker2> analyticsLazy) {
    instance.analyticsLazy = analyticsLazy;
  }

  public static void injectDynamicMenuNavigator(AlpFragment instance,
      DynamicMenuController dynamicMenuNavigator) {
    instance.dynamicMenuNavigator = dynamicMenuNavigator;
  }

  public static void injectPreferences(AlpFragment instance, ChartAccessibilityPrefs dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectNotificationHelper(AlpFragment instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectNetworkMonitor(AlpFragment instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectClock(AlpFragment instance, OfflineImageLoader appNavigator) {
    instance.appNavigator = appNavigator;
  }

  /**
   * The PerformanceTraceLogger is stored in the offlineStore field.
   */
  public static void injectTracker(AlpFragment instance, PerformanceTraceLogger offlineStore) {
    instance.offlineStore = offlineStore;
  }

  public static void injectViewModelFactory(AlpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSdkClient(AlpFragment instance, NowChatSdk sdkClient) {
    instance.sdkClient = sdkClient;
  }
}
