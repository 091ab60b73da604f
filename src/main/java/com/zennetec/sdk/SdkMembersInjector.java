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
 * Static setters that each write one field of a ConnectivityMonitor; the setter name does not
 * match the field it sets, so map them by parameter type and target field, not by name.
 */
public abstract class SdkMembersInjector implements dagger.MembersInjector<ConnectivityMonitor> {
  /**
   * Sets scriptLoader, not a session handler; the parameter is a ScriptLibraryLoader.
   */
  public static void setSessionHandler(ConnectivityMonitor instance,
      ScriptLibraryLoader sessionHandler) {
    instance.scriptLoader = sessionHandler;
  }

  public static void setEventSink(ConnectivityMonitor instance,
      SearchAnalyticsReporter eventSink) {
    instance.eventSink = eventSink;
  }

  public static void setPropertiesProvider(ConnectivityMonitor instance,
      javax.inject.Provider<ServerPropertiesPreferences> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  public static void setAttributes(ConnectivityMonitor instance,
      Map<String, Object> attributes) {
    instance.attributes = attributes;
  }

  public static void setSettings(ConnectivityMonitor instance, NowChatSdk nowChatSdk) {
    instance.nowChatSdk = nowChatSdk;
  }

  /**
   * Sets scheduleManager; the name mentions crash reporting but the value is a ScheduleManager.
   */
  public static void setCrashReporter(ConnectivityMonitor instance,
      ScheduleManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }

  /**
   * The naming is shifted across these analytics setters: this one stores the AnalyticsTracker,
   * setAnalyticsReporter stores the AnalyticsManager, setAnalyticsSession stores the
   * AnalyticsTracker2, and setAnalyticsTracker stores the AppseePropertiesProvider.
   */
  public static void setAnalyticsConfig(ConnectivityMonitor instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setAnalyticsReporter(ConnectivityMonitor instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void setAnalyticsSession(ConnectivityMonitor instance,
      AnalyticsTracker2 analyticsTracker2) {
    instance.analyticsTracker2 = analyticsTracker2;
  }

  public static void setAnalyticsTracker(ConnectivityMonitor instance,
      AppseePropertiesProvider appseePropertiesProvider) {
    instance.appseePropertiesProvider = appseePropertiesProvider;
  }

  /**
   * Sets attachmentDownloader, not device info.
   */
  public static void setDeviceInfo(ConnectivityMonitor instance,
      AttachmentDownloader attachmentDownloader) {
    instance.attachmentDownloader = attachmentDownloader;
  }

  public static void setAuthenticator(ConnectivityMonitor instance, SsoAuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Sets backgroundTimer; no network client is involved.
   */
  public static void setNetworkClient(ConnectivityMonitor instance,
      BackgroundTimer backgroundTimer) {
    instance.backgroundTimer = backgroundTimer;
  }

  public static void setCookieManager(ConnectivityMonitor instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void setComponent(ConnectivityMonitor instance, MapDownloader mapDownloader) {
    instance.mapDownloader = mapDownloader;
  }

  /**
   * Sets impersonationRefresher; setLocaleProvider below stores the ImpersonationManager.
   */
  public static void setLogger(ConnectivityMonitor instance,
      ImpersonationRefresher impersonationRefresher) {
    instance.impersonationRefresher = impersonationRefresher;
  }

  public static void setLocaleProvider(ConnectivityMonitor instance,
      ImpersonationManager impersonationManager) {
    instance.impersonationManager = impersonationManager;
  }

  public static void setHandler(ConnectivityMonitor instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * The DocumentRulesProcessor is kept in a field named notificationSink, and ServiceNow reads it
   * back through getNotificationSinkProcessor.
   */
  public static void setNotificationSink(ConnectivityMonitor instance,
      DocumentRulesProcessor notificationSink) {
    instance.notificationSink = notificationSink;
  }

  public static void setPushManager(ConnectivityMonitor instance,
      PushSettingsRepository pushSettingsRepository) {
    instance.pushSettingsRepository = pushSettingsRepository;
  }

  /**
   * The offline setters are named differently from what they set: setOfflineSync stores the cache
   * manager, setOfflineQueue stores the OfflineManager, setRestClient stores the download status
   * repository, setOfflineCache stores the action coordinator and setOfflineResolver stores the
   * outbox view model.
   */
  public static void setOfflineStore(ConnectivityMonitor instance,
      OfflineRepository offlineRepository) {
    instance.offlineRepository = offlineRepository;
  }

  public static void setOfflineSync(ConnectivityMonitor instance,
      OfflineCacheManager offlineCacheManager) {
    instance.offlineCacheManager = offlineCacheManager;
  }

  public static void setOfflineQueue(ConnectivityMonitor instance,
      OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void setRestClient(ConnectivityMonitor instance,
      OfflineDownloadStatusRepository offlineDownloadStatusRepository) {
    instance.offlineDownloadStatusRepository = offlineDownloadStatusRepository;
  }

  public static void setOfflineCache(ConnectivityMonitor instance,
      OfflineActionCoordinator offlineActionCoordinator) {
    instance.offlineActionCoordinator = offlineActionCoordinator;
  }

  public static void setOfflineResolver(ConnectivityMonitor instance,
      OutboxViewModel outboxViewModel) {
    instance.outboxViewModel = outboxViewModel;
  }

  /**
   * Sets pushRegistrationManager, and setConfigProvider stores the CommonPushService; ServiceNow
   * exposes these two as getSessionManager and getConfigProvider.
   */
  public static void setSessionManager(ConnectivityMonitor instance,
      PushRegistrationManager pushRegistrationManager) {
    instance.pushRegistrationManager = pushRegistrationManager;
  }

  public static void setConfigProvider(ConnectivityMonitor instance,
      CommonPushService commonPushService) {
    instance.commonPushService = commonPushService;
  }

  public static void setServiceContext(ConnectivityMonitor instance, NowApiClient nowApiClient) {
    instance.nowApiClient = nowApiClient;
  }

  public static void setUtils(ConnectivityMonitor instance, RootDeviceGuard rootDeviceGuard) {
    instance.rootDeviceGuard = rootDeviceGuard;
  }

  public static void setUiConfig(ConnectivityMonitor instance,
      JsEnvironmentManager jsEnvironmentManager) {
    instance.jsEnvironmentManager = jsEnvironmentManager;
  }
}
