/*
 * Static setters that fill TabsActivity's fields directly, as Dagger's MembersInjector expects.
 * Each method writes exactly one field and does nothing else, so the methods can run in any order
 * among themselves. Arguments are not checked, and a null is stored as given. Most dependencies
 * arrive as ready objects. The analytics tracker and the SDK arrive as providers, so those are
 * resolved only when they are asked for.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.push.ActionLauncher;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import com.zennetec.sdk.NowChatSdk;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.MembersInjector;

import analytics.AppseePreferencesPresenter;

import app.theme.ColorScheme;

import app.screen.DestinationRouter;
import app.screen.ScreenFragmentFactory;

import javax.inject.Provider;

import app.performance.PerformanceTraceLogger;

public abstract class TabsActivityInjector implements MembersInjector<TabsActivity> {
  /**
   * A provider is stored rather than a tracker, the same way FragmentNavigator keeps it.
   * FragmentNavigator calls get at each screen switch and handles a null result.
   */
  public static void injectAnalyticsProvider(TabsActivity instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectAppseePreferencesPresenter(TabsActivity instance, AppseePreferencesPresenter appseePreferencesPresenter) {
    instance.appseePreferencesPresenter = appseePreferencesPresenter;
  }

  public static void injectCacheManagementObserver(TabsActivity instance,
      CacheManagementLifecycleObserver cacheManagementObserver) {
    instance.cacheManagementObserver = cacheManagementObserver;
  }

  /**
   * ScreenFragmentFactory is the same type that FragmentNavigator calls createDestinationFragment
   * on to build a fragment for an entry's destination.
   */
  public static void injectScreenFragmentFactory(TabsActivity instance,
      ScreenFragmentFactory screenFragmentFactory) {
    instance.screenFragmentFactory = screenFragmentFactory;
  }

  /**
   * The navigator stored here depends on its own fields being set through
   * FragmentNavigatorInjector. Its navigate reads the destination factory and the analytics
   * provider.
   */
  public static void injectFragmentNavigator(TabsActivity instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectGeolocationInitializer(TabsActivity instance,
      GeolocationInitializer geolocationInitializer) {
    instance.geolocationInitializer = geolocationInitializer;
  }

  public static void injectMobileUiRulesObserver(TabsActivity instance,
      MobileUIRulesLifecycleObserver mobileUiRulesObserver) {
    instance.mobileUiRulesObserver = mobileUiRulesObserver;
  }

  public static void injectNotificationAppseeTracker(TabsActivity instance,
      ActionLauncher notificationAppseeTracker) {
    instance.notificationAppseeTracker = notificationAppseeTracker;
  }

  public static void injectNotificationManager(TabsActivity instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * OfflineModeController is stored under the name connectivityMonitor. DynamicMenuController
   * observes getOfflineState on this same type.
   */
  public static void injectConnectivityMonitor(TabsActivity instance,
      OfflineModeController connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectOfflineSnackbarObserver(TabsActivity instance,
      OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  public static void injectOutboxViewModel(TabsActivity instance,
      OutboxViewModel outboxViewModel) {
    instance.outboxViewModel = outboxViewModel;
  }

  public static void injectTracingHelper(TabsActivity instance,
      PerformanceTraceLogger tracingHelper) {
    instance.tracingHelper = tracingHelper;
  }

  public static void injectPinManager(TabsActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectNotificationRepository(TabsActivity instance,
      PushNotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectSecurityPolicyHolder(TabsActivity instance,
      SecurityPolicy securityPolicyHolder) {
    instance.securityPolicyHolder = securityPolicyHolder;
  }

  public static void injectDestinationRouter(TabsActivity instance,
      DestinationRouter destinationRouter) {
    instance.destinationRouter = destinationRouter;
  }

  public static void injectColorScheme(TabsActivity instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectThemeHelper(TabsActivity instance, ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  /**
   * A ViewModelProvider.Factory is what androidx ViewModelProvider calls to construct view model
   * instances.
   */
  public static void injectViewModelFactory(TabsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The SDK is kept behind a provider, so the instance is obtained at each get call rather than at
   * injection time.
   */
  public static void injectSdkProvider(TabsActivity instance, Provider<NowChatSdk> sdkProvider) {
    instance.sdkProvider = sdkProvider;
  }

  public static void injectWebViewCachePrimer(TabsActivity instance,
      WebViewCachePrimer webViewCachePrimer) {
    instance.webViewCachePrimer = webViewCachePrimer;
  }
}
