package app.di;

import android.app.Application;
import android.webkit.CookieManager;

import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.geolocation.GeolocationPreferences;
import app.offline.CacheExpiryAlarmScheduler;
import app.offline.OfflineBackgroundSyncManager;
import app.offline.OfflineSettingsObserver;
import app.performance.DebugDrawer;
import app.theme.ThemeColorsManager;
import dagger.internal.Factory;
import impersonation2.ImpersonationManager;
import javax.inject.Provider;
import schedule.ScheduleManager;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SessionController;
import com.zennetec.mobilesky.location.GeolocationRepository;
import com.zennetec.mobilesky.push.PushNotificationManager;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;

/**
 * Builds a SessionController from its providers. The class only wires dependencies; each get()
 * call constructs a new SessionController and does not cache one.
 */
public final class CoreFactory implements Factory<SessionController> {
    /**
     * Field names do not follow the injected types (offlineSync holds an OfflineManager provider,
     * tokenStore holds a ThemeColorsManager provider). Match fields by type and position, not by
     * name.
     */
    private final Provider<Application> application;
    private final Provider<ClientRepository> repository;
    private final Provider<PushNotificationManager> pushClient;
    private final Provider<GeolocationRepository> locationService;
    private final Provider<OfflineManager> offlineSync;
    private final Provider<OfflineModeController> userSession;
    private final Provider<OutboxViewModel> offlineStore;
    private final Provider<OfflineCacheManager> offlineQueue;
    private final Provider<AppPreferences> preferences;
    private final Provider<PinManager> pinManager;
    private final Provider<ManagedLinkHandler> appConfig;
    private final Provider<LocaleHelper> navigator;
    private final Provider<GeolocationPreferences> analyticsTracker;
    private final Provider<AnalyticsManager> analyticsReporter;
    private final Provider<AnalyticsTracker2> analyticsService;
    private final Provider<ThemeColorsManager> tokenStore;
    private final Provider<ParcelableCache> mediaLoader;
    private final Provider<WebView> webView;
    private final Provider<OfflineBackgroundSyncManager> certStore;
    private final Provider<DebugDrawer> permissionHelper;
    private final Provider<ScheduleManager> dialogFactory;
    private final Provider<CacheExpiryAlarmScheduler> keyStore;

    private final Provider<OfflineSettingsObserver> mediaPicker;

    private final Provider<ImpersonationManager> taskRunner;

    private final Provider<CookieManager> cookieManager;

    private final Provider<LinkRouter> sessionCache;

    /**
     * The parameter order must match the order used in create, newInstance and the
     * SessionController constructor. Every parameter is a Provider, so swapping two with the same
     * type compiles but wires the wrong dependency.
     */
    public CoreFactory(Provider<Application> application,
                       Provider<ClientRepository> repository,
                       Provider<PushNotificationManager> pushClient,
                       Provider<GeolocationRepository> locationService,
                       Provider<OfflineManager> offlineSync,
                       Provider<OfflineModeController> userSession,
                       Provider<OutboxViewModel> offlineStore,
                       Provider<OfflineCacheManager> offlineQueue,
                       Provider<AppPreferences> preferences,
                       Provider<PinManager> pinManager,
                       Provider<ManagedLinkHandler> appConfig,
                       Provider<LocaleHelper> navigator,
                       Provider<GeolocationPreferences> analyticsTracker,
                       Provider<AnalyticsManager> analyticsReporter,
                       Provider<AnalyticsTracker2> analyticsService,
                       Provider<ThemeColorsManager> tokenStore,
                       Provider<ParcelableCache> mediaLoader,
                       Provider<WebView> webView,
                       Provider<OfflineBackgroundSyncManager> certStore,
                       Provider<DebugDrawer> permissionHelper,
                       Provider<ScheduleManager> dialogFactory,
                       Provider<CacheExpiryAlarmScheduler> keyStore,
                       Provider<OfflineSettingsObserver> mediaPicker,
                       Provider<ImpersonationManager> taskRunner,
                       Provider<CookieManager> cookieManager,
                       Provider<LinkRouter> sessionCache) {
        this.application = application;
        this.repository = repository;
        this.pushClient = pushClient;
        this.locationService = locationService;
        this.offlineSync = offlineSync;
        this.userSession = userSession;
        this.offlineStore = offlineStore;
        this.offlineQueue = offlineQueue;
        this.preferences = preferences;
        this.pinManager = pinManager;
        this.appConfig = appConfig;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.analyticsReporter = analyticsReporter;
        this.analyticsService = analyticsService;
        this.tokenStore = tokenStore;
        this.mediaLoader = mediaLoader;
        this.webView = webView;
        this.certStore = certStore;
        this.permissionHelper = permissionHelper;
        this.dialogFactory = dialogFactory;
        this.keyStore = keyStore;
        this.mediaPicker = mediaPicker;
        this.taskRunner = taskRunner;
        this.cookieManager = cookieManager;
        this.sessionCache = sessionCache;
    }

    /**
     * Static entry point with the same parameters as the constructor. It only forwards them, so
     * both must change together when a dependency is added or removed.
     */
    public static CoreFactory create(Provider<Application> application,
                                     Provider<ClientRepository> repository,
                                     Provider<PushNotificationManager> pushClient,
                                     Provider<GeolocationRepository> locationService,
                                     Provider<OfflineManager> offlineSync,
                                     Provider<OfflineModeController> userSession,
                                     Provider<OutboxViewModel> offlineStore,
                                     Provider<OfflineCacheManager> offlineQueue,
                                     Provider<AppPreferences> preferences,
                                     Provider<PinManager> pinManager,
                                     Provider<ManagedLinkHandler> appConfig,
                                     Provider<LocaleHelper> navigator,
                                     Provider<GeolocationPreferences> analyticsTracker,
                                     Provider<AnalyticsManager> analyticsReporter,
                                     Provider<AnalyticsTracker2> analyticsService,
                                     Provider<ThemeColorsManager> tokenStore,
                                     Provider<ParcelableCache> mediaLoader,
                                     Provider<WebView> webView,
                                     Provider<OfflineBackgroundSyncManager> certStore,
                                     Provider<DebugDrawer> permissionHelper,
                                     Provider<ScheduleManager> dialogFactory,
                                     Provider<CacheExpiryAlarmScheduler> keyStore,
                                     Provider<OfflineSettingsObserver> mediaPicker,
                                     Provider<ImpersonationManager> taskRunner,
                                     Provider<CookieManager> cookieManager,
                                     Provider<LinkRouter> sessionCache) {
        return new CoreFactory(application, repository, pushClient, locationService, offlineSync, userSession, offlineStore, offlineQueue, preferences, pinManager, appConfig, navigator, analyticsTracker, analyticsReporter, analyticsService, tokenStore, mediaLoader, webView, certStore, permissionHelper, dialogFactory, keyStore, mediaPicker, taskRunner, cookieManager, sessionCache);
    }

    /**
     * Mixes resolved instances and raw Providers. Eight dependencies are passed as Provider
     * (offlineSync, offlineStore, offlineQueue, analyticsReporter, analyticsService, webView,
     * dialogFactory, taskRunner), so SessionController decides when, or whether, to obtain them.
     * Changing one of them between the two forms changes the SessionController constructor
     * signature too.
     */
    public static SessionController newInstance(Application application,
                                                ClientRepository repository,
                                                PushNotificationManager pushClient,
                                                GeolocationRepository locationService,
                                                Provider<OfflineManager> offlineSync,
                                                OfflineModeController userSession,
                                                Provider<OutboxViewModel> offlineStore,
                                                Provider<OfflineCacheManager> offlineQueue,
                                                AppPreferences preferences,
                                                PinManager pinManager,
                                                ManagedLinkHandler appConfig,
                                                LocaleHelper navigator,
                                                GeolocationPreferences analyticsTracker,
                                                Provider<AnalyticsManager> analyticsReporter,
                                                Provider<AnalyticsTracker2> analyticsService,
                                                ThemeColorsManager tokenStore,
                                                ParcelableCache mediaLoader,
                                                Provider<WebView> webView,
                                                OfflineBackgroundSyncManager certStore,
                                                DebugDrawer permissionHelper,
                                                Provider<ScheduleManager> dialogFactory,
                                                CacheExpiryAlarmScheduler keyStore,
                                                OfflineSettingsObserver mediaPicker,
                                                Provider<ImpersonationManager> taskRunner,
                                                CookieManager cookieManager,
                                                LinkRouter sessionCache) {
        return new SessionController(application, repository, pushClient, locationService, offlineSync, userSession, offlineStore, offlineQueue, preferences, pinManager, appConfig, navigator, analyticsTracker, analyticsReporter, analyticsService, tokenStore, mediaLoader, webView, certStore, permissionHelper, dialogFactory, keyStore, mediaPicker, taskRunner, cookieManager, sessionCache);
    }

    @Override
    public SessionController get() {
        // Calls get() only on the dependencies newInstance takes as instances, so those are
        // resolved every time a SessionController is built. The eight Provider-typed ones are
        // handed over without being resolved. Making any of them eager here would also require
        // changing newInstance's parameter type.
        return newInstance(application.get(), repository.get(), pushClient.get(), locationService.get(), offlineSync, userSession.get(), offlineStore, offlineQueue, preferences.get(), pinManager.get(), appConfig.get(), navigator.get(), analyticsTracker.get(), analyticsReporter, analyticsService, tokenStore.get(), mediaLoader.get(), webView, certStore.get(), permissionHelper.get(), dialogFactory, keyStore.get(), mediaPicker.get(), taskRunner, cookieManager.get(), sessionCache.get());
    }
}
