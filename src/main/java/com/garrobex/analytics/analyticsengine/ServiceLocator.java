package com.garrobex.analytics.analyticsengine;

import com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage.BISPreUnlockStorageManager;
import com.solmetro.gd.byz.kwb;
import com.solmetro.gd.lrhcy.qyy;
import com.solmetro.gd.lrhcy.vbucv;
import com.solmetro.gd.lrhcy.zwn;
import com.solmetro.gd.nettasks.cqhnq;
import com.solmetro.gd.nettasks.jjsxz;
import com.solmetro.gd.nettasks.mml;
import com.solmetro.gd.nettasks.pausi;
import com.solmetro.gd.nettasks.zizlg;
import com.solmetro.gd.analyticsdata.bvvac;
import com.solmetro.gd.analyticsdata.jvxom;
import com.solmetro.gd.analyticsdata.wmh;
import com.solmetro.gd.siw.una;

/**
 * Static registry of services filled by AnalyticsInitializer.initialize. Every getter returns null
 * until its setter has run, and a later setter call replaces the earlier value.
 */
public class ServiceLocator {
    // Define CrashReporter handler
    private static cqhnq crashReporter;
    // Define DataUploader handler
    private static jjsxz dataUploader;
    // Define PreferenceStore handler
    private static kwb preferenceStore;
    // Define SessionManager handler
    private static pausi sessionManager;
    // Define EventQueue handler
    private static mml eventQueue;
    // Define DiagnosticReporter handler
    private static com.solmetro.gd.hxodi.kwb diagnosticsReporter;
    // Define TimerService handler
    private static zwn timerService;
    // Define LogSink handler
    private static vbucv logSink;
    // Define LifecycleMonitor handler
    private static com.solmetro.gd.lrhcy.mml lifecycleMonitor;
    // Define NetworkConfig handler
    private static zizlg networkConfig;
    // Define LocationProvider handler
    private static una locationProvider;
    // Define AppStateMonitor handler
    private static com.solmetro.gd.ovwcq.pausi appStateMonitor;
    // Define ConnectivityMonitor handler
    private static com.solmetro.gd.ovwcq.zizlg connectivityMonitor;
    // Define NetworkMonitor handler
    private static com.solmetro.gd.ovwcq.pausi networkMonitor;
    // Define SettingsStore handler
    private static wmh settingsStore;
    // Define StatusReporter handler
    private static com.solmetro.gd.jdgrb.vbucv statusReporter;
    // Define HttpClient handler
    private static bvvac httpClient;
    // Define LoggerFactory handler
    private static com.solmetro.gd.ffqyt.kwb loggerFactory;
    // Define BisClient handler
    private static com.solmetro.gd.jdgrb.zizlg bisClient;
    // Define entitlement checker
    private static com.solmetro.gd.ojllp.qyy entitlementChecker;
    private static jvxom clockProvider;
    private static com.solmetro.gd.vducr.una fileCache;
    private static com.solmetro.gd.mmewe.kwb sharedPrefs;
    private static com.solmetro.gd.rvhpg.una batteryMonitor;
    private static com.solmetro.gd.qrjeu.bvvac deviceInfoProvider;
    private static qyy featureRegistry;
    /**
     * Needed before registerLifecycleEvents and the crash handler use it; it is loaded right after
     * being set during initialization.
     */
    private static BISPreUnlockStorageManager preUnlockStorage;

    /**
     * @param httpClient the httpClient to set
     */
    public static void setHttpClient(bvvac httpClient) {
        ServiceLocator.httpClient = httpClient;
    }

    /**
     * @return the httpClient
     */
    public static bvvac getHttpClient() {
        return httpClient;
    }

    /**
     * @param clockProvider the clockProvider to set
     */
    public static void setClockProvider(jvxom clockProvider) {
        ServiceLocator.clockProvider = clockProvider;
    }

    /**
     * @param appStateMonitor the appStateMonitor to set
     */
    public static void setAppStateMonitor(com.solmetro.gd.ovwcq.pausi appStateMonitor) {
        ServiceLocator.appStateMonitor = appStateMonitor;
    }

    /**
     * @param settingsStore the settingsStore to set
     */
    public static void setSettingsStore(wmh settingsStore) {
        ServiceLocator.settingsStore = settingsStore;
    }

    /**
     * @param connectivityMonitor the connectivityMonitor to set
     */
    public static void setConnectivityMonitor(com.solmetro.gd.ovwcq.zizlg connectivityMonitor) {
        ServiceLocator.connectivityMonitor = connectivityMonitor;
    }

    /**
     * @param deviceInfoProvider the deviceInfoProvider to set
     */
    public static void setDeviceInfoProvider(com.solmetro.gd.qrjeu.bvvac deviceInfoProvider) {
        ServiceLocator.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * @param batteryMonitor the batteryMonitor to set
     */
    public static void setBatteryMonitor(com.solmetro.gd.rvhpg.una batteryMonitor) {
        ServiceLocator.batteryMonitor = batteryMonitor;
    }

    /**
     * @param locationProvider the locationProvider to set
     */
    public static void setLocationProvider(una locationProvider) {
        ServiceLocator.locationProvider = locationProvider;
    }

    /**
     * @param fileCache the fileCache to set
     */
    public static void setFileCache(com.solmetro.gd.vducr.una fileCache) {
        ServiceLocator.fileCache = fileCache;
    }

    /**
     * Gets the instance of the lifecycle monitor
     * 
     * @return the lifecycleMonitor
     */
    public static com.solmetro.gd.lrhcy.mml getLifecycleMonitor() {
        return ServiceLocator.lifecycleMonitor;
    }

    /**
     * Gets the instance of the network configuration handler
     * 
     * @return the networkConfig
     */
    public static zizlg getNetworkConfig() {
        return ServiceLocator.networkConfig;
    }

    /**
     * Gets the instance of the Data uploader
     * 
     * @return the dataUploader
     */
    public static jjsxz getDataUploader() {
        return ServiceLocator.dataUploader;
    }

    /**
     * @param loggerFactory the loggerFactory to set
     */
    public static void setLoggerFactory(com.solmetro.gd.ffqyt.kwb loggerFactory) {
        ServiceLocator.loggerFactory = loggerFactory;
    }

    /**
     * Get an instance of the logger factory
     *
     * @return the loggerFactory
     */
    public static com.solmetro.gd.ffqyt.kwb getLoggerFactory() {
        return ServiceLocator.loggerFactory;
    }

    /**
     * @return the connectivityMonitor
     */
    public static com.solmetro.gd.ovwcq.zizlg getConnectivityMonitor() {
        return ServiceLocator.connectivityMonitor;
    }

    /**
     * Get an instance of the fileCache
     *
     * @return the fileCache
     */
    public static com.solmetro.gd.vducr.una getFileCache() {
        return ServiceLocator.fileCache;
    }

    /**
     * @return the clockProvider
     */
    public static jvxom getClockProvider() {
        return ServiceLocator.clockProvider;
    }

    /**
     * @return the deviceInfoProvider
     */
    public static com.solmetro.gd.qrjeu.bvvac getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    /**
     * @return the settingsStore
     */
    public static wmh getSettingsStore() {
        return ServiceLocator.settingsStore;
    }

    /**
     * @return the diagnosticsReporter
     */
    public static com.solmetro.gd.hxodi.kwb getDiagnosticsReporter() {
        return diagnosticsReporter;
    }

    /**
     * @return the logSink
     */
    public static vbucv getLogSink() {
        return logSink;
    }

    /**
     * @return the statusReporter
     */
    public static com.solmetro.gd.jdgrb.vbucv getStatusReporter() {
        return statusReporter;
    }

    /**
     * @return the bisClient
     */
    public static com.solmetro.gd.jdgrb.zizlg getBisClient() {
        return bisClient;
    }

    /**
     * @return the appStateMonitor
     */
    public static com.solmetro.gd.ovwcq.pausi getAppStateMonitor() {
        return appStateMonitor;
    }

    /**
     * @param networkMonitor the networkMonitor to set
     */
    public static void setNetworkMonitor(com.solmetro.gd.ovwcq.pausi networkMonitor) {
        ServiceLocator.networkMonitor = networkMonitor;
    }

    /**
     * @return the batteryMonitor
     */
    public static com.solmetro.gd.rvhpg.una getBatteryMonitor() {
        return batteryMonitor;
    }

    public static com.solmetro.gd.mmewe.kwb getSharedPrefs() {
        return ServiceLocator.sharedPrefs;
    }

    /**
     * @param sharedPrefs - to set shared prefs
     */
    public static void setSharedPrefs(com.solmetro.gd.mmewe.kwb sharedPrefs) {
        ServiceLocator.sharedPrefs = sharedPrefs;
    }

    /**
     * @return the featureRegistry
     */
    public static qyy getFeatureRegistry() {
        return featureRegistry;
    }

    /**
     * @return the entitlementChecker
     */
    public static com.solmetro.gd.ojllp.qyy getEntitlementChecker() {
        return entitlementChecker;
    }

    /**
     * @return the preUnlockStorage
     */
    public static BISPreUnlockStorageManager getPreUnlockStorage() {
        return preUnlockStorage;
    }

    /**
     * @param preUnlockStorage the preUnlockStorage to set
     */
    public static void setPreUnlockStorage(BISPreUnlockStorageManager preUnlockStorage) {
        ServiceLocator.preUnlockStorage = preUnlockStorage;
    }

    /**
     * @param preferenceStore the preferenceStore to set
     */
    public static void setPreferenceStore(kwb preferenceStore) {
        ServiceLocator.preferenceStore = preferenceStore;
    }

    /**
     * @return the timerService
     */
    public static zwn getTimerService() {
        return timerService;
    }

    /**
     * @return the eventQueue
     */
    public static mml getEventQueue() {
        return eventQueue;
    }

    /**
     * @return the locationProvider
     */
    public static una getLocationProvider() {
        return locationProvider;
    }

    /**
     * @return the networkMonitor
     */
    public static com.solmetro.gd.ovwcq.pausi getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * @return the crashReporter
     */
    public static cqhnq getCrashReporter() {
        return crashReporter;
    }

    /**
     * @return the sessionManager
     */
    public static pausi getSessionManager() {
        return ServiceLocator.sessionManager;
    }

    /**
     * @return the preferenceStore
     */
    public static kwb getPreferenceStore() {
        return ServiceLocator.preferenceStore;
    }

    /**
     * @param diagnosticsReporter the diagnosticsReporter to set
     */
    public static void setDiagnosticsReporter(com.solmetro.gd.hxodi.kwb diagnosticsReporter) {
        ServiceLocator.diagnosticsReporter = diagnosticsReporter;
    }

    /**
     * @param statusReporter the statusReporter to set
     */
    public static void setStatusReporter(com.solmetro.gd.jdgrb.vbucv statusReporter) {
        ServiceLocator.statusReporter = statusReporter;
    }

    /**
     * @param bisClient the bisClient to set
     */
    public static void setBisClient(com.solmetro.gd.jdgrb.zizlg bisClient) {
        ServiceLocator.bisClient = bisClient;
    }

    /**
     * @param lifecycleMonitor the lifecycleMonitor to set
     */
    public static void setLifecycleMonitor(com.solmetro.gd.lrhcy.mml lifecycleMonitor) {
        ServiceLocator.lifecycleMonitor = lifecycleMonitor;
    }

    /**
     * @param featureRegistry the featureRegistry to set
     */
    public static void setFeatureRegistry(qyy featureRegistry) {
        ServiceLocator.featureRegistry = featureRegistry;
    }

    /**
     * @param logSink the logSink to set
     */
    public static void setLogSink(vbucv logSink) {
        ServiceLocator.logSink = logSink;
    }

    /**
     * @param timerService the timerService to set
     */
    public static void setTimerService(zwn timerService) {
        ServiceLocator.timerService = timerService;
    }

    /**
     * @param crashReporter the crashReporter to set
     */
    public static void setCrashReporter(cqhnq crashReporter) {
        ServiceLocator.crashReporter = crashReporter;
    }

    /**
     * @param dataUploader the dataUploader to set
     */
    public static void setDataUploader(jjsxz dataUploader) {
        ServiceLocator.dataUploader = dataUploader;
    }

    /**
     * @param eventQueue the eventQueue to set
     */
    public static void setEventQueue(mml eventQueue) {
        ServiceLocator.eventQueue = eventQueue;
    }

    // Sets SessionManager
    public static void setSessionManager(pausi sessionManager) {
        ServiceLocator.sessionManager = sessionManager;
    }

    // Set Entitlement checking
    public static void setEntitlementChecker(com.solmetro.gd.ojllp.qyy entitlementChecker) {
        ServiceLocator.entitlementChecker = entitlementChecker;
    }

    // Sets NetworkConfig retriever
    public static void setNetworkConfig(zizlg networkConfig) {
        ServiceLocator.networkConfig = networkConfig;
    }
}
