/*
 * Static setters that fill VelvirexWebViewFragment's collaborators, one field per method. They
 * cover the web view client and bridge, storage and download directory, link routing, logging,
 * theming, permissions, cookies, connectivity and a view model factory. No setter calls into the
 * value it receives, so the setters here do not depend on each other's order.
 */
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
 * directly with no checks.
 */
public abstract class VelvirexWebFragmentMembersInjector implements
    MembersInjector<VelvirexWebViewFragment> {

  /**
   * The provider itself is stored, so no tracker is resolved when this setter runs.
   */
  public static void setAnalyticsTrackerProvider(VelvirexWebViewFragment instance,
      Provider<AnalyticsTracker2> analyticsTrackerProvider) {
    instance.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Only the File reference is stored; this setter does not create or check the directory.
   */
  public static void setDownloadDirectory(VelvirexWebViewFragment instance, File downloadDirectory) {
    instance.downloadDirectory = downloadDirectory;
  }

  public static void setVelvirexBridge(VelvirexWebViewFragment instance, VelvirexBridge velvirexBridge) {
    instance.velvirexBridge = velvirexBridge;
  }

  public static void setButtonIcons(VelvirexWebViewFragment instance,
      VelvirexButtonIcons buttonIcons) {
    instance.buttonIcons = buttonIcons;
  }

  /**
   * VelvirexNavigationHandler is one FlowEndedListener. When it is set, ending a flow closes the
   * session and finishes or backs out of the host activity.
   */
  public static void setFlowListener(VelvirexWebViewFragment instance,
      VelvirexWebViewFragment.FlowEndedListener flowListener) {
    instance.flowListener = flowListener;
  }

  public static void setHomeButtonGenerator(VelvirexWebViewFragment instance,
      VelvirexHomeButtonGenerator homeButtonGenerator) {
    instance.homeButtonGenerator = homeButtonGenerator;
  }

  public static void setWebViewClient(VelvirexWebViewFragment instance,
      VelvirexWebViewClient webViewClient) {
    instance.webViewClient = webViewClient;
  }

  public static void setLocalStore(VelvirexWebViewFragment instance, LocalStore localStore) {
    instance.localStore = localStore;
  }

  public static void setAttachmentStorage(VelvirexWebViewFragment instance, FileStorage attachmentStorage) {
    instance.attachmentStorage = attachmentStorage;
  }

  /**
   * The same logger type that AuthenticatedWebView uses to log a token failure.
   */
  public static void setFirebaseLogger(VelvirexWebViewFragment instance,
      FirebaseLogger firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  public static void setLinkRouter(VelvirexWebViewFragment instance, LinkRouter linkRouter) {
    instance.linkRouter = linkRouter;
  }

  /**
   * The same link handler type that AuthenticatedWebView asks, through shouldOpenInApp, whether a
   * URL may load in the app.
   */
  public static void setManagedLinkHandler(VelvirexWebViewFragment instance,
      ManagedLinkHandler managedLinkHandler) {
    instance.managedLinkHandler = managedLinkHandler;
  }

  public static void setLocaleHelper(VelvirexWebViewFragment instance,
      LocaleHelper localeHelper) {
    instance.localeHelper = localeHelper;
  }

  public static void setAnalyticsLogger(VelvirexWebViewFragment instance,
      PerformanceTraceLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The same permission type that VelvirexWebChromeClient uses to check and request location
   * permissions.
   */
  public static void setPermissionChecker(VelvirexWebViewFragment instance,
      PermissionDelegate permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  /**
   * The same type that AuthenticatedWebView calls reset() on when a token request fails.
   */
  public static void setServiceNow(VelvirexWebViewFragment instance,
      ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void setThemeProvider(VelvirexWebViewFragment instance,
      ColorScheme themeProvider) {
    instance.themeProvider = themeProvider;
  }

  /**
   * Writes the connectivity field. setOfflineModeController writes a separate field of the same
   * type, so each needs its own call.
   */
  public static void setConnectivity(VelvirexWebViewFragment instance,
      OfflineModeController connectivity) {
    instance.connectivity = connectivity;
  }

  public static void setViewModelFactory(VelvirexWebViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * CookieManager is the platform's cookie store for WebView.
   */
  public static void setCookieManager(VelvirexWebViewFragment instance,
      CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void setOfflineModeController(VelvirexWebViewFragment instance,
      OfflineModeController offlineModeController) {
    instance.offlineModeController = offlineModeController;
  }
}
