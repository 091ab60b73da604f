/*
 * Holds one process-wide SDK instance, created by initialize, which builds the dependency graph
 * and has it inject the package-private fields. Environment-specific services live in a
 * ConnectivityMonitor. It stays null until changeEnvironment gets a non-empty URL, and it is
 * replaced whenever the URL, name or API version changes. Most getters forward to it and return
 * null, false or 0 while it is absent. Session resets go through resetSession: it starts a token
 * logout chain over the registered NoOpCallbacks observers, clears the stored user, then passes
 * credentials on. The callback methods ServiceNow implements are forwarded to the observers in
 * registration order.
 */
package com.zennetec.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.account.AuthSession;
import app.api.PreAuthRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zennetec.nowchat.NowChatThemeColors;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.analytics.AppseePropertiesProvider;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.push.PushSettingsRepository;
import com.zennetec.sdk.rest.responces.PreAuthResponse;
import com.zennetec.sdk.utils.RootDeviceGuard;
import com.zennetec.storage.FileStorage;
import di.SdkAppComponent;
import app.di4.SdkComponent;
import config.Config;
import crash.CrashReporter;
import app.download.AttachmentDownloader;
import vision.face.FaceDetectorProvider;
import impersonation2.ImpersonationManager;
import app.lifecycle.ObserverComponent;
import app.lifecycle.ObserverComponentImpl;
import okhttp3.ConnectionSpec;
import logging.Logger;
import app.main.AppComponent;
import app.main.BooleanCallback;
import app.main.EventListener;
import app.main.LocalStore;
import app.main.MapDownloader;
import app.main.NoOpCallbacks;
import app.main.NowChatVisibility;
import app.main.Refreshable;
import app.main.Reloadable;
import app.main.ProgressViewProvider;
import app.main.UrlHandler;
import app.offline2.OfflineDownloadStatusRepository;
import push.CommonPushService;
import push2.PushRegistrationManager;
import app.rest.MobileDeviceInfo;
import document.rules.DocumentRulesProcessor;
import schedule.ScheduleManager;
import app.script.JsEnvironmentManager;
import app.script.ScriptLibraryLoader;
import storage.AuthStatus;
import secure.storage.PreferenceProvider;
import secure.storage.RoomDatabaseFactory;
import secure.storage.StorageComponent;
import secure.storage.StorageComponentImpl;
import app.support.LogDispatcher;
import javax.net.SocketFactory;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

/**
 * Entry point of the SDK: holds the current environment and forwards session events to the registered listeners.
 */
public class ServiceNow implements NoOpCallbacks {


    /**
     * This and the other package-private fields are written by ServiceNowMembersInjector's
     * setters, and they stay null until buildComponents has run injection.
     */
    List<ConnectionSpec> connectionSpecs;
    private ClientInfo clientInfo;
    dagger.Lazy<NowChatVisibility> visibility;
    private ProgressViewProvider progressViewProvider;
    SocketFactory socketFactory;
    String userAgent;
    UserRepository userRepository;
    /**
     * Copy-on-write list: each dispatch loop iterates a snapshot. A listener added during a
     * dispatch is first called on the next dispatch, and iteration never throws
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<NoOpCallbacks> observers = new CopyOnWriteArrayList<>();

    /**
     * Written both by injection and by setPermissions; the collection checks further down
     * dereference it without a null check.
     */
    Config config;

    Logger appLogger;

    private SdkAppComponent appComponent;

    PreferenceProvider preferenceProvider;


    /**
     * Only the client info and the face detector are set up here; the injected fields stay null
     * until buildComponents runs.
     */
    private ServiceNow(Context context) {
        clientInfo = new ClientInfo(context);
        FaceDetectorProvider.initialize(context);


    }


    /**
     * Set only by initialize and never cleared in this class; getInstance returns null until
     * initialize has been called.
     */
    private static ServiceNow instance;
    /**
     * Null until changeEnvironment receives a non-empty URL; replaced by a fresh instance on each
     * real environment change.
     */
    private ConnectivityMonitor connectivityMonitor;
    AuthStatus authStatus;

    private void buildComponents(Context context, AppComponent appModule) {
        // The Firebase instance id read from this app is passed as the storage component's name.
        com.google.firebase.FirebaseApp firebaseApp = appModule.getFirebaseApp();

        ObserverComponent observerComponent = ObserverComponentImpl.builder()
                .build();

        // Storage is built first because the app component below takes it as a dependency;
        // observerComponent is shared by both, and appModule.getSyncManager() is passed to both.
        StorageComponent storageComponent = StorageComponentImpl.builder().setContext(context)
                .setSecurityModule(observerComponent)
                .setName(firebaseApp.get(FirebaseInstanceId.class).getId())
                .setOptions(appModule.getSyncManager())
                .setFile(context.getFilesDir())
                .build();
        push.PushModule pushModule = new push.PushModule();

        appComponent = di.AppComponent.sessionBuilder()
                .storageComponent(storageComponent)
                .observerComponent(observerComponent)
                .pushModule(pushModule)
                .context(context.getApplicationContext())
                .serviceNow(this)
                .firebaseAnalytics(appModule.getAnalytics())
                .customTabsSettings(appModule.getAuthStore())
                .intentReceiver(appModule.getCacheStore())
                .crashReporter(appModule.getSyncManager())
                .sessionStore(appModule.getSettingsStore())


                .build();
        // Injection has to happen before buildComponents returns, because initialize dereferences
        // deviceInfo right after the call and every injected field is null until then.
        appComponent.injectActivity(this);


    }

    com.google.gson.Gson gson;
    private EventListener eventListener;
    private LocalStore localStore;
    FileStorage storage;
    PreAuthRepository preAuthRepository;
    MobileDeviceInfo deviceInfo;

    RoomDatabaseFactory roomDatabaseFactory;
    FirebaseAnalytics firebaseAnalytics;
    boolean initialized;

    /**
     * Last step of the logout chain; it runs only after the token steps have completed or had
     * their errors turned into completion.
     */
    private void revokeSession() throws Throwable {
        connectivityMonitor.clearSessionState();
    }

    // Unless enhanced, logs the account out and revokes its tokens after the cleanup, then clears the session state.
    private CompletableSource createLogoutChain(boolean isEnhancedAuth, Completable cleanup, SsoAuthManager pushRegistrationManager1) throws Throwable {
        // With isEnhancedAuth the observers' cleanup is returned on its own and nothing is
        // revoked. Otherwise the refresh step and the rest-client step each swallow their errors,
        // so a failure there still lets revokeSession run. An error thrown by revokeSession
        // reaches the subscriber's error handler.
        return isEnhancedAuth ? cleanup :
                pushRegistrationManager1.chainTokenRefresh(cleanup).onErrorComplete()
                        .andThen(pushRegistrationManager1.getRestClientSingle().onErrorComplete())
                        .andThen(Completable.fromAction(this::revokeSession));
    }


    private static void logRevokedTokens() throws Throwable {
        Logger.info("Oauth tokens revoked");
    }

    /**
     * Clears nothing unless there is a saved account or a ready monitor. Passing that check does not
     * prove connectivityMonitor is non-null: when it is null, the line reading getAuthManager
     * throws first.
     */
    private void resetSession(String environmentId,
                              boolean isEnhanced,
                              String uid,
                              String password,
                              String userId) {
        // isAuthenticated and the ready check each require a non-null connectivityMonitor, so the
        // branch below is entered only when a monitor exists.
        boolean loggedIn = isAuthenticated();
        boolean hasSessionToClear = loggedIn || (connectivityMonitor != null && connectivityMonitor.isReady());
        if (hasSessionToClear) {

            SsoAuthManager pushRegistrationManager1 = connectivityMonitor.getAuthManager();
            // The observers' completables are requested here, before the chain is deferred, so
            // every observer's getAuthState runs even on the enhanced path; they are subscribed
            // only when the deferred chain is.
            Completable cleanup = getAuthState(isEnhanced);
            if (connectivityMonitor != null) {

                // defer builds the chain at subscription time; success logs the revocation, and
                // any error that escapes the chain goes to CrashReporter.report.
                Completable.defer(() -> createLogoutChain(isEnhanced, cleanup, pushRegistrationManager1))
                        .subscribe(ServiceNow::logRevokedTokens, CrashReporter::report);
                // logout is called as soon as subscribe returns; it does not wait for the chain to
                // complete.
                if (!isEnhanced) {
                    pushRegistrationManager1.logout();
                }
                // The stored user is cleared on both the enhanced and the normal path.
                getUserRepository().clearUser();
            }
        }
        // Credentials are handed to the observers whether or not a session was cleared.
        saveCredentials(environmentId, isEnhanced, uid, password, userId);
    }

    public static ServiceNow getInstance() {
        return instance;
    }

    public static void initialize(Context context, AppComponent appComponent) {
        // Only the first call creates the instance and builds components; later calls keep the
        // existing instance and skip straight to the device info below.
        if (instance == null) {
            instance = new ServiceNow(context);
            ServiceNow instance1 = instance;
            instance1.buildComponents(context, appComponent);
        }
        // Runs on every initialize call, so the app version and device id from the most recent
        // AppComponent overwrite the earlier ones.
        instance.deviceInfo.setDeviceToken(appComponent.getAppVersion());
        instance.deviceInfo.setInstallationId(appComponent.getDeviceId());

    }

    public String getSsoId() {
        // Reads the authManager field directly rather than through getAuthManager.
        return connectivityMonitor != null ? connectivityMonitor.authManager.getSsoId() : null;
    }

    public boolean isPhotoCollectionAllowed() {
        // Requires config to have been injected or set through setPermissions; a null config
        // throws here.
        return config.isCollectionAllowed();
    }

    public MapDownloader getMapDownloader() {
        return connectivityMonitor != null ? connectivityMonitor.getMapDownloader() : null;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    public SdkComponent getSdkComponent() {
        // Unlike the other forwarding getters, this one logs the missing environment before
        // returning null.
        if (connectivityMonitor != null) {
            return connectivityMonitor.getSdkComponent();
        } else {
            LogDispatcher.logMessage("environment null in ServiceNow.getSdkComponent()");
            return null;
        }
    }

    public String getEnvironmentName() {
        return connectivityMonitor != null ? connectivityMonitor.getEnvironmentName() : null;
    }

    public void reset() {
        // Same as loginWithToken(null, false). When a session exists it takes the full
        // logout-and-revoke path, then hands a null environment to the observers.
        loginWithToken(null, false);
    }

    public String getEnvironmentId() {
        return connectivityMonitor != null ? connectivityMonitor.getEnvironmentId() : null;
    }

    /**
     * Resets the current session and passes the given environment to the listeners.
     *
     * @param environmentId the environment to pass on
     */
    public void setEnvironmentId(String environmentId) {

        // The false flag means any stored account is logged out and its tokens revoked before the
        // new id is passed on.
        loginWithToken(environmentId, false);
    }

    public FileStorage getStorage() {
        return storage;
    }

    /**
     * Resets the current session and passes the given credentials to the listeners.
     *
     * @param userName User name of the credentials
     * @param password Password of the credentials
     */
    public void loginWithCredentials(String userName, String password, String baseUrl) {
        // baseUrl lands in resetSession's userId slot and then in the last argument of
        // saveCredentials. For example, loginWithCredentials("u", "p", "b") ends with each
        // observer receiving saveCredentials(null, false, "u", "p", "b").
        resetSession(null, false, userName, password, baseUrl);
    }

    public com.google.gson.Gson getGson() {
        return gson;
    }

    /**
     * Resets the current session and passes the given environment to the listeners.
     *
     * @param environmentId the environment to pass on
     * @param isRememberMe  when false, the stored account is logged out and its tokens are revoked.
     */
    public void loginWithToken(String environmentId, boolean isRememberMe) {
        // isRememberMe becomes resetSession's isEnhanced flag. Observers receive
        // saveCredentials(environmentId, isRememberMe, null, null, null).
        resetSession(environmentId, isRememberMe, null, null, null);
    }


    public ImpersonationManager getImpersonationManager() {
        return connectivityMonitor != null ? connectivityMonitor.impersonationManager : null;
    }

    public void setUserName(String userName) {
        if (connectivityMonitor != null) {
            // Fire-and-forget: the exchange is subscribed without keeping a handle, its errors are
            // logged and then swallowed, and nothing happens when no environment exists.
            connectivityMonitor.getAuthManager().exchangeToken(userName)
                    .doOnError(Logger::logError).onErrorComplete().subscribe();
        }
    }


    public long getSessionTimeout() {
        // Returns the auth manager's login time, or 0 when there is no environment.
        return connectivityMonitor != null ? connectivityMonitor.getAuthManager().getLoginTime() : 0;
    }

    public Single<String> getAuthToken() {
        if (connectivityMonitor != null) {
            // Without an environment the failure comes through the Single as an error instead of a
            // null return, unlike getAuthStatus.
            return connectivityMonitor.getAuthManager().authorizeObservable();
        } else {
            return Single.error(new Throwable("No environment!"));
        }
    }

    public DocumentRulesProcessor getDocumentRulesProcessor() {
        return connectivityMonitor != null ? connectivityMonitor.documentRulesProcessor : null;
    }


    public void clearSession() {
        if (connectivityMonitor != null)

        {
            connectivityMonitor.getAuthManager().refreshReauthState();
        }
    }

    public PushSettingsRepository getPushSettingsRepository() {
        return connectivityMonitor != null ? connectivityMonitor.getPushSettingsRepository() : null;
    }


    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public NowChatVisibility getNowChatVisibility() {
        // dagger.Lazy creates the visibility object on the first get and returns that same object
        // afterwards; before injection the Lazy itself is null.
        return visibility.get();
    }

    public void setLocalStore(LocalStore localStore) {
        this.localStore = localStore;
    }

    public OfflineRepository getOfflineRepository() {
        return connectivityMonitor != null ? connectivityMonitor.getOfflineRepository() : null;
    }

    public void setPermissions(Config jsonObject) {
        // Overwrites the injected config; the collection checks read whichever value was set last.
        this.config = jsonObject;
    }

    public OfflineCacheManager getOfflineCacheManager() {
        return connectivityMonitor != null ? connectivityMonitor.getOfflineCacheManager() : null;
    }

    public void setChatTheme(NowChatThemeColors colors) {
        if (connectivityMonitor != null) {
            connectivityMonitor.nowChatSdk.setThemeColors(colors);
        }
    }

    public OfflineManager getOfflineManager() {
        return connectivityMonitor != null ? connectivityMonitor.getOfflineManager() : null;
    }

    public void setPreferences(com.google.gson.JsonElement pref) {
        if (connectivityMonitor != null) {
            // The JSON element is passed on as its serialized string; with an environment present,
            // a null pref throws here.
            connectivityMonitor.nowChatSdk.setStartSessionInformation(pref.toString());
        }
    }

    public OfflineDownloadStatusRepository getOfflineDownloadStatusRepository() {
        return connectivityMonitor != null ? connectivityMonitor.getOfflineDownloadStatusRepository() : null;
    }

    public void setProgressViewProvider(ProgressViewProvider progressViewProvider) {
        this.progressViewProvider = progressViewProvider;
    }

    public OfflineActionCoordinator getOfflineActionCoordinator() {
        return connectivityMonitor != null ? connectivityMonitor.getOfflineActionCoordinator() : null;
    }

    /**
     * Turns debug mode of the current environment on or off.
     *
     * @param debugEnabled The flag to turn on or off the debug mode
     */
    public void setDebugMode(boolean debugEnabled) {
        if (connectivityMonitor != null) {
            // Does nothing without an environment, and the flag is not kept for a later monitor,
            // which takes its own value in changeEnvironment.
            connectivityMonitor.setDebugMode(debugEnabled);
        }
    }

    public OutboxViewModel getOutboxViewModel() {
        return connectivityMonitor != null ? connectivityMonitor.getOutboxViewModel() : null;
    }

    public PreferenceProvider getPreferenceProvider() {
        return preferenceProvider;
    }

    public PushRegistrationManager getPushRegistrationManager() {
        return connectivityMonitor != null ? connectivityMonitor.getPushRegistrationManager() : null;
    }

    public CommonPushService getCommonPushService() {
        return connectivityMonitor != null ? connectivityMonitor.getCommonPushService() : null;
    }

    public String getAccountId() {
        return connectivityMonitor != null ? connectivityMonitor.getAuthManager().getReauthAccessToken() : null;
    }


    public NowApiClient getNowApiClient() {
        return connectivityMonitor != null ? connectivityMonitor.getNowApiClient() : null;
    }

    public RootDeviceGuard getRootDeviceGuard() {
        return connectivityMonitor != null ? connectivityMonitor.getRootDeviceGuard() : null;
    }


    @Override
    public void onResult(boolean onload) {
        // Each loop types the observers as one of the callback interfaces (BooleanCallback here;
        // Reloadable, AuthSession, Refreshable and UrlHandler below). That compiles only because
        // NoOpCallbacks is assignable to each of them.
        for (BooleanCallback callback : observers) {
            callback.onResult(onload);
        }
    }

    public ScriptLibraryLoader getScriptLibraryLoader() {
        return connectivityMonitor != null ? connectivityMonitor.scriptLoader : null;
    }

    @Override
    public void reload() {
        for (Reloadable callback : observers) {
            callback.reload();
        }
    }

    public JsEnvironmentManager getJsEnvironmentManager() {
        return connectivityMonitor != null ? connectivityMonitor.jsEnvironmentManager : null;
    }

    /**
     * Collects one completable from every observer and combines them with Completable.merge; with no
     * observers the list is empty.
     */
    @Override
    public Completable getAuthState(boolean forced) {
        // Sized to the observer count up front, so the list does not grow while it is being
        // filled.
        List<Completable> completables = new ArrayList<>(observers.size());

        for (AuthSession callback : observers) {
            completables.add(callback.getAuthState(forced));
        }
        // merge subscribes to all of them at once and completes only after every one completes;
        // the first error ends the result. With no observers it completes immediately.
        return Completable.merge(completables);
    }

    public static boolean isDevBuild() {
        // Constant false, so any caller that branches on it always takes the non-dev path.
        return false;
    }

    public SdkAppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onSessionReset() {
        for (AuthSession callback : observers) {
            callback.onSessionReset();
        }
    }

    public ServerPropertiesPreferences getProperties() {
        return connectivityMonitor != null ? connectivityMonitor.getServerProperties() : null;
    }

    @Override
    public void refresh() {
        for (Refreshable callback : observers) {
            callback.refresh();
        }
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Override
    public boolean canHandle(Uri uri, Context context) {
        // Stops at the first observer that can handle the URI, so later observers are not asked;
        // returns false only when no observer accepts it.
        for (UrlHandler callback : observers) {
            if (callback.canHandle(uri, context)) {
                return true;
            }
        }
        return false;
    }

    public StartSessionRequest getSessionRequest() {
        return connectivityMonitor != null ? connectivityMonitor.nowChatSdk.getStartSessionRequest() : null;
    }

    @Override
    public void saveCredentials(String url, boolean local, String name, String pass, String baseUrle) {
        // Arguments pass through unchanged under other names: resetSession's environmentId arrives
        // as url, uid as name, and userId as baseUrle.
        for (AuthSession callback : observers) {
            callback.saveCredentials(url, local, name, pass, baseUrle);
        }
    }

    public Single<PreAuthResponse> preAuth(String environmentId) {
        // doOnError only logs, so the error still reaches the subscriber; requires
        // preAuthRepository to have been injected.
        return preAuthRepository.fetchPreAuth(environmentId).doOnError(Logger::logError);
    }

    public ProgressViewProvider getProgressViewProvider() {
        return progressViewProvider;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    public boolean isAuthenticated() {
        // Needs both a monitor and a saved account in its auth manager; resetSession uses this as
        // its first test for whether a session needs clearing.
        return connectivityMonitor != null && connectivityMonitor.getAuthManager().hasSavedAccount();
    }

    public NowChatSdk getNowChatSdk() {
        return connectivityMonitor != null ? connectivityMonitor.nowChatSdk : null;
    }

    public void addListener(NoOpCallbacks noOpCallbacks) {
        observers.addIfAbsent(noOpCallbacks);
    }


    /**
     * An empty URL leaves the current monitor unchanged.
     */
    public void changeEnvironment(String environmentUrl,
                                  String environmentName,
                                  ApiVersion apiVersion,
                                  boolean offlineEnabled,
                                  boolean sameEnvironment) {

        Logger.info("Trying to change environment %s", environmentUrl);
        LogDispatcher.logMessage(String.format("Trying to change environment. environment %s currently null",
                connectivityMonitor == null ? "is" : "is not"));

        // A null or empty URL skips straight to the final log message and leaves the current
        // monitor and observers untouched.
        if (!TextUtils.isEmpty(environmentUrl)) {
            // With no current monitor nothing is compared or cleared, and a new monitor is always
            // created. The comparison below uses the URL as given, before its trailing slash is
            // removed, and compares API versions by identity.
            if (connectivityMonitor != null) {
                // The old monitor is cleared and replaced only if the URL, name or API version
                // differs; if all match the method returns early and the offline flag is not
                // applied.
                if (!TextUtils.equals(connectivityMonitor.getEnvironmentId(), environmentUrl) ||
                        !TextUtils.equals(connectivityMonitor.getEnvironmentName(), environmentName) ||
                        connectivityMonitor.getApiVersion() != apiVersion) {

                    connectivityMonitor.clearEnvironment();
                } else {
                    LogDispatcher.logMessage("Environment not changed--already current environment");
                    return;
                }

            }

            // Only one trailing slash is removed: "env/" becomes "env", while "env//" becomes
            // "env/".
            if (environmentUrl.endsWith("/")) {
                environmentUrl = environmentUrl.substring(0, (environmentUrl.length() - 1));
            }
            connectivityMonitor = new ConnectivityMonitor(appComponent,
                    environmentUrl,
                    environmentName,
                    apiVersion,
                    sameEnvironment);
            LogDispatcher.logMessage("Environment successfully changed");
            // The offlineEnabled argument is what goes to setDebugMode, so isDebugEnabled reports
            // that value until setDebugMode is called again.
            connectivityMonitor.setDebugMode(offlineEnabled);
            Logger.info("Environment successfully changed to %s", environmentUrl);
            // Observers are told whether the new monitor's auth manager reports itself authorized.
            onResult(isOnline());

        } else {
            LogDispatcher.logMessage("Did not change environment because of empty URL");
        }
    }

    /**
     * Resets the session if the given environment is the current one.
     *
     * @param environmentId The environment that has been removed.
     */

    public void onEnvironmentRemoved(String environmentId) {
        if (connectivityMonitor != null) {
            // Uses equals on the current id, so only an exact string match resets; reset then logs
            // out and passes a null environment on.
            if (connectivityMonitor.getEnvironmentId().equals(environmentId)) {
              reset();
            }
        }
    }

    public Single<String> getAuthStatus() {
        // Returns null rather than an error Single when there is no environment, so callers must
        // check for null.
        return connectivityMonitor != null ? connectivityMonitor.getAuthManager().getValidAccessToken() : null;
    }


    public boolean isOnline() {
        return connectivityMonitor != null && connectivityMonitor.getAuthManager().isAuthorized();
    }

    public ScheduleManager getScheduleManager() {
        return connectivityMonitor != null ? connectivityMonitor.getScheduleManager() : null;
    }

    public boolean isFileCollectionAllowed() {
        return config.isFileCollectionBlocked();
    }

    public boolean isLoggedIn() {
        return connectivityMonitor != null && connectivityMonitor.isLoggedIn();
    }

    public AnalyticsManager getAnalyticsManager() {
        return connectivityMonitor != null ? connectivityMonitor.getAnalyticsManager() : null;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public boolean isGalleryCollectionAllowed() {
        return config.isGalleryCollectionBlocked();
    }

    public ApiVersion getApiVersion() {
        // Falls back to ApiVersion.defaultVersion() both when there is no monitor and when the
        // monitor reports no version.
        return connectivityMonitor != null && connectivityMonitor.getApiVersion() != null ?
                connectivityMonitor.getApiVersion() :
                ApiVersion.defaultVersion();
    }

    public boolean isInitialized() {
        // Written only by ServiceNowMembersInjector.setInitialized, so it stays false unless
        // injection sets it.
        return initialized;
    }

    public AnalyticsTracker2 getAnalyticsTracker() {
        return connectivityMonitor != null ? connectivityMonitor.getAnalyticsTracker2() : null;
    }

    public boolean isTokenValid() {
        // Requires authStatus to have been injected; this check does not consult the current
        // monitor.
        return authStatus.isValid();
    }

    public AppseePropertiesProvider getAppseePropertiesProvider() {
        return connectivityMonitor != null ? connectivityMonitor.getAppseePropertiesProvider() : null;
    }

    public boolean isServiceAvailable() {
        // Goes through the static instance rather than this; the constructor is private and called
        // only from initialize, so both are the same object.
        return getInstance().getApiVersion().isSupported();
    }

    public boolean isLocationCollectionAllowed() {
        return config.isLocationCollectionBlocked();
    }

    public AttachmentDownloader getAttachmentDownloader() {
        return connectivityMonitor != null ? connectivityMonitor.getAttachmentDownloader() : null;
    }


    public boolean isDebugEnabled() {
        return connectivityMonitor != null && connectivityMonitor.isDebugEnabled();
    }

    public RoomDatabaseFactory getRoomDatabaseFactory() {
        return roomDatabaseFactory;
    }

    public boolean isRemembered() {
        return config.isRemembered();
    }

    public List<ConnectionSpec> getConnectionSpecs() {
        return connectionSpecs;
    }

    public boolean isCameraCollectionAllowed() {
        return config.isPhotoCollectionBlocked();
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public boolean isPushEnabled() {
        return connectivityMonitor != null && connectivityMonitor.getAuthManager().isReauthExpired();
    }

    public CookieManager getCookieManager() {
        return connectivityMonitor != null ? connectivityMonitor.cookieManager : null;
    }
}
