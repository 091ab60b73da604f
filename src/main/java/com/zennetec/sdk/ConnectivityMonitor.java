/*
 * Gathers one environment's fixed identity together with the services its SdkComponent injects, so
 * the rest of the SDK reaches per-environment objects through a single holder. Construction runs
 * in a fixed order: the identity fields are set, the component is built around this object, the
 * component injects the service fields, and only then is the API client told the release. Login
 * and readiness are delegated to authManager and connectivity to the app-wide NetworkMonitor.
 * clearEnvironment is the teardown path before a replacement.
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
import app.di4.SdkComponent;
import app.download.AttachmentDownloader;
import app.support.NetworkMonitor;
import di.SdkAppComponent;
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
 * One environment (instance) of the SDK: its URL, name and release, and the per-environment graph
 * built for it. ServiceNow makes a new one on every environment change; the fields are filled by
 * SdkMembersInjector when the environment's SdkComponent injects it.
 */
public class ConnectivityMonitor {
    /**
     * These fields are package-private and non-final so that the component's injector can assign
     * them. Each one is null until injectConfig in the constructor assigns it.
     */
    ScriptLibraryLoader scriptLoader;
    SearchAnalyticsReporter eventSink;
    /**
     * Kept as a provider and resolved on every getServerProperties call, so the provider decides
     * whether callers share one instance.
     */
    javax.inject.Provider<ServerPropertiesPreferences> propertiesProvider;
    /**
     * getCustomContext returns this map itself, not a copy, so callers share it and can change it.
     */
    Map<String, Object> attributes;
    NowChatSdk nowChatSdk;
    ScheduleManager scheduleManager;
    AnalyticsTracker analyticsTracker;
    AnalyticsManager analyticsManager;
    AnalyticsTracker2 analyticsTracker2;
    AppseePropertiesProvider appseePropertiesProvider;
    AttachmentDownloader attachmentDownloader;
    SsoAuthManager authManager;
    BackgroundTimer backgroundTimer;
    CookieManager cookieManager;
    MapDownloader mapDownloader;
    ImpersonationRefresher impersonationRefresher;
    ImpersonationManager impersonationManager;
    Handler handler;
    DocumentRulesProcessor documentRulesProcessor;
    PushSettingsRepository pushSettingsRepository;
    OfflineRepository offlineRepository;
    OfflineCacheManager offlineCacheManager;
    OfflineManager offlineManager;
    OfflineDownloadStatusRepository offlineDownloadStatusRepository;
    OfflineActionCoordinator offlineActionCoordinator;
    OutboxViewModel outboxViewModel;
    PushRegistrationManager pushRegistrationManager;
    CommonPushService commonPushService;
    NowApiClient nowApiClient;
    RootDeviceGuard rootDeviceGuard;
    JsEnvironmentManager jsEnvironmentManager;

    /**
     * Serves as the environment id, the base URL and the account name at once. Changing its form,
     * for example by adding a trailing slash, changes all three.
     */
    private final String environmentUrl;
    private final String environmentName;
    private final ApiVersion apiVersion;
    private final boolean sameEnvironment;
    /**
     * Taken from the app-wide component rather than from this environment's graph.
     */
    private final NetworkMonitor networkMonitor;
    private final SdkComponent sdkComponent;
    /**
     * Starts false on every new environment; only setDebugMode changes it.
     */
    private boolean debugEnabled;

    /**
     * The values are set before the graph is built, because the graph's bindings read the base
     * URL and release of this environment; the injection into this object runs last.
     *
     * @param environmentUrl  the instance URL, without a trailing slash
     * @param environmentName the name ServiceNow compares on the next environment change
     */
    ConnectivityMonitor(SdkAppComponent appComponent,
                        String environmentUrl,
                        String environmentName,
                        ApiVersion apiVersion,
                        boolean sameEnvironment) {
        this.environmentUrl = environmentUrl;
        this.environmentName = environmentName;
        this.apiVersion = apiVersion;
        this.sameEnvironment = sameEnvironment;
        this.networkMonitor = appComponent.getEventTracker();
        // The builder receives this object before its injected fields are set. Anything that reads
        // it while the graph is built sees the four final fields assigned above but null injected
        // fields.
        this.sdkComponent = appComponent.getSettingsBuilder()
                .setConfig(this)
                .build();
        // Assigns the package-private fields. nowApiClient is null before this call, so the
        // setInstance call below must stay after it.
        sdkComponent.injectConfig(this);
        // The client picks its request shapes (write-back, impersonation) by this release.
        nowApiClient.setInstance(apiVersion);
    }

    public String getEnvironmentId() {
        return environmentUrl;
    }

    public String getEnvironmentName() {
        return environmentName;
    }

    /**
     * The instance URL every endpoint of this environment is appended to.
     */
    public String getBaseUrl() {
        return environmentUrl;
    }

    public ApiVersion getApiVersion() {
        return apiVersion;
    }

    /**
     * The saved login of this environment is the account named after its instance URL.
     */
    public String getAccountName() {
        return environmentUrl;
    }

    /**
     * Releases with SSO also take the client type on the OAuth endpoints.
     */
    public boolean supportsClientType() {
        // A null release counts as no SSO, so the client type is left off.
        return apiVersion != null && apiVersion.isSsoEnabled();
    }

    /**
     * True while the device has no network with internet access.
     */
    public boolean isOffline() {
        // Asks the monitor on every call; nothing is cached here.
        return !networkMonitor.hasInternet();
    }

    public Map<String, Object> getCustomContext() {
        return attributes;
    }

    public SdkComponent getSdkComponent() {
        return sdkComponent;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugMode(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public boolean isReady() {
        return authManager.isReady();
    }

    public boolean isLoggedIn() {
        // Both conditions must hold: a saved account that is not authorized reports false.
        return authManager.hasSavedAccount() && authManager.isAuthorized();
    }

    /**
     * Drops the session cookies of this environment once its tokens are revoked.
     */
    public void clearSessionState() {
        // Skipped when no CookieManager was injected. Otherwise every cookie in its store is
        // removed, not only the cookies of this instance's host.
        if (cookieManager != null) {
            cookieManager.getCookieStore().removeAll();
        }
    }

    /**
     * Called before another environment replaces this one: its downloads stop and its session
     * cookies are dropped.
     */
    public void clearEnvironment() {
        // Each step checks its own object, so teardown still clears cookies when no OfflineManager
        // was injected.
        if (offlineManager != null) {
            offlineManager.stopDownloads();
        }
        clearSessionState();
    }

    public SsoAuthManager getAuthManager() {
        return authManager;
    }

    public ServerPropertiesPreferences getServerProperties() {
        // Calls the provider each time instead of caching the result, so a later call can return a
        // different object if the provider builds new ones.
        return propertiesProvider.get();
    }

    public MapDownloader getMapDownloader() {
        return mapDownloader;
    }

    public PushSettingsRepository getPushSettingsRepository() {
        return pushSettingsRepository;
    }

    public OfflineRepository getOfflineRepository() {
        return offlineRepository;
    }

    public OfflineCacheManager getOfflineCacheManager() {
        return offlineCacheManager;
    }

    public OfflineManager getOfflineManager() {
        return offlineManager;
    }

    public OfflineDownloadStatusRepository getOfflineDownloadStatusRepository() {
        return offlineDownloadStatusRepository;
    }

    public OfflineActionCoordinator getOfflineActionCoordinator() {
        return offlineActionCoordinator;
    }

    public OutboxViewModel getOutboxViewModel() {
        return outboxViewModel;
    }

    public PushRegistrationManager getPushRegistrationManager() {
        return pushRegistrationManager;
    }

    public CommonPushService getCommonPushService() {
        return commonPushService;
    }

    public NowApiClient getNowApiClient() {
        return nowApiClient;
    }

    public RootDeviceGuard getRootDeviceGuard() {
        return rootDeviceGuard;
    }

    public ScheduleManager getScheduleManager() {
        return scheduleManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public AnalyticsTracker2 getAnalyticsTracker2() {
        return analyticsTracker2;
    }

    public AppseePropertiesProvider getAppseePropertiesProvider() {
        return appseePropertiesProvider;
    }

    public AttachmentDownloader getAttachmentDownloader() {
        return attachmentDownloader;
    }
}
