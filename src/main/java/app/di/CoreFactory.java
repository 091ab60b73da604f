/*
 * Dagger factory that builds a SessionController from 26 dependencies. The constructor and create
 * store one Provider per dependency. get resolves 18 of them by calling their get at that moment,
 * leaves the other eight wrapped, and hands all 26 to newInstance, which calls the
 * SessionController constructor positionally. newInstance can also be called directly with ready
 * values, bypassing the stored providers. The factory keeps no SessionController, so each get call
 * constructs a new one, and the parameter order of the constructor, create, newInstance and the
 * SessionController constructor has to stay aligned.
 */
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
 * get is the Factory method Dagger calls whenever it needs a SessionController from this binding.
 */
public final class CoreFactory implements Factory<SessionController> {
    /**
     * One provider per SessionController constructor argument, kept in the same order; none is
     * resolved until get runs, so building the factory creates no dependency.
     */
    private final Provider<Application> application;
    private final Provider<ClientRepository> repository;
    private final Provider<PushNotificationManager> pushNotificationManager;
    private final Provider<GeolocationRepository> geolocationRepository;
    private final Provider<OfflineManager> offlineManager;
    private final Provider<OfflineModeController> offlineModeController;
    private final Provider<OutboxViewModel> outboxViewModel;
    private final Provider<OfflineCacheManager> offlineCacheManager;
    private final Provider<AppPreferences> preferences;
    private final Provider<PinManager> pinManager;
    private final Provider<ManagedLinkHandler> managedLinkHandler;
    private final Provider<LocaleHelper> localeHelper;
    private final Provider<GeolocationPreferences> geolocationPreferences;
    private final Provider<AnalyticsManager> analyticsManager;
    private final Provider<AnalyticsTracker2> analyticsTracker;
    private final Provider<ThemeColorsManager> themeColorsManager;
    private final Provider<ParcelableCache> parcelableCache;
    private final Provider<WebView> webView;
    private final Provider<OfflineBackgroundSyncManager> offlineBackgroundSyncManager;
    private final Provider<DebugDrawer> debugDrawer;
    private final Provider<ScheduleManager> scheduleManager;
    private final Provider<CacheExpiryAlarmScheduler> cacheExpiryAlarmScheduler;

    /**
     * Of the four fields from here down, only impersonationManager is forwarded unresolved by get;
     * the other three are resolved there.
     */
    private final Provider<OfflineSettingsObserver> offlineSettingsObserver;

    private final Provider<ImpersonationManager> impersonationManager;

    private final Provider<CookieManager> cookieManager;

    private final Provider<LinkRouter> linkRouter;

    /**
     * Stores the providers without calling any of them or checking them for null. A null eager
     * provider throws a NullPointerException only when get calls it, while a null lazy one is
     * passed on to SessionController as null.
     */
    public CoreFactory(Provider<Application> application,
                       Provider<ClientRepository> repository,
                       Provider<PushNotificationManager> pushNotificationManager,
                       Provider<GeolocationRepository> geolocationRepository,
                       Provider<OfflineManager> offlineManager,
                       Provider<OfflineModeController> offlineModeController,
                       Provider<OutboxViewModel> outboxViewModel,
                       Provider<OfflineCacheManager> offlineCacheManager,
                       Provider<AppPreferences> preferences,
                       Provider<PinManager> pinManager,
                       Provider<ManagedLinkHandler> managedLinkHandler,
                       Provider<LocaleHelper> localeHelper,
                       Provider<GeolocationPreferences> geolocationPreferences,
                       Provider<AnalyticsManager> analyticsManager,
                       Provider<AnalyticsTracker2> analyticsTracker,
                       Provider<ThemeColorsManager> themeColorsManager,
                       Provider<ParcelableCache> parcelableCache,
                       Provider<WebView> webView,
                       Provider<OfflineBackgroundSyncManager> offlineBackgroundSyncManager,
                       Provider<DebugDrawer> debugDrawer,
                       Provider<ScheduleManager> scheduleManager,
                       Provider<CacheExpiryAlarmScheduler> cacheExpiryAlarmScheduler,
                       Provider<OfflineSettingsObserver> offlineSettingsObserver,
                       Provider<ImpersonationManager> impersonationManager,
                       Provider<CookieManager> cookieManager,
                       Provider<LinkRouter> linkRouter) {
        this.application = application;
        this.repository = repository;
        this.pushNotificationManager = pushNotificationManager;
        this.geolocationRepository = geolocationRepository;
        this.offlineManager = offlineManager;
        this.offlineModeController = offlineModeController;
        this.outboxViewModel = outboxViewModel;
        this.offlineCacheManager = offlineCacheManager;
        this.preferences = preferences;
        this.pinManager = pinManager;
        this.managedLinkHandler = managedLinkHandler;
        this.localeHelper = localeHelper;
        this.geolocationPreferences = geolocationPreferences;
        this.analyticsManager = analyticsManager;
        this.analyticsTracker = analyticsTracker;
        this.themeColorsManager = themeColorsManager;
        this.parcelableCache = parcelableCache;
        this.webView = webView;
        this.offlineBackgroundSyncManager = offlineBackgroundSyncManager;
        this.debugDrawer = debugDrawer;
        this.scheduleManager = scheduleManager;
        this.cacheExpiryAlarmScheduler = cacheExpiryAlarmScheduler;
        this.offlineSettingsObserver = offlineSettingsObserver;
        this.impersonationManager = impersonationManager;
        this.cookieManager = cookieManager;
        this.linkRouter = linkRouter;
    }

    /**
     * Static entry point that mirrors the constructor one for one and returns a new factory on
     * every call, with no caching or validation.
     */
    public static CoreFactory create(Provider<Application> application,
                                     Provider<ClientRepository> repository,
                                     Provider<PushNotificationManager> pushNotificationManager,
                                     Provider<GeolocationRepository> geolocationRepository,
                                     Provider<OfflineManager> offlineManager,
                                     Provider<OfflineModeController> offlineModeController,
                                     Provider<OutboxViewModel> outboxViewModel,
                                     Provider<OfflineCacheManager> offlineCacheManager,
                                     Provider<AppPreferences> preferences,
                                     Provider<PinManager> pinManager,
                                     Provider<ManagedLinkHandler> managedLinkHandler,
                                     Provider<LocaleHelper> localeHelper,
                                     Provider<GeolocationPreferences> geolocationPreferences,
                                     Provider<AnalyticsManager> analyticsManager,
                                     Provider<AnalyticsTracker2> analyticsTracker,
                                     Provider<ThemeColorsManager> themeColorsManager,
                                     Provider<ParcelableCache> parcelableCache,
                                     Provider<WebView> webView,
                                     Provider<OfflineBackgroundSyncManager> offlineBackgroundSyncManager,
                                     Provider<DebugDrawer> debugDrawer,
                                     Provider<ScheduleManager> scheduleManager,
                                     Provider<CacheExpiryAlarmScheduler> cacheExpiryAlarmScheduler,
                                     Provider<OfflineSettingsObserver> offlineSettingsObserver,
                                     Provider<ImpersonationManager> impersonationManager,
                                     Provider<CookieManager> cookieManager,
                                     Provider<LinkRouter> linkRouter) {
        // Positional call, so the argument list must follow the constructor's parameter order
        // exactly.
        return new CoreFactory(application, repository, pushNotificationManager, geolocationRepository, offlineManager, offlineModeController, outboxViewModel, offlineCacheManager, preferences, pinManager, managedLinkHandler, localeHelper, geolocationPreferences, analyticsManager, analyticsTracker, themeColorsManager, parcelableCache, webView, offlineBackgroundSyncManager, debugDrawer, scheduleManager, cacheExpiryAlarmScheduler, offlineSettingsObserver, impersonationManager, cookieManager, linkRouter);
    }

    /**
     * Mixes resolved instances and raw Providers. Eight dependencies are passed as Provider
     * (offlineManager, outboxViewModel, offlineCacheManager, analyticsManager, analyticsTracker,
     * webView, scheduleManager, impersonationManager), so SessionController decides when, or
     * whether, to obtain them.
     * Changing one of them between the two forms changes the SessionController constructor
     * signature too.
     */
    public static SessionController newInstance(Application application,
                                                ClientRepository repository,
                                                PushNotificationManager pushNotificationManager,
                                                GeolocationRepository geolocationRepository,
                                                Provider<OfflineManager> offlineManager,
                                                OfflineModeController offlineModeController,
                                                Provider<OutboxViewModel> outboxViewModel,
                                                Provider<OfflineCacheManager> offlineCacheManager,
                                                AppPreferences preferences,
                                                PinManager pinManager,
                                                ManagedLinkHandler managedLinkHandler,
                                                LocaleHelper localeHelper,
                                                GeolocationPreferences geolocationPreferences,
                                                Provider<AnalyticsManager> analyticsManager,
                                                Provider<AnalyticsTracker2> analyticsTracker,
                                                ThemeColorsManager themeColorsManager,
                                                ParcelableCache parcelableCache,
                                                Provider<WebView> webView,
                                                OfflineBackgroundSyncManager offlineBackgroundSyncManager,
                                                DebugDrawer debugDrawer,
                                                Provider<ScheduleManager> scheduleManager,
                                                CacheExpiryAlarmScheduler cacheExpiryAlarmScheduler,
                                                OfflineSettingsObserver offlineSettingsObserver,
                                                Provider<ImpersonationManager> impersonationManager,
                                                CookieManager cookieManager,
                                                LinkRouter linkRouter) {
        // The argument order must match the SessionController constructor exactly. This call
        // invokes none of the eight Provider arguments, so any work or failure inside them happens
        // only when SessionController calls them.
        return new SessionController(application, repository, pushNotificationManager, geolocationRepository, offlineManager, offlineModeController, outboxViewModel, offlineCacheManager, preferences, pinManager, managedLinkHandler, localeHelper, geolocationPreferences, analyticsManager, analyticsTracker, themeColorsManager, parcelableCache, webView, offlineBackgroundSyncManager, debugDrawer, scheduleManager, cacheExpiryAlarmScheduler, offlineSettingsObserver, impersonationManager, cookieManager, linkRouter);
    }

    @Override
    public SessionController get() {
        // Java evaluates the arguments left to right, so application.get() runs first and
        // linkRouter.get() last; a provider that throws stops evaluation there, no
        // SessionController is built and the exception leaves get. Two calls to get produce two
        // distinct SessionController objects, while whether they share dependencies depends on how
        // those providers are scoped.
        return newInstance(application.get(), repository.get(), pushNotificationManager.get(), geolocationRepository.get(), offlineManager, offlineModeController.get(), outboxViewModel, offlineCacheManager, preferences.get(), pinManager.get(), managedLinkHandler.get(), localeHelper.get(), geolocationPreferences.get(), analyticsManager, analyticsTracker, themeColorsManager.get(), parcelableCache.get(), webView, offlineBackgroundSyncManager.get(), debugDrawer.get(), scheduleManager, cacheExpiryAlarmScheduler.get(), offlineSettingsObserver.get(), impersonationManager, cookieManager.get(), linkRouter.get());
    }
}
