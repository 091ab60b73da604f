package com.zennetec.mobilesky.ui.velvirex;

import android.webkit.CookieManager;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.velvirex.VelvirexBridge;
import com.zennetec.velvirex.VelvirexButtonIcons;
import com.zennetec.velvirex.VelvirexHomeButtonGenerator;
import com.zennetec.velvirex.VelvirexWebViewClient;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.storage.FileStorage;

import app.config.PermissionDelegate;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.main.LocalStore;
import app.performance.PerformanceTraceLogger;
import app.support.FirebaseLogger;
import app.theme.ColorScheme;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.io.File;

/**
 * Injection helpers for VelvirexWebViewFragment. Each method assigns one package-visible field
 * directly with no checks. The field names stand as declared on the fragment, even where they
 * differ from the injected type.
 */
public abstract class VelvirexWebFragmentMembersInjector implements
    MembersInjector<VelvirexWebViewFragment> {

  public static void setAnalyticsSource(VelvirexWebViewFragment instance,
      Provider<AnalyticsTracker2> analyticsSource) {
    // A provider is stored so the tracker is fetched only when it is used.
    instance.analyticsTrackerProvider = analyticsSource;
  }

  public static void setCacheDir(VelvirexWebViewFragment instance, File cacheDir) {
    instance.downloadDirectory = cacheDir;
  }

  public static void setBridge(VelvirexWebViewFragment instance, VelvirexBridge bridge) {
    instance.velvirexBridge = bridge;
  }

  public static void setButtonIcons(VelvirexWebViewFragment instance,
      VelvirexButtonIcons buttonIcons) {
    instance.buttonIcons = buttonIcons;
  }

  public static void setBackHandler(VelvirexWebViewFragment instance,
      VelvirexWebViewFragment.FlowEndedListener backHandler) {
    // The listener is called when a web flow ends.
    instance.flowListener = backHandler;
  }

  public static void setHomeButtonGenerator(VelvirexWebViewFragment instance,
      VelvirexHomeButtonGenerator homeButtonGenerator) {
    instance.homeButtonGenerator = homeButtonGenerator;
  }

  public static void setWebViewClient(VelvirexWebViewFragment instance,
      VelvirexWebViewClient webViewClient) {
    instance.webViewClient = webViewClient;
  }

  public static void setLocalizer(VelvirexWebViewFragment instance, LocalStore localizer) {
    instance.pageLoadTimer = localizer;
  }

  public static void setStorage(VelvirexWebViewFragment instance, FileStorage storage) {
    instance.attachmentStorage = storage;
  }

  public static void setErrorReporter(VelvirexWebViewFragment instance,
      FirebaseLogger errorReporter) {
    instance.logoutReporter = errorReporter;
  }

  /**
   * The LinkRouter instance is stored under the name sessionInfo.
   */
  public static void setSessionInfo(VelvirexWebViewFragment instance, LinkRouter sessionInfo) {
    instance.flowLauncher = sessionInfo;
  }

  public static void setUrlAllowList(VelvirexWebViewFragment instance,
      ManagedLinkHandler urlAllowList) {
    instance.urlRouter = urlAllowList;
  }

  public static void setRequestHelper(VelvirexWebViewFragment instance,
      LocaleHelper requestHelper) {
    instance.cacheManager = requestHelper;
  }

  /**
   * The PerformanceTraceLogger is stored as authHelper.
   */
  public static void setAuthHelper(VelvirexWebViewFragment instance,
      PerformanceTraceLogger authHelper) {
    instance.analyticsLogger = authHelper;
  }

  public static void setPermissionHelper(VelvirexWebViewFragment instance,
      PermissionDelegate permissionHelper) {
    instance.permissionChecker = permissionHelper;
  }

  public static void setLogoutHandler(VelvirexWebViewFragment instance,
      ServiceNow logoutHandler) {
    instance.sessionClient = logoutHandler;
  }

  public static void setConfigStore(VelvirexWebViewFragment instance,
      ColorScheme configStore) {
    // The ColorScheme is stored as configStore.
    instance.themeProvider = configStore;
  }

  public static void setConnectivity(VelvirexWebViewFragment instance,
      OfflineModeController connectivity) {
    instance.connectivity = connectivity;
  }

  public static void setViewModelFactory(VelvirexWebViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory is kept for creating the fragment's view models.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setCookieManager(VelvirexWebViewFragment instance,
      CookieManager cookieManager) {
    // The injected CookieManager is stored as given, without any setup here.
    instance.cookieManager = cookieManager;
  }

  public static void setDeviceState(VelvirexWebViewFragment instance,
      OfflineModeController deviceState) {
    instance.deviceState = deviceState;
  }
}
