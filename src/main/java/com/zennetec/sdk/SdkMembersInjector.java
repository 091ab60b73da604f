/*
 * Writes dependencies into a ConnectivityMonitor one field at a time, through static setters that
 * take the target instance as their first argument. Each setter makes a single plain assignment
 * with no null check, no validation and no synchronization, so a second call overwrites the
 * earlier value and passing null leaves the field null. The class sits in the same package as
 * ConnectivityMonitor, which lets it write fields that ServiceNow later reads, either through
 * getters or directly. The setters do not depend on each other, so the order in which they are
 * called does not affect the assignments.
 */
package com.zennetec.sdk;

import android.os.Handler;

import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.analytics.AppseePropertiesProvider;
import com.zennetec.sdk.analytics.SearchAnalyticsReporter;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.push.PushSettingsRepository;
import com.zennetec.sdk.utils.RootDeviceGuard;
import app.download.AttachmentDownloader;
import impersonation2.ImpersonationManager;
import impersonation.ImpersonationRefresher;
import app.lifecycle.BackgroundTimer;
import app.main.MapDownloader;
import app.offline2.OfflineDownloadStatusRepository;
import push.CommonPushService;
import push2.PushRegistrationManager;
import document.rules.DocumentRulesProcessor;
import schedule.ScheduleManager;
import app.script.JsEnvironmentManager;
import app.script.ScriptLibraryLoader;

import java.net.CookieManager;
import java.util.Map;

/**
 * Static setters that each write one field of a ConnectivityMonitor.
 */
public abstract class SdkMembersInjector implements dagger.MembersInjector<ConnectivityMonitor> {
  /**
   * ServiceNow.getScriptLibraryLoader reads this field directly, so callers of that getter receive
   * exactly what is set here.
   */
  public static void setScriptLoader(ConnectivityMonitor instance,
      ScriptLibraryLoader scriptLoader) {
    instance.scriptLoader = scriptLoader;
  }

  public static void setEventSink(ConnectivityMonitor instance,
      SearchAnalyticsReporter eventSink) {
    instance.eventSink = eventSink;
  }

  /**
   * Stores the provider itself rather than a resolved ServerPropertiesPreferences. Each use has to
   * call get() on it, so the preferences object is obtained at the point of use, not at injection
   * time.
   */
  public static void setPropertiesProvider(ConnectivityMonitor instance,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  /**
   * Only the reference is assigned, so later changes made through that same map object are seen by
   * the monitor.
   */
  public static void setAttributes(ConnectivityMonitor instance,
      Map<String, Object> attributes) {
    instance.attributes = attributes;
  }

  /**
   * ServiceNow dereferences nowChatSdk without a null check in setChatTheme, setPreferences and
   * getSessionRequest whenever a monitor exists, so this field needs a value before any of those
   * run.
   */
  public static void setNowChatSdk(ConnectivityMonitor instance, NowChatSdk nowChatSdk) {
    instance.nowChatSdk = nowChatSdk;
  }

  public static void setScheduleManager(ConnectivityMonitor instance,
      ScheduleManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }

  public static void setAnalyticsTracker(ConnectivityMonitor instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setAnalyticsManager(ConnectivityMonitor instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setAnalyticsTracker2(ConnectivityMonitor instance,
      AnalyticsTracker2 analyticsTracker2) {
    instance.analyticsTracker2 = analyticsTracker2;
  }

  public static void setAppseePropertiesProvider(ConnectivityMonitor instance,
      AppseePropertiesProvider appseePropertiesProvider) {
    instance.appseePropertiesProvider = appseePropertiesProvider;
  }

  public static void setAttachmentDownloader(ConnectivityMonitor instance,
      AttachmentDownloader attachmentDownloader) {
    instance.attachmentDownloader = attachmentDownloader;
  }

  /**
   * authManager backs most of ServiceNow's session queries, such as isAuthenticated, isOnline,
   * getAuthToken and resetSession; ServiceNow.getSsoId reads this field directly instead of going
   * through getAuthManager.
   */
  public static void setAuthManager(ConnectivityMonitor instance, SsoAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void setBackgroundTimer(ConnectivityMonitor instance,
      BackgroundTimer backgroundTimer) {
    instance.backgroundTimer = backgroundTimer;
  }

  /**
   * ServiceNow.getCookieManager hands this field out as it stands, or null when no monitor exists.
   */
  public static void setCookieManager(ConnectivityMonitor instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void setMapDownloader(ConnectivityMonitor instance, MapDownloader mapDownloader) {
    instance.mapDownloader = mapDownloader;
  }

  public static void setImpersonationRefresher(ConnectivityMonitor instance,
      ImpersonationRefresher impersonationRefresher) {
    instance.impersonationRefresher = impersonationRefresher;
  }

  /**
   * ServiceNow.getImpersonationManager returns this field directly, without going through a
   * getter.
   */
  public static void setImpersonationManager(ConnectivityMonitor instance,
      ImpersonationManager impersonationManager) {
    instance.impersonationManager = impersonationManager;
  }

  /**
   * The Looper this Handler posts to is the one it was created with, so the choice of thread is
   * made by whoever builds the Handler, not here.
   */
  public static void setHandler(ConnectivityMonitor instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * ServiceNow.getDocumentRulesProcessor reads this field directly.
   */
  public static void setDocumentRulesProcessor(ConnectivityMonitor instance,
      DocumentRulesProcessor documentRulesProcessor) {
    instance.documentRulesProcessor = documentRulesProcessor;
  }

  public static void setPushSettingsRepository(ConnectivityMonitor instance,
      PushSettingsRepository pushSettingsRepository) {
    instance.pushSettingsRepository = pushSettingsRepository;
  }

  public static void setOfflineRepository(ConnectivityMonitor instance,
      OfflineRepository offlineRepository) {
    instance.offlineRepository = offlineRepository;
  }

  public static void setOfflineCacheManager(ConnectivityMonitor instance,
      OfflineCacheManager offlineCacheManager) {
    instance.offlineCacheManager = offlineCacheManager;
  }

  public static void setOfflineManager(ConnectivityMonitor instance,
      OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void setOfflineDownloadStatusRepository(ConnectivityMonitor instance,
      OfflineDownloadStatusRepository offlineDownloadStatusRepository) {
    instance.offlineDownloadStatusRepository = offlineDownloadStatusRepository;
  }

  public static void setOfflineActionCoordinator(ConnectivityMonitor instance,
      OfflineActionCoordinator offlineActionCoordinator) {
    instance.offlineActionCoordinator = offlineActionCoordinator;
  }

  public static void setOutboxViewModel(ConnectivityMonitor instance,
      OutboxViewModel outboxViewModel) {
    instance.outboxViewModel = outboxViewModel;
  }

  public static void setPushRegistrationManager(ConnectivityMonitor instance,
      PushRegistrationManager pushRegistrationManager) {
    instance.pushRegistrationManager = pushRegistrationManager;
  }

  public static void setCommonPushService(ConnectivityMonitor instance,
      CommonPushService commonPushService) {
    instance.commonPushService = commonPushService;
  }

  public static void setNowApiClient(ConnectivityMonitor instance, NowApiClient nowApiClient) {
    instance.nowApiClient = nowApiClient;
  }

  public static void setRootDeviceGuard(ConnectivityMonitor instance, RootDeviceGuard rootDeviceGuard) {
    instance.rootDeviceGuard = rootDeviceGuard;
  }

  /**
   * ServiceNow.getJsEnvironmentManager reads this field directly, like scriptLoader above.
   */
  public static void setJsEnvironmentManager(ConnectivityMonitor instance,
      JsEnvironmentManager jsEnvironmentManager) {
    instance.jsEnvironmentManager = jsEnvironmentManager;
  }
}
