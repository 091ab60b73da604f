/*
 * Keeps the current user client model (user, server properties, metadata, themes and tab bar) in
 * memory, in a parcel cache and in dependent repositories, and publishes the resulting tab bar
 * through LiveData. Loads start from onResult, loadUserClientAsync, selectAlp or an offline-state
 * change, and each goes through loadUserClient. loadUserClient gets a source from
 * fetchUserClientForInstance and hands either the fetched model or, after an error, null to
 * processUserClient. processUserClient chooses between four outcomes: default tabs, an ALP-only
 * refresh, keeping the held client, or loading the script library followed by storeUserClient. The
 * fields userClient, fetchInProgress and disposables are shared by these paths, and clearAllData
 * resets all three.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartReportRepository;
import app.chart.FavoritesManager;
import crash.CrashReporter;
import app.floorlist.BooleanLiveData;
import logging.Logger;
import app.main.NoOpCallbacks;
import app.performance.PerformanceTraceLogger;
import app.result.StatusResult;
import app.result.ResultFactory;
import app.result.ResultStatus;
import app.script.JsEnvironmentManager;
import app.script.ScriptLibraryLoader;
import app.settings.SettingsUpdater;
import app.theme.ThemeColorsManager;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.storage.CacheNamespace;
import com.zennetec.storage.FileStorage;

import impersonation2.ImpersonationManager;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * UserClient Repository. Responsible for:
 * * UserClient REST service call
 * * UserClient Caching
 * * Notifies Activity with TabBar changes
 */
public class ClientRepository implements NoOpCallbacks {

    /**
     * Receives the mobile properties of each client fetched online, through applyMobileProperties.
     */
    private final SettingsUpdater settingsUpdater;

    // Observers
    private MutableLiveData<TabBarModel> tabBarLiveData = new MutableLiveData<>();

    /**
     * Resolved in processUserClient, only when a script library is about to be loaded.
     */
    private javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider;

    /**
     * Resolved in storeUserClient to save the user of each stored client.
     */
    private javax.inject.Provider<ImpersonationManager> impersonationManagerProvider;
    /**
     * Written by postLoadingState on every fetch start and fetch error.
     */
    private BooleanLiveData loadingLiveData = new BooleanLiveData();

    /**
     * Last offline state accepted by onFulfillerModeChanged. It is seeded at construction and
     * compared with each new value, so only real changes clear data and reload.
     */
    private Boolean fulfillerMode;

    /*
     * Context and Classes
     */
    private Context context;

    /**
     * Supplies the API version, REST client, storage and properties, is told to reload when
     * default tabs are shown, and has this object registered as a listener.
     */
    private ServiceNow serviceNow;

    /**
     * Room database
     */
    private AppDatabase database;

    /**
     * Parcelable cache
     */
    private ParcelableCache cache;

    /**
     * Its offline state selects the offline fetch path and drives onFulfillerModeChanged.
     */
    private OfflineModeController offlineModeController;

    private DocumentRepository documentRepository;
    private ApplicationRepository applicationRepository;

    private AlpRepository alpRepository;

    private ChartReportRepository chartReportRepository;

    /**
     * Holds the cache-read, ALP-selection and mode-change subscriptions so that clearAllData can
     * cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Claimed by loadUserClient and released in its doFinally or in clearAllData. While it is set,
     * further loads return an already completed Completable.
     */
    private AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    /**
     * Last client stored by storeUserClient, or null after a clear. processUserClient compares
     * each incoming model against it.
     */
    private UserClientModel userClient;

    private PerformanceTraceLogger performanceTraceLogger;

    private FavoritesManager favoritesManager;
    /**
     * Resolved for offline reads in fetchUserClientFromRest and for refresh scheduling when the
     * mode changes.
     */
    private javax.inject.Provider<OfflineManager> offlineManagerProvider;
    private ThemeColorsManager themeColorsManager;

    /**
     * Resolved in clearAllData, where a null result is tolerated.
     */
    private javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider;

    /**
     * Package-private, so it is built through ClientRepositoryFactory.newInstance. After storing
     * its dependencies it subscribes to the offline state and registers itself as a listener with
     * serviceNow.
     */
    ClientRepository(Context context,
                     ServiceNow serviceNow,
                     AppDatabase database,
                     DocumentRepository documentRepository,
                     ApplicationRepository applicationRepository,
                     AlpRepository alpRepository,
                     ChartReportRepository chartReportRepository,
                     javax.inject.Provider<ImpersonationManager> impersonationManagerProvider,
                     FavoritesManager favoritesManager,
                     ParcelableCache cache,
                     OfflineModeController offlineModeController,
                     javax.inject.Provider<OfflineManager> offlineManagerProvider,
                     ThemeColorsManager themeColorsManager,
                     PerformanceTraceLogger performanceTraceLogger,
                     javax.inject.Provider<ScriptLibraryLoader> scriptLibraryLoaderProvider,
                     javax.inject.Provider<JsEnvironmentManager> jsEnvironmentManagerProvider,
                     SettingsUpdater settingsUpdater) {
        this.context = context;
        this.serviceNow = serviceNow;
        this.database = database;
        this.cache = cache;
        this.documentRepository = documentRepository;
        this.chartReportRepository = chartReportRepository;
        this.impersonationManagerProvider = impersonationManagerProvider;
        this.favoritesManager = favoritesManager;
        this.applicationRepository = applicationRepository;
        this.alpRepository = alpRepository;
        this.offlineManagerProvider = offlineManagerProvider;
        this.offlineModeController = offlineModeController;
        this.themeColorsManager = themeColorsManager;
        this.performanceTraceLogger = performanceTraceLogger;
        this.scriptLibraryLoaderProvider = scriptLibraryLoaderProvider;
        this.jsEnvironmentManagerProvider = jsEnvironmentManagerProvider;
        this.settingsUpdater = settingsUpdater;

        // Must come after offlineModeController is assigned, because observeFulfillerMode reads
        // it.
        observeFulfillerMode();
        serviceNow.addListener(this);
    }

    private void observeFulfillerMode() {
        // Seeding the field with the current value makes the immediate delivery that
        // observeForever gives for an already set LiveData equal to the field, so
        // onFulfillerModeChanged ignores it. LiveData allows observeForever only on the main
        // thread, so construction has to happen there.
        fulfillerMode = offlineModeController.getOfflineState().getValue();
        offlineModeController.getOfflineState().observeForever(this::onFulfillerModeChanged);
    }

    /**
     * Creates a default tab bar model with basic tabs
     *
     * @return TabBarModel with default tabs
     */
    private TabBarModel createTabBarModel() {
        TabBarModel tabBarModel = new TabBarModel();
        tabBarModel.setTabs(createTabs());
        return tabBarModel;
    }

    /**
     * Builds the fallback tabs, Notifications and Settings, preceded by Applications only for the
     * fulfiller variant on a Madrid API. That gives three tabs in that case and two otherwise.
     */
    private List<TabModel> createTabs() {
        List<TabModel> tabModels = new ArrayList<>();
        TabModel notifications = new TabModel();
        TabModel settings = new TabModel();
        // Applications is added before the other tabs so that it is first in the list.
        if (isMadridFulfiller()) {
            AlpTabModel applications = new AlpTabModel();
            applications.setType(TabType.APPLICATIONS);
            applications.setTitle(context.getString(R.string.tab_applications));
            tabModels.add(applications);
        }

        notifications.setType(TabType.NOTIFICATIONS);
        notifications.setTitle(context.getString(R.string.tab_notifications));
        settings.setType(TabType.SETTINGS);
        settings.setTitle(context.getString(R.string.tab_settings));

        tabModels.add(notifications);
        tabModels.add(settings);
        return tabModels;
    }

    private boolean isMadridFulfiller() {
        // Both conditions are required: another variant on Madrid, or the fulfiller variant on
        // another API version, gets only the two basic tabs.
        return AppVariant.getCurrent() == AppVariant.FULFILLER && serviceNow.getApiVersion() == ApiVersion.MADRID;
    }

    /**
     * Wipes everything derived from a user client: Room tables, dependent repositories, the
     * JavaScript environment, the held client and the published tab bar, pending subscriptions,
     * and two storage namespaces. It does not fetch again.
     */
    private void clearAllData() throws Throwable {
        database.clearAllTables();
        applicationRepository.clear();
        documentRepository.clearAll();
        alpRepository.resetCache(true);
        chartReportRepository.clear();

        JsEnvironmentManager jsEnvironmentManager = jsEnvironmentManagerProvider.get();
        if (jsEnvironmentManager != null) jsEnvironmentManager.clear();

        userClient = null;
        // Posting null tells tab bar observers that no client remains; the value is applied later
        // on the main thread.
        tabBarLiveData.postValue(null);

        if (disposables != null) {
            // A disposed CompositeDisposable disposes anything added to it afterwards, so a fresh
            // one replaces it before later loads add to it.
            disposables.dispose();
            disposables = new CompositeDisposable();
            // Resetting the flag lets the next loadUserClient call start a new fetch.
            fetchInProgress.set(false);
        }

        FileStorage storage = serviceNow.getStorage();
        // Each namespace is deleted only if storage reports that it exists.
        if (storage.fileExists(CacheNamespace.CustomMap.toString())) {
            storage.deleteFiles(CacheNamespace.CustomMap.toString());
        }
        if (storage.fileExists(CacheNamespace.AlriRex.toString())) {
            storage.deleteFiles(CacheNamespace.AlriRex.toString());
        }
    }

    /**
     * Only resets theme colours; this is the whole of what clearLocalData runs.
     */
    private void clearScripts() throws Throwable {
        themeColorsManager.reset();
    }

    public Completable refreshUserClient() {
        // The clear runs on an io thread once subscribed. Callers must trigger a new load
        // themselves afterwards.
        return Completable.fromAction(this::clearAllData).subscribeOn(Schedulers.io());
    }

    public Completable clearLocalData() {
        // No scheduler is set, so the reset runs on the subscribing thread.
        return Completable.fromAction(this::clearScripts);
    }

    @SuppressLint("CheckResult")
    public void loadUserClientAsync() {
        // The subscription is not added to disposables, so clearAllData cannot cancel it, and
        // errors only go to Logger.
        fetchUserClientDefault()
                .subscribeOn(Schedulers.io())
                .subscribe(ClientRepository::onRefreshFinished, Logger::error);
    }

    private static void onRefreshFinished() throws Throwable {
        // Ignore
    }

    /**
     * Blocking read through OfflineManager. It is used only inside Single.fromCallable, so any
     * exception it throws becomes a Single error.
     */
    private UserClientModel fetchUserClientFromRest() throws Exception {
        return offlineManagerProvider.get().getUserClient();
    }

    private Single<UserClientModel> fetchUserClientSource() {
        // defer postpones the API-version and offline checks until subscription, so each
        // subscription uses the mode current at that moment.
        return Single.defer(this::fetchUserClientForInstance);
    }
    /**
     * Runs only on online successes, so offline loads leave the settings unchanged.
     */
    private void applyMobileProperties(UserClientModel model) throws Throwable {
        MobilePropertiesEntity mobileProperties = model.getSystemProperties().getMobileProperties();
        settingsUpdater.onPropertiesChanged(mobileProperties);
    }

    /**
     * A Madrid API fails at once, offline mode reads through OfflineManager, and online mode calls
     * the REST client, failing if there is none. Every error here reaches onFetchError through
     * loadUserClient.
     */
    private SingleSource fetchUserClientForInstance() throws Throwable {
        if (serviceNow.getApiVersion() == ApiVersion.MADRID) {
            return Single.error(new Throwable("Attempt to fetch user client against a madrid instance"));
        }

        if (offlineModeController.isOfflineValue()) {
            return Single.fromCallable(this::fetchUserClientFromRest);
        } else {
            if (serviceNow.getNowApiClient() == null) {
                return Single.error(new Throwable("Null rest client"));
            }

            return serviceNow.getNowApiClient().getUserClient().doOnSuccess(this::applyMobileProperties);
        }
    }


    /**
     * Background load with showLoading false and no selected ALP.
     */
    public Completable fetchUserClientDefault() {
        return loadUserClient(false, null);
    }

    private Completable loadUserClient(boolean showLoading, String alpId) {

        // getAndSet checks and claims the flag in one atomic step, so two racing callers cannot
        // both build a fetch. The flag is taken when the chain is built, not when it is
        // subscribed.
        if (!fetchInProgress.getAndSet(true)) {

            return fetchUserClientSource()
                    .doOnSubscribe(this::onFetchStarted)
                    .flatMapCompletable(userClientModel -> {
                        return onFetchSuccess(showLoading, alpId, userClientModel);
                    })
                    .onErrorResumeNext(throwable -> {
                        return onFetchError(showLoading, alpId, throwable);
                    })
                    .doFinally(this::onFetchFinished);
        } else {
            // A caller arriving during a running load gets an immediate completion and its alpId
            // is dropped. For example, selectAlp during a load completes without refreshing that
            // ALP.
            return Completable.complete();
        }
    }

    private CompletableSource onFetchError(boolean showLoading, String alpId, Throwable t) throws Throwable {
        // The error status is posted first, so the loading flag is recomputed with status ERROR.
        postLoadingState(ResultFactory.error(t));
        // Passing null makes processUserClient keep the held client, or show default tabs when
        // none is held, so a failed fetch completes instead of erroring.
        return deferUserClientUpdate(null, false, showLoading, alpId);
    }

    private void onFetchFinished() throws Throwable {
        fetchInProgress.set(false);
    }

    private void onFetchStarted(Disposable disposable) throws Throwable {
        postLoadingState(ResultFactory.loading());
    }

    private CompletableSource onFetchSuccess(boolean showLoading, String alpId, UserClientModel userClientModel) throws Throwable {

        return deferUserClientUpdate(userClientModel, false, showLoading, alpId);

    }

    /**
     * Maps the "user_client" parcel, written by cacheUserClient, to a Maybe: a value if present,
     * empty if absent, and an error (also logged) if unwrapping throws.
     */
    private Maybe<UserClientModel> readCachedUserClient() {
        try {
            UserClientModel cached = Parcels.unwrap(cache.get("user_client"));
            if (cached != null) {
                return Maybe.just(cached);
            }
        } catch (Exception e) {
            Logger.error(e);
            return Maybe.error(e);
        }
        return Maybe.empty();
    }

    private void observeUserClientFromCache() {

        // A found client is applied with cacheOnly true; an empty cache simply completes.
        Disposable readCachedUserClient = readCachedUserClient()
                .flatMapCompletable(this::onCachedUserClientLoaded)
                .subscribeOn(Schedulers.io())
                .subscribe(ClientRepository::onCacheSyncFinished, Logger::error);

        disposables.add(readCachedUserClient);
    }

    private CompletableSource onCachedUserClientLoaded(UserClientModel userClientModel) throws Throwable {
        return deferUserClientUpdate(userClientModel, true, false, null /* alp id is irrelevant when setting from cache */);
    }

    private static void onCacheSyncFinished() throws Throwable {
    }

    public LiveData<TabBarModel> getTabBarLiveData() {
        return tabBarLiveData;
    }

    /**
     * Completable.defer delays processUserClient until subscription, so it reads this.userClient
     * as it is when the chain runs, including after an earlier clear.
     */
    private Completable deferUserClientUpdate(UserClientModel userClient, boolean cacheOnly, boolean showLoading, String alpId) {
        return Completable.defer(() -> processUserClient(userClient, cacheOnly, showLoading, alpId));
    }

    private CompletableSource processUserClient(UserClientModel userClientModel, boolean cacheOnly, boolean showLoading, String alpId) throws Throwable {
        // The incoming model counts as having tabs only if it is non-null and its tab bar holds at
        // least one tab.
        boolean showingOfflineTabBar = userClientModel != null && userClientModel.getTabBarModel() != null && !userClientModel.getTabBarModel().getTabs().isEmpty();
        // No cache or offline
        if (this.userClient == null && !showingOfflineTabBar) {

            // For example, a failed first fetch gives a null model with no held client, so the
            // default tabs are posted and serviceNow reloads. Nothing is stored in that case.
            tabBarLiveData.postValue(createTabBarModel());
            serviceNow.reload();
            return Completable.complete();
        }

        // Same user client
        if (this.userClient != null && this.userClient.equals(userClientModel)) {
            // An equal client only refreshes its ALP tabs and skips script loading and storage.
            updateAlpTabs(userClientModel, cacheOnly, alpId);
            return Completable.complete();
        }

        // From cache or user client being set from memory and new one comes from REST
        if (this.userClient != null && userClientModel == null) {
            // Reached after a failed fetch while a client is held, so the held client and its tab
            // bar stay as they are.
            return Completable.complete();
        }

        // Reached only with a non-null model that either arrives while no client is held and has
        // tabs, or differs from the held one. onErrorComplete swallows script-loading errors, so
        // the client is stored anyway, but storing waits until loading finishes.
        return scriptLibraryLoaderProvider.get().loadLibrary(userClientModel.getScriptsLibrary())
                .onErrorComplete().andThen(Completable.fromAction(() -> storeUserClient(userClientModel, showLoading, alpId, cacheOnly)));
    }

    /**
     * Pushes each part of the client to its consumer, then publishes the tab bar, and replaces
     * this.userClient last.
     */
    private void storeUserClient(UserClientModel userClient, boolean showLoading, String alpId, boolean cacheOnly) throws Throwable {
        if (serviceNow.getUserRepository() != null) {
            serviceNow.getUserRepository().updateUser(userClient.getUser());
        }
        storeServerProperties(userClient.getSystemProperties());
        documentRepository.cacheActionMetadataList(userClient.getActionsMetadata());
        documentRepository.cacheDocumentMetadata(userClient.getDocumentsMetadata());
        // Favorites are unsuppressed by default and suppressed again, with a refresh, only when
        // the tab bar has a FAVORITES tab; a null tab bar counts as no tabs.
        favoritesManager.setSuppressed(false);

        impersonationManagerProvider.get().saveUser(userClient.getUser());
        for (TabModel tabModel : userClient.getTabBarModel() == null ? new ArrayList<TabModel>() : userClient.getTabBarModel().getTabs()) {
            if (tabModel.getType() == TabType.FAVORITES) {
                favoritesManager.setSuppressed(true);
                favoritesManager.refreshFavorites();
                break;
            }
        }

        // Themes are applied before the chat colours are read, so the chat gets this client's
        // colours.
        themeColorsManager.applyThemes(userClient.getThemeModelList());
        serviceNow.setChatTheme(themeColorsManager.getNowChatThemeColors());
        updateAlpTabs(userClient, cacheOnly, alpId);

        cacheUserClient(userClient);

        // This compares against the previous client, so it must run before the field is replaced
        // below. The bar is posted for the first client, when the tab bars differ by equals, or
        // when showLoading forces it.
        boolean updatedTabs = this.userClient != null && !Objects.equals(this.userClient.getTabBarModel(), userClient.getTabBarModel());
        if (this.userClient == null || updatedTabs || showLoading) {
            tabBarLiveData.postValue(userClient.getTabBarModel());
        }

        this.userClient = userClient;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResult(boolean showLoading) {
        // Every call adds another cache-read subscription.
        observeUserClientFromCache();
        if (showLoading) {
            loadUserClientAsync();
        }
    }

    public void selectAlp(String id) {
        // The pull-to-refresh bundle is logged before the load is built, so it is logged even when
        // a running fetch makes the load a no-op.
        performanceTraceLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.pullToRefresh());
        Disposable disposable = loadUserClient(false, id)
                .doOnSubscribe(this::onSelectAlpSubscribed)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSelectAlpError, Logger::error);

        disposables.add(disposable);
    }

    private void onSelectAlpError() throws Throwable {
        performanceTraceLogger.stopTrace(PerformanceTrace.PullToRefresh.INSTANCE);
    }

    private void onSelectAlpSubscribed(Disposable disposable) throws Throwable {
        performanceTraceLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.refreshAlp());
    }

    /**
     * Stops two launch timing traces; it changes no tabs.
     */
    private void showDefaultTabs() {
        performanceTraceLogger.stopTrace(PerformanceTrace.AppLaunchToShimmerGone.INSTANCE);
        performanceTraceLogger.stopTrace(PerformanceTrace.UserLoginToShimmerGone.INSTANCE);
    }

    /**
     * Callers pass cacheOnly as the third argument, and it is forwarded to saveModels. Null tabs
     * and non-ALP tabs are skipped, and each ALP tab is cast to AlpTabModel.
     */
    private void updateAlpTabs(UserClientModel userClient, boolean showLoading, String alpId) {

        if (userClient.getTabBarModel() == null) {
            return;
        }
        List<AlpModel> alpModels = new ArrayList<>();
        List<TabModel> tabs = userClient.getTabBarModel().getTabs();

        for (TabModel tab : tabs) {
            if (tab == null || tab.getType() != TabType.ALP) {
                continue;
            }

            AlpModel alpModel = ((AlpTabModel) tab).getAlp();

            // When alpId matches, only that ALP is stored and refreshed. The method then returns
            // without saving the other ALPs or stopping any traces.
            if (alpId != null && alpModel.getId().equals(alpId)) {
                alpRepository.storeAlpModel(alpModel);
                alpRepository.refreshAlpModel(alpId);

                return;
            } else {
                alpModels.add(alpModel);
            }
        }

        // For example, tabs [NOTIFICATIONS, ALP x] with alpId null collect [x]. The first tab is
        // not an ALP, so the launch traces stop here and x is then saved. With no ALP tabs at all,
        // the traces stop and serviceNow reloads.
        if (alpModels.isEmpty()) {
            showDefaultTabs();
            serviceNow.reload();
        } else {
            boolean alpAsFirstTab = !tabs.isEmpty() && tabs.get(0).getType() == TabType.ALP;

            if (!alpAsFirstTab) {
                showDefaultTabs();
            }

            alpRepository.saveModels(alpModels, showLoading);
        }
    }

    private void cacheUserClient(UserClientModel userClient) {
        if (userClient != null) {
            // A null client is skipped; the parcel goes under the same key that
            // readCachedUserClient reads.
            cache.putAsync("user_client", Parcels.wrap(userClient));
        }
    }

    @SuppressLint("CheckResult")
    private void storeServerProperties(com.zennetec.sdk.properties.ServerProperties serverProperties) {
        // The evaluation runs on io without being awaited by storeUserClient, and its errors go to
        // CrashReporter.
        serviceNow.getProperties().evaluateProperties(serverProperties)
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    private void postLoadingState(StatusResult result) {
        // By Java precedence this reads userClient == null || (no tab bar && LOADING). With no
        // held client it is always true, and with a held client that has a tab bar it is false for
        // every status.
        loadingLiveData.postValue(userClient == null || userClient.getTabBarModel() == null && result.getStatus() == ResultStatus.LOADING);
    }

    /**
     * Clears cached data and reloads the user client when the mode changes.
     */
    private void onFulfillerModeChanged(Boolean fulfillerMode) {
        if (fulfillerMode == null) {
            return;
        }
        // A value equal to the last accepted one is ignored.
        if (Objects.equals(this.fulfillerMode, fulfillerMode)) {
            return;
        }
        // Leaving fulfiller mode while unauthenticated records false and returns without clearing
        // or reloading.
        if (this.fulfillerMode && !serviceNow.isAuthenticated()) {
            this.fulfillerMode = false;
            return;
        }
        this.fulfillerMode = fulfillerMode;

        // loadUserClient runs while this chain is being built, so fetchInProgress is claimed now.
        // If the flag was already taken, the andThen part just completes after the clear.
        // showLoading true forces the tab bar to be posted again.
        Disposable disposable = Completable.fromAction(this::clearDataCaches)
                .andThen(loadUserClient(true, null))
                .subscribeOn(Schedulers.io())
                .subscribe(ClientRepository::onOfflineTabBarRestored, Logger::error);
        disposables.add(disposable);
        // Runs right away on the calling thread, before the clear-and-reload chain has finished.
        offlineManagerProvider.get().scheduleRefresh(!fulfillerMode);

    }

    /**
     * Lighter than clearAllData: Room tables, files and the other repositories are kept, and
     * resetCache receives false here rather than true.
     */
    private void clearDataCaches() throws Throwable {
        documentRepository.clearAll();
        // Forgotten with the caches, so the reload stores the client and its metadata again.
        userClient = null;
        alpRepository.resetCache(false);
    }

    private static void onOfflineTabBarRestored() throws Throwable {
        Logger.debug("Offline Tab bar restored");
    }

    /**
     * Required by NoOpCallbacks and intentionally left empty, like the two overrides below.
     */
    @Override
    public void onSessionReset() {
        // TODO: Deprecate and remove this.
    }

    @Override
    public void saveCredentials(String username, boolean rememberMe, String username1, String rememberMe1, String rememberMe2) {
        // TODO: Deprecate and remove this
    }

    @Override
    public void refresh() {
        // TODO: Deprecate and remove this
    }
}
