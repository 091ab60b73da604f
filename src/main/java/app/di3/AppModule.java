/*
 * Gathers the provider methods for the app-wide dependency graph. Most methods hand out an object
 * that the SDK entry object, the app Component or an Android system service already holds. The
 * rest build new objects on each call, such as the caches, the Vision client, Gson, a SHA1 digest
 * and the Component itself. The factory classes in this package call these methods with values
 * taken from their providers, and most pass the result through a not-null check. The only shared
 * state is cacheSizeKb, fixed when the class loads and used to size the Bundle memory cache.
 */
package app.di3;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.database.environtments.EnvironmentDao;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.analytics.AppseePropertiesProvider;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.push.PushSettingsRepository;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.utils.RootDeviceGuard;
import com.zennetec.storage.FileStorage;

import app.blackberry.Component;
import app.blackberry.ComponentImpl;
import app.blackberry.CustomTabsIntentBuilder;
import app.blackberry.CustomTabsLauncher;
import app.blackberry.CustomTabsSettings;
import app.blackberry.NotificationPresenter;
import app.blackberry.PrivacySettings;
import app.auth.ActivityServiceCallbacks;
import app.auth.WipeHandler;
import app.auth.IntentReceiver;
import app.auth.PolicyUpdateHandler;
import preferences.PreferencesModule;
import app.download.AttachmentDownloader;
import app.fingerprint.FingerprintKeyManager;
import app.location.LocationDao;
import app.account.ForcedLogoutHandler;
import app.main.EventListener;
import app.main.MapDownloader;
import app.main.NowChatVisibility;
import app.offline.DownloadStateListener;
import app.offline.OfflineBackgroundSyncManager;
import app.offline2.OfflineDownloadStatusRepository;
import app.performance.DebugDrawer;
import app.performance.PerformanceTracker;
import app.main.LocalStore;
import app.script.JsEnvironmentManager;
import app.script.ScriptLibraryLoader;
import app.performance.PerformanceTraceLogger;
import app.support.JsonFileReader;
import app.support.NetworkMonitor;
import app.support.SessionStore;
import support.SupportTools;
import app.vision.CloudVisionApi;
import document.rules.DocumentRulesProcessor;
import errorreporting.CrashReporter;
import errorreporting.CrashlyticsReporter;
import errorreporting.NoOpCrashReporter;
import favorites.NotificationPreferences;
import impersonation2.ImpersonationManager;
import java.util.Locale;
import logging.Logger;
import push.CommonPushService;
import push2.PushRegistrationManager;
import io.reactivex.rxjava3.core.Single;
import schedule.ScheduleManager;
import scheduling.Scheduler;
import app.theme.ColorScheme;
import app.theme.ThemeColorsManager;
import app.main.ProgressViewProvider;

import java.io.File;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import dagger.Lazy;
import javax.inject.Provider;
import config.Config;
import retrofit2.Retrofit;

/**
 * Three non-private methods are static, so a factory such as EnvironmentModelFactory can call
 * provideDemoEnvironment without holding a module instance; every other method needs one.
 */
public class AppModule {

    /**
     * Maximum heap the runtime will try to use, in kilobytes, read once at class load. With a 256
     * MB heap limit this is 262144, and createMemoryCache gives the Bundle cache 262144 / 32 =
     * 8192 KB.
     */
    private static final int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

    /**
     * Returns Android system KeyguardManager
     *
     * @return KeyguardManager instance that can be used to check if the device is locked
     * @param context app context
     */
    static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * Returns Android AlarmManager
     *
     * @return AlarmManager instance that can be used to schedule repeating alarms
     * @param context app context
     */
    static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Cast only: an Application that is not a SkyNowApp throws ClassCastException here, and
     * SkyNowAppFactory lets it propagate.
     */
    SkyNowApp asSkyNowApp(Application app) {
        return (SkyNowApp) app;
    }

    /**
     * Picks the demo server URL by the running app variant and wraps it in an EnvironmentModel
     * whose display name comes from the mobile_demo string resource; static so
     * EnvironmentModelFactory can call it directly.
     */
    static EnvironmentModel provideDemoEnvironment(Resources resources) {
        AppVariant appVariant = AppVariant.getCurrent();
        String demoEnvUrl;
        switch (appVariant) {
            case FULFILLER:
                demoEnvUrl = "https://demoagent.example";
                break;
            case REQUESTOR:
                demoEnvUrl = "https://demomobile.example";
                break;
            case ONBOARDING:
                demoEnvUrl = "https://demoonboarding.example";
                break;
            default:
                // Any variant other than the three listed gets no demo environment;
                // EnvironmentModelFactory does not null-check, so this null is what gets injected.
                return null;
        }
        final String version = "2.0.0";
        return new EnvironmentModel(resources.getString(R.string.mobile_demo), demoEnvUrl, version, false, "");
    }

    /**
     * The SDK's environment id serves as this String binding; UniqueIdFactory returns it without a
     * not-null check, so a null id passes through.
     */
    String getUniqueId(ServiceNow serviceNow) {
        return serviceNow.getEnvironmentId();
    }

    /**
     * Creates a new recognizer on each call; its methods must be used from the main thread, and
     * its owner should call destroy() when done with it.
     */
    SpeechRecognizer createSpeechRecognizer(Context context) {
        return SpeechRecognizer.createSpeechRecognizer(context);
    }

    /**
     * Both this and provideLocalStore return the tracker they are given, typed as LocalStore; no
     * wrapper is created.
     */
    LocalStore asHeartbeatSink(PerformanceTracker performanceTracker) { return performanceTracker; }

    LocalStore provideLocalStore(PerformanceTracker performanceTracker) { return performanceTracker; }

    /**
     * Like the other one-line SDK getters in this class, this returns what the SDK entry object
     * already holds; the module adds no state or checks of its own.
     */
    ScriptLibraryLoader provideScriptLibraryLoader(ServiceNow serviceNow) {
        return serviceNow.getScriptLibraryLoader();
    }

    /**
     * Same result as getJsEnvironmentManager further down: both read
     * serviceNow.getJsEnvironmentManager().
     */
    JsEnvironmentManager provideJsEnvironmentManager(ServiceNow serviceNow) {
        return serviceNow.getJsEnvironmentManager();
    }

    /**
     * EnvironmentsDaoFactory wraps this call in a not-null check, so a null DAO fails there.
     */
    EnvironmentDao provideEnvironmentsDao(EnvironmentsDatabase db) { return db.environmentDao(); }

    /**
     * Returns the colors current at the moment of the call, not a live view; DeviceInfoFactory
     * calls this on every get().
     */
    ColorScheme provideReporter(ThemeColorsManager themeManager) { return themeManager.getCurrentColors(); }

    /**
     * A dagger Lazy builds its value on the first get() and returns that same instance afterwards,
     * so the reporter behind the first Lazy is only constructed once this method runs.
     */
    CrashReporter provideAnalyticsSink(
        Lazy<CrashlyticsReporter> crashlyticsProvider,
        Lazy<NoOpCrashReporter> noOpProvider) {
            return crashlyticsProvider.get();
    }

    /**
     * Location data comes from the same environments database; this returns its location DAO.
     */
    LocationDao provideDatabaseFactory(EnvironmentsDatabase db) {
        return db.locationDao();
    }

    /**
     * Builds a new SessionStore around the given reporter on every call.
     */
    SessionStore createTelemetry(CrashReporter crashReporter) {
        return new SessionStore(crashReporter);
    }

    /**
     * Returns the Component's notification presenter typed as CustomTabsLauncher;
     * provideNotificationPresenter below goes the other way, returning the custom tabs launcher
     * typed as NotificationPresenter.
     */
    CustomTabsLauncher provideConfigurator(Component component) { return component.getNotificationPresenter(); }

    ScheduleManager getLifecycleMonitor(ServiceNow serviceNow) {
        return serviceNow.getScheduleManager();
    }

    com.zennetec.sdk.offline.OfflineRepository getOfflineRepository(ServiceNow serviceNow) {
        return serviceNow.getOfflineRepository();
    }

    com.zennetec.sdk.offline.OfflineCacheManager getOfflineCacheManager(ServiceNow serviceNow) {
        return serviceNow.getOfflineCacheManager();
    }

    /**
     * The Component's browser launcher is what this hands out as the ActivityServiceCallbacks.
     */
    ActivityServiceCallbacks provideActivityCallbacks(Component appComponent) {
        return appComponent.getBrowserLauncher();
    }

    com.zennetec.sdk.offline.OfflineManager getOfflineManager(ServiceNow serviceNow) {
        return serviceNow.getOfflineManager();
    }

    com.zennetec.sdk.ApiVersion getSdkConfig(ServiceNow serviceNow) {
        return serviceNow.getApiVersion();
    }

    NotificationPresenter provideNotificationPresenter(Component appComponent) { return appComponent.getCustomTabsLauncher(); }

    /**
     * Sets the application id on the SDK's own analytics manager each time this runs, so shared
     * SDK state is changed before the manager is handed out; a missing manager is returned as null
     * and the id step is skipped.
     */
    AnalyticsManager provideAnalyticsTracker(ServiceNow serviceNow) {
        AnalyticsManager analyticsManager = serviceNow.getAnalyticsManager();
        if (analyticsManager == null) {
            return null;
        } else {
            // Built as mobile.android.<variant in lower case>.user.event; for a variant whose
            // toString() gives REQUESTOR the id becomes mobile.android.requestor.user.event.
            final String format = String.format("%s%s%s", "mobile.android.", AppVariant.getCurrent().toString().toLowerCase(), ".user.event");
            analyticsManager.setApplicationId(format);
            return analyticsManager;
        }
    }

    /**
     * Builds a new key manager per call from the injected KeyStore, KeyGenerator and Cipher; it
     * does not create or load those itself.
     */
    FingerprintKeyManager createKeyManager(KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
        return new FingerprintKeyManager(keyStore, keyGenerator, cipher);
    }

    String getUserAgent(ServiceNow serviceNow) {
        return serviceNow.getUserAgent();
    }

    DocumentRulesProcessor getDocumentRulesProcessor(ServiceNow serviceNow) {
        return serviceNow.getDocumentRulesProcessor();
    }

    FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer(ServiceNow serviceNow) {
        return serviceNow.getAppComponent().getDocumentDeserializer();
    }

    NotificationManagerCompat getNotificationManager(Context context) {
        return NotificationManagerCompat.from(context);
    }

    FileStorage getStorage(ServiceNow serviceNow) {
        return serviceNow.getStorage();
    }

    NowApiClient getLocationService(ServiceNow serviceNow) {
        return serviceNow.getNowApiClient();
    }

    /**
     * Wraps the SDK push settings repository in a new NotificationPreferences on each call;
     * getPushService returns that same repository unwrapped.
     */
    NotificationPreferences createPushClient(ServiceNow serviceNow) {
        return new NotificationPreferences(serviceNow.getPushSettingsRepository());
    }

    PushSettingsRepository getPushService(ServiceNow serviceNow) {
        return serviceNow.getPushSettingsRepository();
    }

    com.zennetec.sdk.NowChatSdk getNowChatSdk(ServiceNow serviceNow) {
        return serviceNow.getNowChatSdk();
    }

    /**
     * Returns the SDK's Single unchanged; no subscription is made here, so the work starts only
     * when a caller subscribes.
     */
    Single<String> getAuthTokenSource(ServiceNow serviceNow) {
        return serviceNow.getAuthStatus();
    }

    NowChatVisibility getNowChatVisibility(ServiceNow serviceNow) {
        return serviceNow.getNowChatVisibility();
    }

    CommonPushService getCommonPushService(ServiceNow serviceNow) {
        return serviceNow.getCommonPushService();
    }

    /**
     * getSystemService returns null when the service is not available, and this method passes that
     * null on.
     */
    RestrictionsManager getRestrictionsManager(Context context) {
        return (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
    }

    /**
     * Reads the default locale on each call, so a locale change shows up in later calls but not in
     * values already injected.
     */
    Locale getLocaleHelper() {
        return Locale.getDefault();
    }

    String getSsoId(ServiceNow serviceNow) {
        return serviceNow.getSsoId();
    }

    RootDeviceGuard getRootDeviceGuard(ServiceNow serviceNow) {
        return serviceNow.getRootDeviceGuard();
    }

    AnalyticsTracker2 getAnalyticsCollector(ServiceNow serviceNow) {
        return serviceNow.getAnalyticsTracker();
    }

    NetworkMonitor getDeviceRegistry(ServiceNow serviceNow) {
        return serviceNow.getAppComponent().getEventTracker();
    }

    com.zennetec.sdk.offline.OfflineActionCoordinator getOfflineActionCoordinator(ServiceNow serviceNow) {
        return serviceNow.getOfflineActionCoordinator();
    }

    /**
     * Returns the SDK's isInitialized() result under this boolean binding.
     */
    boolean isOfflineModeEnabled(ServiceNow serviceNow) {
        return serviceNow.isInitialized();
    }

    AppseePropertiesProvider getAppseePropertiesProvider(ServiceNow serviceNow) {
        return serviceNow.getAppseePropertiesProvider();
    }

    EventListener asSecureLogger(PerformanceTraceLogger performanceTraceLogger) {
        return performanceTraceLogger;
    }

    ImpersonationManager getNotificationSettings(ServiceNow serviceNow) {
        return serviceNow.getImpersonationManager();
    }

    com.zennetec.sdk.offline.OutboxViewModel getOutboxViewModel(ServiceNow serviceNow) {
        return serviceNow.getOutboxViewModel();
    }

    /**
     * Each method reads PrivacySettings at call time, so changes to the settings show through the
     * same Config object without rebuilding it. isRemembered reads the collection-allowed flag,
     * the same one isCollectionAllowed returns.
     */
    Config createCollectionRestrictions(PrivacySettings privacySettings) {
        return new Config() {
            @Override
            public boolean isTrackingAllowed() {
                return privacySettings.isTrackingAllowed();
            }

            @Override
            public boolean isCollectionAllowed() {
                return privacySettings.isCollectionAllowed();
            }

            @Override
            public boolean isFileCollectionBlocked() {
                return privacySettings.isFileCollectionBlocked();
            }

            @Override
            public boolean isGalleryCollectionBlocked() {
                return privacySettings.isGalleryCollectionBlocked();
            }

            @Override
            public boolean isLocationCollectionBlocked() {
                return privacySettings.isLocationCollectionBlocked();
            }

            @Override
            public boolean isPhotoCollectionBlocked() {
                return privacySettings.isPhotoCollectionBlocked();
            }

            @Override
            public boolean isRemembered() {
                return privacySettings.isCollectionAllowed();
            }
        };
    }

    /**
     * PolicyUpdateHandler whose single callback does nothing; used where a callback is required but no
     * action is wanted.
     */
    PolicyUpdateHandler createEmptyCallback() { return AppModule::noOp; }
    /**
     * Target of the method reference in createEmptyCallback; it fits PolicyUpdateHandler because
     * it takes no arguments and returns nothing.
     */
    private static void noOp() { return; }

    /**
     * Builds a Retrofit client for the Google Vision API; each call creates a new Retrofit
     * instance. The system property vision.url points it at another host (here: the stand-in).
     */
    CloudVisionApi provideVisionApi() {
        // Without the vision.url system property the default host is used; Gson converts JSON
        // response bodies into the types CloudVisionApi declares.
        return new Retrofit.Builder()
            .baseUrl(System.getProperty("vision.url", "https://vision.googleapis.com"))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
            .create(CloudVisionApi.class);
    }

    UserRepository getUserRepository(ServiceNow serviceNow) {
        return serviceNow.getUserRepository();
    }

    CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    /**
     * Returns a new builder on each call, coloured from the scheme given at that moment; the close
     * icon comes from another module's drawable resources.
     */
    CustomTabsIntentBuilder createErrorDialog(ColorScheme scheme) {
        return new CustomTabsIntentBuilder()
            .setShowTitle(true)
            .setToolbarColor(scheme.getToolbarColor())
            .setSecondaryToolbarColor(scheme.getSecondaryToolbarColor())
            .setCloseButtonIcon(com.zennetec.nowchat.R.drawable.ic_close_x_gray);
    }

    /**
     * Hands SecurityPolicy the Provider itself rather than one preferences object, so it can fetch
     * preferences when it needs them instead of at construction.
     */
    SecurityPolicy createSecurityPolicy(
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Context context) {
        return new SecurityPolicy(propertiesProvider, context);
    }

    /**
     * Server properties win over analytics properties: the first non-null instance id found is
     * returned, and null only when neither source has one. The analytics provider is not asked at
     * all when the server preferences already hold an id; with a null server id and a set
     * analytics id, the analytics id is returned.
     */
    String resolveTrackingId(
        Provider<AppseePropertiesProvider> analyticsProvider,
        Provider<ServerPropertiesPreferences> propertiesProvider) {
            ServerPropertiesPreferences propertiesPrefs = propertiesProvider.get();
            if (propertiesPrefs != null && propertiesPrefs.getInstanceId() != null) {
                return propertiesPrefs.getInstanceId();
            }
    
            AppseePropertiesProvider analyticsPrefs = analyticsProvider.get();
            if (analyticsPrefs != null && analyticsPrefs.getInstanceId() != null) {
                return analyticsPrefs.getInstanceId();
            }
        return null;
    }

    CustomTabsSettings getPermissionManager(Component appComponent) {
        return appComponent.getSettings();
    }

    /**
     * New WebView per call; Android WebViews have to be created on the UI thread, so callers of
     * this binding must be on it.
     */
    WebView createWebView(Context context) {
        return new WebView(context);
    }

    OfflineDownloadStatusRepository getSyncStatus(ServiceNow serviceNow) {
        return serviceNow.getOfflineDownloadStatusRepository();
    }

    InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The ParcelableCache gets the blob cache plus the single-thread executor from AppExecutors.
     */
    ParcelableCache createBlobCache(BlobCache b2c) {
        return new ParcelableCache(b2c, AppExecutors.getSingleThread());
    }

    @SuppressLint("PlaintextFileIssue")
    File provideAttachmentsDir(Context context) {
        // Picked files are copied and camera captures written into it, so it exists once handed out.
        File dir = new File(context.getFilesDir(), "attachments");
        // mkdirs returns false both when the folder already exists and when creation fails; the
        // result is not checked, so the File is returned in either case.
        dir.mkdirs();
        return dir;
    }

    BundleCache createMemoryCache(BlobCache blobCache) {
        // The limit is one thirty-second of cacheSizeKb and sizeOf counts each Bundle in KB, so
        // both use the same unit. A 5000 byte Bundle counts as 4; a 500 byte Bundle would count 0,
        // so the max(1, ...) floor makes it 1 and keeps tiny entries from being free.
        LruCache<String, Bundle> mMemoryCache = new LruCache<String, Bundle>(cacheSizeKb / 32) {
            @Override
            protected int sizeOf(String key, Bundle value) {
                return Math.max(1, BundleCache.measureSize(value) / 1024);
            }
        };

        // BundleCache combines the in-memory LRU with the blob cache and a single-thread executor;
        // each call builds a separate LRU.
        return new BundleCache(blobCache, mMemoryCache, AppExecutors.getSingleThread());
    }

    /**
     * Same construction as createBlobIndex: a new BlobCache over the database's blob DAO on every
     * call.
     */
    BlobCache createBlobHelper(BlobDatabase db) {
        return new BlobCache(db.blobDao());
    }

    AttachmentDownloader getAttachmentDownloader(ServiceNow serviceNow) {
        return serviceNow.getAttachmentDownloader();
    }

    BlobCache createBlobIndex(BlobDatabase db) {
        return new BlobCache(db.blobDao());
    }

    /**
     * Runnables posted to this handler run on the main thread whichever thread posts them.
     */
    Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    /**
     * New retriever per call; the caller owns it and should call release() when done.
     */
    MediaMetadataRetriever createMetadataRetriever() {
        return new MediaMetadataRetriever();
    }

    PrivacySettings provideRestrictions(Component component) { return component.getPrivacySettings(); }

    /**
     * Hands out the forced logout handler itself as the WipeHandler, with no wrapper.
     */
    WipeHandler asWipeHandler(ForcedLogoutHandler forcedLogoutHandler) {
        return forcedLogoutHandler;
    }

    /**
     * The process lifecycle owner is a single process-wide object, so every call returns the same
     * instance.
     */
    LifecycleOwner getProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }

    IntentReceiver provideLogger(Component appComponent) { return appComponent.getCookieManager(); }

    /**
     * New Calendar on each call, set to the current time in the default time zone and locale.
     */
    Calendar getCalendar() {
        return Calendar.getInstance();
    }

    Resources provideResources(Application application) {
        return application.getApplicationContext().getResources();
    }

    MapDownloader getMapDownloader(ServiceNow serviceNow) {
        return serviceNow.getMapDownloader();
    }

    /**
     * Application context rather than an activity, so holding it keeps no activity alive.
     */
    Context provideAppContext(Application application) {
        return application.getApplicationContext();
    }

    /**
     * Sets the push app name from resources on the SDK's registration manager every time this
     * runs; a null manager skips that step and is returned as null.
     */
    PushRegistrationManager getPushRegistry(ServiceNow serviceNow, Resources resources) {
        PushRegistrationManager sdkClient = serviceNow.getPushRegistrationManager();
        if (sdkClient != null) {
            sdkClient.setPushAppName(resources.getString(R.string.push_app_name));
        }
        return sdkClient;
    }

    JsEnvironmentManager getJsEnvironmentManager(ServiceNow serviceNow) {
        return serviceNow.getJsEnvironmentManager();
    }

    DownloadStateListener asRetryPolicy(OfflineBackgroundSyncManager offlineBackgroundSyncManager) {
        return offlineBackgroundSyncManager;
    }

    String getDeepLinkHost(Resources resources) {
        return resources.getString(R.string.deep_link_host);
    }

    /**
     * Returns a new digest on each call; MessageDigest is not thread-safe, so each user should
     * keep its own. If SHA1 is missing, the error is logged and rethrown as an unchecked
     * RuntimeException that keeps only the message.
     */
    MessageDigest createSha1Digest() {
        try {
            return MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
            throw new RuntimeException(e.getMessage());
        }
    }

    String getDeepLinkScheme(Resources resources) {
        return resources.getString(R.string.deep_linking_url_scheme);
    }

    /**
     * The Scheduler reads JSON files with the SDK's Gson instance, not the one built by
     * provideGson.
     */
    Scheduler createSecureStore(Context context, ServiceNow serviceNow) {
        return new Scheduler(context, new JsonFileReader(context, serviceNow.getGson()));
    }

    /**
     * Returns the debug drawer's on/off state at the time of the call.
     */
    boolean isTrustedDevice(DebugDrawer drawer) {
        return drawer.isDebugDrawerOn();
    }

    /**
     * Fixed constant, not read from the package manager.
     */
    int getVersionCode() {
        return 2000020298;
    }

    /**
     * Registers ActionModelDeserializer and ActionModelSerializer for ActionModel; every other
     * type uses Gson's default handling. A new Gson is built on each call.
     */
    com.google.gson.Gson provideGson() {
        return new com.google.gson.GsonBuilder()
            .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
            .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
            .create();
    }

    /**
     * Builds the Component from the wipe and policy handlers, the restrictions manager and the
     * preferences module, which fills the authStateHolder slot. Methods here such as
     * provideConfigurator and provideRestrictions read their objects back from a Component.
     */
    Component provideComponent(
            WipeHandler wipeHandler,
            RestrictionsManager manager,
            PolicyUpdateHandler policyUpdateHandler,
            PreferencesModule preferencesModule) {

        return ComponentImpl.builder()
                .wipeHandler(wipeHandler)
                .policyUpdateHandler(policyUpdateHandler)
                .restrictionsManager(manager)
                .authStateHolder(preferencesModule)
                .build();
    }

    SupportTools createSupportTools() {
        return new SupportTools();
    }

    ClientInfo getSdkConfiguration(ServiceNow serviceNow) {
        return serviceNow.getClientInfo();
    }

    ProgressViewProvider getUiSettings(ServiceNow serviceNow) {
        return serviceNow.getProgressViewProvider();
    }
}
