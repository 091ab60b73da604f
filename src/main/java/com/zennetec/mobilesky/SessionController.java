/*
 * Implements the NoOpCallbacks hooks for reload, auth change, session reset, deep links and
 * credential save. Most hooks fan out synchronously to push, PIN, offline, schedule and analytics
 * collaborators, several of which come through Providers and are null-checked before use.
 * saveCredentials does the heavy teardown. It clears local state at once, then runs an Rx chain
 * that refreshes the client, returns offline mode to online, optionally wipes offline stores,
 * cookies and impersonation state, and finally clears the web cache. The activity launch at its
 * end starts straight away, without waiting for that chain.
 */
package com.zennetec.mobilesky;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.location.GeolocationRepository;
import com.zennetec.mobilesky.push.PushNotificationManager;
import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.utils.MamType;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OutboxViewModel;

import crash.CrashReporter;
import app.performance.DebugDrawer;
import app.deeplink.DeepLinkDestinations;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.geolocation.GeolocationPreferences;
import impersonation2.ImpersonationManager;
import app.main.NoOpCallbacks;
import app.offline.CacheExpiryAlarmScheduler;
import app.offline.OfflineBackgroundSyncManager;
import app.offline.OfflineSettingsObserver;
import schedule.ScheduleManager;
import app.theme.ThemeColorsManager;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SessionController implements NoOpCallbacks {

    private Application application;
    private ClientRepository sessionRepository;
    private PushNotificationManager pushManager;
    private GeolocationRepository locationManager;
    private javax.inject.Provider<OfflineManager> offlineManagerProvider;
    private OfflineModeController offlineModeController;
    private javax.inject.Provider<OutboxViewModel> offlineStoreProvider;
    private javax.inject.Provider<OfflineCacheManager> offlineCacheProvider;
    private AppPreferences userPrefs;
    private  PinManager pinManager;
    private ManagedLinkHandler deepLinkHandler;
    private GeolocationPreferences appInitializer;
    private javax.inject.Provider<AnalyticsManager> analyticsProvider;
    private javax.inject.Provider<AnalyticsTracker2> eventTrackerProvider;
    private ParcelableCache sessionCleaner;
    private javax.inject.Provider<WebView> webViewProvider;
    private OfflineBackgroundSyncManager logoutSupport;
    private DebugDrawer workScheduler;
    private javax.inject.Provider<ScheduleManager> agentScheduleProvider;
    private CacheExpiryAlarmScheduler notificationManager;
    private OfflineSettingsObserver dataCleaner;
    private javax.inject.Provider<ImpersonationManager> activationProvider;
    private CookieManager cookieManager;
    private final LinkRouter deepLinkRouter;

    public SessionController(
            final Application application,
            final ClientRepository sessionRepository,
            final PushNotificationManager pushManager,
            final GeolocationRepository locationManager,
            final javax.inject.Provider<OfflineManager> offlineManagerProvider,
            final OfflineModeController offlineModeController,
            final javax.inject.Provider<OutboxViewModel> offlineStoreProvider,
            final javax.inject.Provider<OfflineCacheManager> offlineCacheProvider,
            final AppPreferences userPrefs,
            final PinManager pinManager,
            final ManagedLinkHandler deepLinkHandler,
            final LocaleHelper localeHelper,
            final GeolocationPreferences appInitializer,
            final javax.inject.Provider<AnalyticsManager> analyticsProvider,
            final javax.inject.Provider<AnalyticsTracker2> eventTrackerProvider,
            final ThemeColorsManager themeColorsManager,
            final ParcelableCache sessionCleaner,
            final javax.inject.Provider<WebView> webViewProvider,
            final OfflineBackgroundSyncManager logoutSupport,
            final DebugDrawer workScheduler,
            final javax.inject.Provider<ScheduleManager> scheduleRepository,
            final CacheExpiryAlarmScheduler notificationManager,
            final OfflineSettingsObserver dataCleaner,
            final javax.inject.Provider<ImpersonationManager> activationProvider,
            final CookieManager cookieManager,
            final LinkRouter deepLinkRouter
    ) {
        this.application = application;
        this.sessionRepository = sessionRepository;
        this.pushManager = pushManager;
        this.locationManager = locationManager;
        this.offlineManagerProvider = offlineManagerProvider;
        this.offlineModeController = offlineModeController;
        this.offlineStoreProvider = offlineStoreProvider;
        this.offlineCacheProvider = offlineCacheProvider;
        this.userPrefs = userPrefs;
        this.pinManager = pinManager;
        this.deepLinkHandler = deepLinkHandler;
        this.appInitializer = appInitializer;
        this.analyticsProvider = analyticsProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.sessionCleaner = sessionCleaner;
        this.webViewProvider = webViewProvider;
        this.logoutSupport = logoutSupport;
        this.workScheduler = workScheduler;
        this.agentScheduleProvider = scheduleRepository;
        this.notificationManager = notificationManager;
        this.dataCleaner = dataCleaner;
        this.activationProvider = activationProvider;
        this.cookieManager = cookieManager;
        this.deepLinkRouter = deepLinkRouter;
    }


    /**
     * Called on the main thread with the result handleUri emitted. It passes that result, with the
     * URI's string form, on to the router.
     */
    private void routeDeepLink(final Context context, final Uri uri, final ManagedLinkHandler.LinkHandlingResult linkResult) throws Throwable {
        this.deepLinkRouter.routeToActivity(linkResult, context, uri.toString());
    }

    private static void logLogoutSuccess() throws Throwable {
        timber.log.Timber.d("Successfully logged out");
    }

    /**
     * When the flag is true this returns an already-completed source, so the wrapped step is
     * skipped. When it is false, stmt itself runs.
     */
    private static CompletableSource selectCompletable(final boolean clientIsNotSkyNowEnv, final Completable stmt) throws Throwable {
        return clientIsNotSkyNowEnv ? Completable.complete() : stmt;
    }

    // Skip execution of a Completable statement if some flag is true.
    private Completable deferSelection(final boolean clientIsNotSkyNowEnv, final Completable stmt) {
        // The wrapped Completables come from fromAction, so building them does no work. A skipped
        // step's action therefore never runs at all.
        return Completable.defer(() -> selectCompletable(clientIsNotSkyNowEnv, stmt));
    }

    /**
     * Starts a new analytics session and then logs the login method. The two matched MamType cases
     * map to their same-named LoginMethod, and any other value keeps NOMAM. Nothing is recorded
     * when the provider gives null.
     */
    private void reportMamType() {
        final AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.startSession();
            AnalyticsManager.LoginMethod method = AnalyticsManager.LoginMethod.NOMAM;

            switch (MamType.detectMamType()) {
                case INTUNE:
                    method = AnalyticsManager.LoginMethod.INTUNE;
                    break;
                case BLACKBERRY:
                    method = AnalyticsManager.LoginMethod.BLACKBERRY;
                    break;
            }
            analyticsManager.trackLogin(method);
        }
    }

    /**
     * Called from getAuthState only when isLoggedIn is false.
     */
    private void reportUserLogout() {
        final AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.endSession(AnalyticsManager.SessionEndReason.USER_LOGOUT);
        }
    }

    /**
     * This and the three wrappers below turn blocking cleanup calls into lazy Completables. They
     * run only when saveCredentials' chain reaches them, on whatever thread that chain is on at
     * that point. Any exception they throw becomes an error in the chain.
     */
    private Completable resetActivationAsync() {
        return Completable.fromAction(() -> {
            resetActivation();
        });
    }

    private Completable clearOfflineDataAsync() {
        return Completable.fromAction(() -> {
            clearOfflineStores();
        });
    }

    private Completable clearWebCacheAsync() {
        return Completable.fromAction(() -> {
            clearWebCache();
        });
    }

    private Completable clearCookiesAsync() {
        return Completable.fromAction(() -> {
            clearCookies();
        });
    }

    /**
     * Builds a list of two entries: the TabsActivity intent first, then a SingleTabActivity intent
     * for the screen the deep link maps to. Only the second intent gets FLAG_ACTIVITY_NEW_TASK
     * here.
     */
    private List<Intent> buildLaunchIntents(final String deepLink) {
        final List<Intent> launchIntents = new ArrayList<>();
        launchIntents.add(TabsActivity.createIntent(application));

        final Uri uri = Uri.parse(deepLink);
        final DestinationScreen feature = DeepLinkDestinations.getDestination(uri);

        final Intent singleTabIntent = SingleTabActivity.createIntent(application, feature);
        singleTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        launchIntents.add(singleTabIntent);
        return launchIntents;
    }

    /**
     * defer reads the offline state when the chain reaches this step, not when saveCredentials
     * builds the chain, so a change made in between is seen.
     */
    private Completable clearOfflineModeAsync() {
        return Completable.defer(() -> {
            return resetOfflineMode();
        });
    }

    private void resetActivation() throws Throwable {
        final ImpersonationManager impersonationManager = activationProvider.get();
        if (impersonationManager != null) {
            impersonationManager.clearSession();
        }
    }

    /**
     * Clears the offline cache and preferences, refreshes the outbox, then clears cache entries.
     * Each collaborator is skipped on its own if its provider gives null.
     */
    private void clearOfflineStores() throws Throwable {
        final OfflineManager offlineMgr = offlineManagerProvider.get();
        if (offlineMgr != null) {
            offlineMgr.clearOfflineCache();
            offlineMgr.clearPreferences();
        }

        final OutboxViewModel outboxViewModel = offlineStoreProvider.get();
        if (outboxViewModel != null) {
            outboxViewModel.refresh();
        }

        final OfflineCacheManager offlineCacheManager = offlineCacheProvider.get();
        if (offlineCacheManager != null) {
            offlineCacheManager.clearCacheEntries();
        }
    }

    /**
     * saveCredentials' chain switches to the main thread just before this step.
     */
    private void clearWebCache() throws Throwable {
        webViewProvider.get().clearCache(true);
    }

    /**
     * With a null callback the removal proceeds asynchronously and no completion is reported.
     */
    private void clearCookies() throws Throwable {
        cookieManager.removeAllCookies(null);
    }

    /**
     * Returns setOnlineAsync only when the LiveData says offline. Otherwise it returns an
     * already-completed source, so an online session skips the toggle and its analytics event.
     */
    private CompletableSource resetOfflineMode() throws Throwable {
        if (offlineModeController.isOfflineValue()) {
            return offlineModeController.setOnlineAsync();
        }
        return Completable.complete();
    }

    /**
     * If no OfflineManager is available, only the push reload happens. If offline use is allowed
     * the schedule is fetched; otherwise the alarm for the current schedule is set instead. In
     * both cases the offline manager is started last.
     */
    @Override
    public void reload() {
        pushManager.reload();

        final OfflineManager offlineMgr = offlineManagerProvider.get();
        if (offlineMgr != null) {
            if (offlineMgr.isOfflineAllowed()) {
                offlineMgr.fetchSchedule();
            } else {
                notificationManager.scheduleAlarmForCurrentSchedule();
            }

            offlineMgr.startOfflineManager();
        }
    }

    /**
     * Offline sync is stopped and the agent schedule cleared on every call, whether logged in or
     * not. The push manager's Completable is returned without being subscribed, while the other
     * steps here have already happened.
     */
    @Override
    public Completable getAuthState(final boolean isLoggedIn) {
        logoutSupport.stopOfflineSync();
        Completable c = pushManager.getAuthState(isLoggedIn);

        if (!isLoggedIn) {
            reportUserLogout();
        }

        final ScheduleManager agentScheduleRepository = agentScheduleProvider.get();
        if (agentScheduleRepository != null) {
            agentScheduleRepository.clearSchedule();
        } else {
            timber.log.Timber.e("Unable to get agentScheduleRepository to clear it");
        }

        return c;
    }

    /**
     * Each reset also starts a new analytics session and logs the login method through
     * reportMamType.
     */
    @Override
    public void onSessionReset() {
        pushManager.onSessionReset();
        pinManager.clearPinAttempts();
        reportMamType();
        dataCleaner.observeSettings();
    }

    @Override
    public void refresh() {
        notificationManager.scheduleAlarmForCurrentSchedule();
    }

    /**
     * Returns true for any non-null URI before its resolution is known. handleUri runs on the
     * computation scheduler, routing follows later on the main thread, and errors are only logged.
     * So true means the URI was accepted, not that it was routed.
     */
    @Override
    public boolean canHandle(final Uri uri, final Context context) {
        if (uri == null) {
            return false;
        }

        deepLinkHandler.handleUri(context, uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        linkResult -> routeDeepLink(context, uri, linkResult),
                        timber.log.Timber::e
                );
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveCredentials(
            final String environmentUrl,
            final boolean clientIsNotSkyNowEnv,
            final String title,
            final String userName,
            final String deepLink
    ) {
        // These synchronous clears run before the asynchronous chain below starts.
        userPrefs.clearOfflineState();
        final AnalyticsTracker2 eventTracker = eventTrackerProvider.get();
        if (eventTracker != null) {
            eventTracker.reset(clientIsNotSkyNowEnv);
        }

        // The stored PIN user id is kept while the PIN manager is paused.
        if (!pinManager.isPaused()) {
            pinManager.clearPinUserId();
        }

        pushManager.saveCredentials(environmentUrl, clientIsNotSkyNowEnv, null, null, null);

        appInitializer.clearAll();
        locationManager.clearLocations();
        workScheduler.reset();
        sessionCleaner.clear();
        notificationManager.cancelAlarm();

        // onErrorComplete swallows refresh errors, so cleanup always goes on. Steps after
        // observeOn(io) start on an io thread, but when the offline toggle runs it completes on
        // the main thread and the next steps follow it there. The last observeOn always puts the
        // web-cache step on the main thread. For example, with the flag true only the refresh, the
        // offline reset and the web-cache clear run. An error ends the chain, skipping the
        // remaining steps, and goes to CrashReporter.
        sessionRepository.refreshUserClient()
                .onErrorComplete()
                .observeOn(Schedulers.io())
                .andThen(clearOfflineModeAsync())
                .andThen(deferSelection(clientIsNotSkyNowEnv, clearOfflineDataAsync()))
                .andThen(deferSelection(clientIsNotSkyNowEnv, clearCookiesAsync()))
                .andThen(deferSelection(clientIsNotSkyNowEnv, resetActivationAsync()))
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(clearWebCacheAsync())
                .doOnError(CrashReporter::report)
                .subscribe(
                        () -> logLogoutSuccess(),
                        CrashReporter::report
                );

        // The screen starts at once, without waiting for the chain above. With a deep link the two
        // launch intents are passed along; otherwise the URL and flag are.
        if (deepLink != null) {
            final List<Intent> launchIntents = buildLaunchIntents(deepLink);
            EnvironmentsActivity.startForInstance(application, title, userName, launchIntents);
        } else {
            EnvironmentsActivity.startWithLogout(application, environmentUrl, clientIsNotSkyNowEnv);
        }
    }

    @Override
    public void onResult(boolean isWithChunkingLinksSupported) {
    }
}
