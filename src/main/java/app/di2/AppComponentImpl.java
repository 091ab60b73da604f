/*
 * Builds the application's whole object graph inside its constructor, through five initialize
 * methods that assign provider fields. Most fields are passed to later factories as provider
 * objects, so a field must already be assigned when it is passed; a field read inside a lambda is
 * only read when that lambda runs. Two cycles are broken with DelegateFactory, the SDK and
 * DocumentRepository, and Firebase analytics uses the same device. Activities, fragments, services
 * and receivers are injected through a class-to-injector map that is rebuilt on each lookup. View
 * models come from a class-to-provider map, wrapped in a new ViewModelFactory for each injection.
 * A few explicit inject methods serve views and dialogs that are not in the map.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.mobilesky.BaseSkyNowAppMembersInjector;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SessionController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.PlayVideoView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.mobilesky.ui.environments.AddEnvironmentFragment;
import com.zennetec.mobilesky.ui.environments.AddEnvironmentFragment_MembersInjector;
import com.zennetec.mobilesky.ui.environments.AddEnvironmentViewModel;
import com.zennetec.mobilesky.ui.environments.EnvironmentInputViewModel;
import com.zennetec.mobilesky.ui.environments.EnvironmentInputViewModel_Factory;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivityMembersInjector;
import com.zennetec.mobilesky.ui.environments.EnvironmentsViewModelFactory;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.image.ImagePickerDialog;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.alp.QuickActionsSheet;
import app.auth.ActivityServiceCallbacks;
import app.binding.ActionsBottomSheetDialog;
import app.blackberry.Component;
import app.blackberry.CustomTabsSettings;
import app.di3.AppModule;
import app.di3.EnvironmentsSubcomponent;
import app.di3.FirebaseModule;
import app.document.QuickActionsDialogFragment;
import app.errors.EnvironmentsListFragment;
import app.errors.EnvironmentsListFragmentMembersInjector;
import app.errors.ErrorDialogHelper;
import app.errors.ListViewModel;
import app.map.cluster.ClusterDialogFragment;
import app.performance.PerformanceTraceLogger;
import app.support.NetworkMonitor;
import app.theme.ColorScheme;
import app.theme.ThemeColorsManager;
import app.ui.SignDialogFragment;
import di.ComponentHolder;
import prompt.SyncHandler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The application's graph, built once by SkyNowApp. Providers wrapped in DoubleCheck.provider
 * hand out one instance for the life of the process; unwrapped factories build a new object on
 * every get(). Activities and fragments reach their injectors through the class-to-injector map
 * that DaggerApplication, DaggerAppCompatActivity and DaggerFragment dispatch on.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * A plain alias of this. The injector factory classes created in initializeAppState receive it
     * and read the component's provider fields through it.
     */
    private final AppComponentImpl self = this;

    /**
     * The Builder supplies a new AppModule on each build. Most app.di3 factories take it as their
     * first argument, and some lambdas call it directly.
     */
    private final AppModule appModule;

    /**
     * Used by the Firebase factories and also directly inside lambdas, for
     * provideFirebaseAnalytics and providePerformance.
     */
    private final FirebaseModule firebaseModule;

    /**
     * The constructor does not receive this module; it takes the ServiceModule.INSTANCE singleton.
     * Every navigation-stack and refresh provider calls its methods inside lambdas.
     */
    private final app.factories.ServiceModule refreshModule;

    /**
     * Wraps the exact Application passed to the Builder, so every get() returns that same object.
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<SkyNowApp> skyNowAppProvider;
    /**
     * Scoped preference store, shared by AppPreferences, PinManager, the debug drawer, favorites,
     * geolocation, offline and PIN preferences and the chart accessibility settings.
     */
    private Provider<secure.storage.PreferenceProvider> preferenceProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * Unscoped and built with no inputs. Many consumers receive this provider itself rather than a
     * resolved value.
     */
    private Provider<ServerPropertiesPreferences> serverPropertiesProvider;
    /**
     * A DelegateFactory. Factories may capture it from the moment initialize creates it, but get()
     * only works after the delegate is set near the end of initialize; from then on it returns one
     * SDK instance.
     */
    private Provider<ServiceNow> serviceNowProvider;
    private Provider<ApiVersion> apiVersionProvider;
    /**
     * Unscoped: each get() asks the SDK again through AppModule.
     */
    private Provider<com.zennetec.sdk.properties.UserRepository> userRepositoryProvider;
    /**
     * Reads the REST client from the SDK on every get(). Passing this provider instead of a client
     * defers resolving the SDK until the client is first needed.
     */
    private Provider<com.zennetec.sdk.NowApiClient> nowApiClientProvider;

    // Firebase, crash reporting and performance tracing.
    private Provider<config.Config> collectionConfigProvider;
    /**
     * Recomputed on every get() from the MAM container's privacy settings, so each Firebase object
     * reads the flag when it is built.
     */
    private Provider<Boolean> analyticsEnabledProvider;
    private Provider<FirebaseApp> firebaseAppProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;
    /**
     * Scoped; it holds the one Crashlytics instance for its whole life.
     */
    private Provider<errorreporting.CrashlyticsReporter> crashlyticsReporterProvider;
    private Provider<errorreporting.NoOpCrashReporter> noOpCrashReporterProvider;
    /**
     * Scoped. AppModule picks between the Crashlytics reporter and the no-op one; both arrive as
     * providers, so neither is built at wiring time.
     */
    private Provider<errorreporting.CrashReporter> crashReporterProvider;
    private Provider<app.support.SessionStore> sessionStoreProvider;
    /**
     * Unscoped: each get() builds a logger around the analytics DelegateFactory, so analytics is
     * only resolved on first use.
     */
    private Provider<app.support.FirebaseLogger> firebaseLoggerProvider;
    private Provider<app.performance.DebugDrawer> debugDrawerProvider;
    private Provider<Boolean> debugDrawerOnProvider;
    private Provider<app.performance.PerformanceTracker> performanceTrackerProvider;
    private Provider<app.performance.FirebasePerformanceTracker> firebasePerformanceTrackerProvider;
    /**
     * Scoped; it joins the Firebase tracker and the debug-drawer tracker. Screens, repositories
     * and view models across the graph receive this one logger.
     */
    private Provider<PerformanceTraceLogger> performanceTraceLoggerProvider;
    private Provider<app.main.EventListener> eventListenerProvider;
    /**
     * Wraps the performance tracker for the SDK and the web fragment; a new wrapper is made on
     * each get().
     */
    private Provider<app.main.LocalStore> localStoreProvider;

    // The device management (MAM) component and what it hands out.
    private Provider<android.os.Handler> handlerProvider;
    private Provider<app.account.ForcedLogoutHandler> forcedLogoutHandlerProvider;
    private Provider<app.auth.WipeHandler> wipeHandlerProvider;
    private Provider<app.auth.PolicyUpdateHandler> policyUpdateHandlerProvider;
    private Provider<android.content.RestrictionsManager> restrictionsManagerProvider;
    private Provider<preferences.PreferencesModule> preferencesModuleProvider;
    /**
     * Scoped. The MAM component is built once, and custom tab settings, the intent receiver,
     * privacy settings, the tab launcher and activity callbacks are all read from it.
     */
    private Provider<Component> mamComponentProvider;
    private Provider<CustomTabsSettings> customTabsSettingsProvider;
    private Provider<app.auth.IntentReceiver> intentReceiverProvider;
    private Provider<app.blackberry.PrivacySettings> privacySettingsProvider;
    private Provider<app.blackberry.CustomTabsLauncher> customTabsLauncherProvider;
    /**
     * Scoped; read from the MAM component once. EnvironmentsActivity and the push service model
     * receive the same callbacks.
     */
    private Provider<ActivityServiceCallbacks> activityServiceCallbacksProvider;

    // SDK parts exposed to the app.
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<AnalyticsTracker2> analyticsTrackerProvider;
    private Provider<com.zennetec.sdk.offline.OfflineManager> offlineManagerProvider;
    private Provider<com.zennetec.sdk.offline.OutboxViewModel> outboxViewModelProvider;
    private Provider<com.zennetec.sdk.offline.OfflineCacheManager> offlineCacheManagerProvider;
    private Provider<com.zennetec.sdk.offline.OfflineActionCoordinator> offlineActionCoordinatorProvider;
    private Provider<app.offline2.OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;
    private Provider<impersonation2.ImpersonationManager> impersonationManagerProvider;
    private Provider<schedule.ScheduleManager> scheduleManagerProvider;
    private Provider<app.script.ScriptLibraryLoader> scriptLibraryLoaderProvider;
    private Provider<app.script.JsEnvironmentManager> jsEnvironmentManagerProvider;
    private Provider<document.rules.DocumentRulesProcessor> documentRulesProcessorProvider;
    /**
     * Asked from the SDK on each get(). ParameterDocumentRepository resolves it once when it is
     * built.
     */
    private Provider<com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer> documentDeserializerProvider;
    private Provider<push2.PushRegistrationManager> pushRegistrationManagerProvider;
    private Provider<app.main.NowChatVisibility> nowChatVisibilityProvider;
    private Provider<com.zennetec.sdk.utils.RootDeviceGuard> rootDeviceGuardProvider;
    /**
     * Unscoped: each get() builds the host utilities again from appConstants of the demo
     * environment.
     */
    private Provider<app.support.HostUrlUtils> hostUrlUtilsProvider;
    private Provider<com.zennetec.storage.FileStorage> fileStorageProvider;
    private Provider<com.zennetec.sdk.offline.OfflineRepository> offlineRepositoryProvider;
    private Provider<com.zennetec.mobilesky.utils.OfflineImageLoader> offlineImageLoaderProvider;

    // Storage.
    private Provider<secure.storage.RoomDatabaseFactory> roomDatabaseFactoryProvider;
    private Provider<com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase> environmentsDatabaseProvider;
    private Provider<com.zennetec.mobilesky.database.environtments.EnvironmentDao> environmentDaoProvider;
    private Provider<app.location.LocationDao> locationDaoProvider;
    private Provider<com.zennetec.mobilesky.database.app.AppDatabase> appDatabaseProvider;
    private Provider<com.zennetec.mobilesky.utils.BlobDatabase> blobDatabaseProvider;
    private Provider<com.zennetec.mobilesky.utils.BlobCache> blobCacheProvider;
    private Provider<com.zennetec.mobilesky.utils.ParcelableCache> parcelableCacheProvider;
    /**
     * Scoped; shares the BlobCache with the ParcelableCache, so both caches write to one blob
     * database.
     */
    private Provider<com.zennetec.mobilesky.utils.BundleCache> bundleCacheProvider;
    /**
     * Unscoped File. The same directory goes to ComponentHolder, the document view models, the web
     * fragment's downloads and the attachment options.
     */
    private Provider<java.io.File> attachmentsDirProvider;
    private Provider<Integer> versionCodeProvider;

    // System services.
    private Provider<android.app.AlarmManager> alarmManagerProvider;
    private Provider<android.app.KeyguardManager> keyguardManagerProvider;
    /**
     * Looked up on each get(). ContextCompat.getSystemService returns null when the service is
     * unavailable.
     */
    private Provider<ConnectivityManager> connectivityManagerProvider;
    private Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider;
    private Provider<androidx.lifecycle.LifecycleOwner> processLifecycleOwnerProvider;
    private Provider<android.webkit.CookieManager> cookieManagerProvider;
    private Provider<com.zennetec.sdk.mam.ui.views.WebView> webViewProvider;

    // App state.
    private Provider<NetworkMonitor> networkMonitorProvider;
    /**
     * Scoped; the most widely shared object in the graph. Several injectors hand this same
     * instance to two fields at once, such as connectivity and offline mode on the web fragment.
     */
    private Provider<OfflineModeController> offlineModeControllerProvider;
    private Provider<PinManager> pinManagerProvider;
    private Provider<app.theme.DefaultThemeColors> defaultThemeColorsProvider;
    private Provider<ThemeColorsManager> themeColorsManagerProvider;
    /**
     * Unscoped: each injection asks the scoped theme manager for its current scheme.
     */
    private Provider<ColorScheme> colorSchemeProvider;
    /**
     * Built from resources on every get(). EnvironmentsActivity receives it as its current
     * environment, and ComponentHolder and the host utilities use it too.
     */
    private Provider<EnvironmentModel> demoEnvironmentProvider;
    private Provider<EnvironmentRepository> environmentRepositoryProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard> pinlessDeviceGuardProvider;
    private Provider<com.zennetec.mobilesky.utils.DeviceSecurityValidator> deviceSecurityValidatorProvider;
    private Provider<com.zennetec.sdk.SecurityPolicy> securityPolicyProvider;
    private Provider<com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider;
    private Provider<com.zennetec.mobilesky.utils.AppVersionChecker> appVersionCheckerProvider;
    private Provider<app.alp.LoadingViewModel> loadingViewModelProvider;

    // Links, dialogs and intents.
    private Provider<com.zennetec.mobilesky.utils.DialogPresenter> dialogPresenterProvider;
    private Provider<com.zennetec.mobilesky.utils.IntentFactory> intentFactoryProvider;
    private Provider<app.blackberry.CustomTabsIntentBuilder> customTabsIntentBuilderProvider;
    private Provider<app.deeplink.LocaleHelper> localeHelperProvider;
    private Provider<com.zennetec.mobilesky.utils.DeepLinkRouter> deepLinkRouterProvider;
    private Provider<ManagedLinkHandler> managedLinkHandlerProvider;
    private Provider<app.deeplink.LinkRouter> linkRouterProvider;
    private Provider<ErrorDialogHelper> errorDialogHelperProvider;

    // Repositories and the session.
    private Provider<com.zennetec.mobilesky.repository.DocumentRepository> documentRepositoryProvider;
    private Provider<app.chart.ParameterDocumentRepository> parameterDocumentRepositoryProvider;
    private Provider<app.chart.ChartReportRepository> chartReportRepositoryProvider;
    private Provider<app.chart.FavoritesManager> favoritesManagerProvider;
    private Provider<app.chart.EmptyStateCache> emptyStateCacheProvider;
    private Provider<com.zennetec.mobilesky.repository.AlpRepository> alpRepositoryProvider;
    private Provider<com.zennetec.mobilesky.repository.ApplicationRepository> applicationRepositoryProvider;
    private Provider<com.zennetec.mobilesky.repository.ClientRepository> clientRepositoryProvider;
    private Provider<com.zennetec.mobilesky.utils.FirebaseTokenProvider> firebaseTokenProvider;
    private Provider<com.zennetec.mobilesky.repository.PushNotificationRepository> pushNotificationRepositoryProvider;
    private Provider<com.zennetec.mobilesky.push.PushNotificationManager> pushNotificationManagerProvider;
    private Provider<com.zennetec.mobilesky.location.GeolocationRepository> geolocationRepositoryProvider;
    private Provider<app.geolocation.GeolocationPreferences> geolocationPreferencesProvider;
    private Provider<app.offline2.UserOfflinePreferences> userOfflinePreferencesProvider;
    private Provider<app.offline.DownloadSnackbarState> downloadSnackbarStateProvider;
    private Provider<app.offline.OfflineBackgroundSyncManager> offlineBackgroundSyncManagerProvider;
    private Provider<app.offline.CacheExpiryAlarmScheduler> cacheExpiryAlarmSchedulerProvider;
    private Provider<app.offline.OfflineSettingsObserver> offlineSettingsObserverProvider;
    private Provider<app.settings.RefreshConfigManager> refreshConfigManagerProvider;
    private Provider<app.settings.SettingsUpdater> settingsUpdaterProvider;
    /**
     * Scoped, and built last in initializeSession because it takes 26 providers from everything
     * assigned before it.
     */
    private Provider<SessionController> sessionControllerProvider;

    // Geolocation and app-wide helpers.
    private Provider<com.zennetec.sdk.properties.FeatureEnabledCheck> featureEnabledCheckProvider;
    private Provider<app.geolocation.GeolocationServiceController> geolocationServiceControllerProvider;
    private Provider<app.geolocation.GeolocationSessionManager> geolocationSessionManagerProvider;
    private Provider<app.geolocation.GeolocationAlarmScheduler> geolocationAlarmSchedulerProvider;
    private Provider<app.screen.AppForegroundTracker> appForegroundTrackerProvider;
    private Provider<app.push.ForegroundChatCanceller> foregroundChatCancellerProvider;
    /**
     * Scoped, so ComponentHolderFactory.get(), which resolves all of its inputs, runs once. In
     * this class it is read only by injectSkyNowApp.
     */
    private Provider<ComponentHolder> componentHolderProvider;

    // The tab screen: its controller of tab stacks, view model and screen helpers.
    private Provider<app.core.DocumentView> documentViewProvider;
    /**
     * Unscoped: each get() builds a new stack observer over the same stack manager.
     */
    private Provider<app.core.DocumentSink> documentSinkProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController> dynamicMenuControllerProvider;
    /**
     * Unscoped: each injection receives a new ScreenFragmentFactory over the scoped document
     * repository and offline controller.
     */
    private Provider<app.screen.ScreenFragmentFactory> screenFragmentFactoryProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel> moreTabsViewModelProvider;
    private Provider<analytics.AppseePreferencesPresenter> appseePreferencesPresenterProvider;
    private Provider<app.push.ActionLauncher> actionLauncherProvider;
    private Provider<com.zennetec.sdk.NowChatSdk> nowChatSdkProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinPreferences> pinPreferencesProvider;
    private Provider<app.fingerprint.FingerprintKeyManager> fingerprintKeyManagerProvider;
    private Provider<app.di3.TabsActivitySubcomponent.Builder> tabsActivitySubcomponentFactoryProvider;
    private Provider<app.di3.CreatePinActivitySubcomponent.Builder> createPinActivitySubcomponentFactoryProvider;
    private Provider<app.di3.StackTraceActivitySubcomponent.Builder> stackTraceActivitySubcomponentFactoryProvider;
    private Provider<app.di3.AuthPinActivitySubcomponent.Builder> authPinActivitySubcomponentFactoryProvider;
    private Provider<menu.viewmodel.ItemModel> singleTabViewModelProvider;
    private Provider<app.di3.SingleTabSubcomponent.Builder> singleTabSubcomponentFactoryProvider;

    // View models and the injector map.
    private Provider<AddEnvironmentViewModel> addEnvironmentViewModelProvider;
    private Provider<EnvironmentInputViewModel> environmentInputViewModelProvider;
    private Provider<ListViewModel> listViewModelProvider;
    private Provider<EnvironmentsSubcomponent.Builder> environmentsSubcomponentFactoryProvider;
    private Provider<app.di3.SSOReturnActivitySubcomponent.Builder> ssoReturnActivitySubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<AddEnvironmentFragment>> addEnvironmentFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<EnvironmentsListFragment>> environmentsListFragmentFactoryProvider;

    // Activities and services injected without a subcomponent of their own.
    private Provider<pushaction.PushActionRepository> pushActionRepositoryProvider;
    private Provider<app.push.NotificationBuilderFactory> notificationBuilderFactoryProvider;
    private Provider<android.app.NotificationManager> systemNotificationManagerProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.sdk.mam.auth.BlackberryAuthLaunchActivity>> blackberryAuthLaunchActivityFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.push.NotificationActionService>> notificationActionServiceFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.push.OfflineBackgroundSyncService>> offlineBackgroundSyncServiceFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.location.GeolocationTrackingService>> geolocationTrackingServiceFactoryProvider;
    private Provider<app.di3.LockScreenActivitySubcomponent.Builder> lockScreenActivitySubcomponentFactoryProvider;
    private Provider<app.di3.DebugDrawerHistorySubcomponent.DebugDrawerHistoryBuilder> debugDrawerHistorySubcomponentFactoryProvider;
    private Provider<app.di3.DebugDrawerTraceSubcomponent.DebugDrawerTraceBuilder> debugDrawerTraceSubcomponentFactoryProvider;
    private Provider<app.di3.DebugDrawerExpandedTraceFragmentSubcomponent.Builder> debugDrawerExpandedTraceFragmentSubcomponentFactoryProvider;
    private Provider<app.di3.DebugDrawerTransactionDetailFragmentSubcomponent.Builder> debugDrawerTransactionDetailFragmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.push.SkyPushMessagingService>> skyPushMessagingServiceFactoryProvider;
    /**
     * Typed as a ScreenSubcomponent builder, but the injector map registers it for
     * AppNotAllowedErrorDialogFragment.
     */
    private Provider<app.di3.ScreenSubcomponent.Builder> appNotAllowedErrorDialogSubcomponentFactoryProvider;
    private Provider<app.di3.EditEnvironmentActivitySubcomponent.Builder> editEnvironmentSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment>> moreTabsFragmentFactoryProvider;

    // Deep links: the routing fragment and the view model that resolves a link to a destination.
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<app.deeplink.UniversalLinkRepository> universalLinkRepositoryProvider;
    private Provider<com.zennetec.mobilesky.utils.InstanceIdValidator> instanceIdValidatorProvider;
    private Provider<app.deeplink.LinkRoutingViewModel> linkRoutingViewModelProvider;
    private Provider<AndroidInjector.Factory<app.deeplink.DeepLinkDestinations>> deepLinkDestinationsFactoryProvider;
    private Provider<app.deeplink.DeepLinkViewModel> mobileDeepLinkViewModelProvider;
    private Provider<app.di3.MobileDeepLinkSubcomponent.MobileDeepLinkBuilder> mobileDeepLinkSubcomponentFactoryProvider;
    private Provider<app.di3.DeepLinkActivitySubcomponent.Builder> deepLinkActivitySubcomponentFactoryProvider;
    private Provider<app.di3.WebViewActivitySubcomponent.Builder> webViewActivitySubcomponentFactoryProvider;
    // Broadcast receivers and the location upload service.
    private Provider<DismissNotificationReceiverSubcomponent.DismissNotificationReceiverSubcomponentBuilder> dismissNotificationReceiverSubcomponentFactoryProvider;
    private Provider<StopTrackingAlarmReceiverSubcomponent.StopTrackingAlarmReceiverSubcomponentBuilder> stopTrackingAlarmReceiverSubcomponentFactoryProvider;
    private Provider<DownloadCacheExpiryCheckAlarmReceiverSubcomponent.DownloadCacheExpiryCheckAlarmReceiverSubcomponentBuilder> downloadCacheExpiryCheckAlarmReceiverSubcomponentFactoryProvider;
    private Provider<app.di3.GeolocationUploadServiceSubcomponent.Builder> geolocationUploadServiceSubcomponentFactoryProvider;
    private Provider<app.di3.RefreshCacheJobServiceSubcomponent.RefreshCacheJobServiceBuilder> refreshCacheJobServiceSubcomponentFactoryProvider;
    private Provider<ui.applist.ApplicationListViewModel> applicationListViewModelProvider;
    private Provider<app.folders.FoldersViewModel> foldersViewModelProvider;
    private Provider<AndroidInjector.Factory<app.folders.FoldersFragment>> foldersFragmentFactoryProvider;
    /**
     * A new UrlTemplateViewModel on each get, all sharing the scoped DocumentRepository.
     */
    private Provider<app.detail.UrlTemplateViewModel> urlTemplateViewModelProvider;
    /**
     * The injector registered in the map under UrlTemplateFragment.class.
     */
    private Provider<AndroidInjector.Factory<app.detail.UrlTemplateFragment>> urlTemplateFragmentFactoryProvider;

    // Offline settings and outbox screens, location settings and security settings.
    private Provider<com.zennetec.mobilesky.ui.offline.OfflineSyncViewModel> offlineSyncViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.offline.OfflineViewModel> offlineViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.offline.OutboxViewModel> outboxScreenViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModel> geolocationSettingsViewModelProvider;
    private Provider<AndroidInjector.Factory<app.offline.UnavailableOfflineFragment>> unavailableOfflineFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment>> offlineSettingsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.offline.OutboxFragment>> outboxFragmentFactoryProvider;
    private Provider<app.di3.GeolocationSettingsSubcomponent.Builder> geolocationSettingsSubcomponentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.pin.SecuritySettingsFragment>> securitySettingsFragmentFactoryProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinSettingsViewModel> pinSettingsViewModelProvider;

    // Activities opened from a screen: alerts, filters, parameter forms, analytics preferences.
    private Provider<app.di3.AlertActivitySubcomponent.Builder> alertActivitySubcomponentFactoryProvider;
    private Provider<app.di3.FilterSubcomponent.Builder> filterSubcomponentFactoryProvider;
    private Provider<app.di3.ParamsActivitySubcomponent.Builder> paramsActivitySubcomponentFactoryProvider;
    private Provider<app.di3.ParameterActivitySubcomponent.Builder> parameterActivitySubcomponentFactoryProvider;
    private Provider<app.di3.AppseePreferencesActivitySubcomponent.Builder> appseePreferencesActivitySubcomponentFactoryProvider;

    // Impersonation: the user search list and the view models of the search and the menu.
    private Provider<app.di6.ImpersonationUtils> impersonationUtilsProvider;
    private Provider<app.di6.ImpersonateSearchListViewModel> impersonateSearchListViewModelProvider;
    private Provider<app.di6.ImpersonationViewModel> impersonationViewModelProvider;
    private Provider<AndroidInjector.Factory<app.di6.ImpersonateSearchListFragment>> impersonateSearchListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.di6.ImpersonateMenuFragment>> impersonateMenuFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<ui.applist.ApplicationListFragment>> applicationListFragmentFactoryProvider;
    private Provider<app.di3.ModalWebViewActivitySubcomponent.Builder> modalWebViewActivitySubcomponentFactoryProvider;

    // Document screens: attachments, the refresh graph and the view models of the screens.
    private Provider<app.binding.AttachmentOptionsController> attachmentOptionsControllerProvider;
    private Provider<app.download.AttachmentDownloader> attachmentDownloaderProvider;
    private Provider<app.module.AttachmentUploader> attachmentUploaderProvider;
    private Provider<app.rest.WriteBackActionBuilder> writeBackActionBuilderProvider;
    private Provider<com.zennetec.mobilesky.utils.ChartAccessibilityPrefs> chartAccessibilityPrefsProvider;
    private Provider<com.zennetec.mobilesky.utils.DocumentKeyFactory> documentKeyFactoryProvider;
    private Provider<app.chat.SnackbarNotifier> snackbarNotifierProvider;
    private Provider<app.module.FileAttachmentValidator> fileAttachmentValidatorProvider;
    private Provider<app.refresh.client.ClientRefreshEventManager> clientRefreshEventManagerProvider;
    private Provider<navigation.screens.StaleScreenManager> staleScreenManagerProvider;
    /**
     * Scoped refresh manager. Every document view model factory receives this provider, so all
     * screens report to one gateway.
     */
    private Provider<app.notify.SessionGateway> sessionGatewayProvider;
    private Provider<app.document.refresh.StaleListRefresher> staleListRefresherProvider;
    private Provider<app.chart.ParamListRepository> paramListRepositoryProvider;
    private Provider<com.zennetec.sdk.push.PushSettingsRepository> pushSettingsRepositoryProvider;
    private Provider<favorites.NotificationPreferences> notificationPreferencesProvider;
    private Provider<app.indoor.PerformanceTraceTracker> performanceTraceTrackerProvider;
    private Provider<app.chart.ParameterScreenViewModel> parameterScreenViewModelProvider;
    /**
     * Registered twice in the view model map, under the form's view model class and under the
     * abstract document view model class. Either request gets a new view model from the same
     * factory.
     */
    private Provider<ViewModel> documentViewModelProvider;
    private Provider<ViewModel> searchTemplateViewModelProvider;
    private Provider<ViewModel> pushNotificationViewModelProvider;
    private Provider<ViewModel> paramsViewModelProvider;
    private Provider<ViewModel> paramsFilterViewModelProvider;
    private Provider<ViewModel> parameterViewModelProvider;
    private Provider<ViewModel> notificationPreferencesViewModelProvider;
    private Provider<ViewModel> notificationSettingsViewModelProvider;
    private Provider<ViewModel> mentionSearchViewModelProvider;
    private Provider<ViewModel> mapViewModelProvider;
    private Provider<ViewModel> listTemplateViewModelProvider;
    private Provider<ViewModel> listParamViewModelProvider;
    private Provider<ViewModel> listParamSearchViewModelProvider;
    private Provider<ViewModel> itemSectionsViewModelProvider;
    private Provider<ViewModel> fileChooserViewModelProvider;
    private Provider<ViewModel> customMapViewModelProvider;
    private Provider<ViewModel> customMapEditLocationViewModelProvider;
    private Provider<ViewModel> parameterCustomMapViewModelProvider;
    private Provider<ViewModel> chartViewModelProvider;
    private Provider<ViewModel> calendarTemplateViewModelProvider;
    private Provider<ViewModel> analyticsOptInViewModelProvider;
    private Provider<ViewModel> analyticsConsentViewModelProvider;
    private Provider<ViewModel> alpViewModelProvider;
    private Provider<ViewModel> activityStreamViewModelProvider;
    private Provider<ViewModel> navigationMenuViewModelProvider;
    private Provider<ViewModel> globalSearchViewModelProvider;
    private Provider<ViewModel> filterValueViewModelProvider;
    private Provider<ViewModel> filterListViewModelProvider;
    private Provider<ViewModel> filterHostViewModelProvider;
    private Provider<ViewModel> redirectionListViewModelProvider;
    private Provider<ViewModel> customMapTemplateViewModelProvider;
    private Provider<ViewModel> globalSearchAutoCompleteViewModelProvider;
    private Provider<ViewModel> globalSearchSuggestionsViewModelProvider;
    /**
     * Despite its name, it is registered in the view model map under
     * storagebinding.NavigationSettings.
     */
    private Provider<ViewModel> navigationSettingsProvider;
    private Provider<ViewModel> photoSearchViewModelProvider;
    private Provider<ViewModel> favoritesViewModelProvider;
    private Provider<ViewModel> templateViewModelProvider;

    // Injectors of the screens the tab screen shows and of their dialogs.
    private Provider<AndroidInjector.Factory<app.drawer.ListTemplateFragment>> listTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.document.FormScreenFragment>> formScreenFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.map.MapTemplateFragment>> mapTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarTemplateFragment>> calendarTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.chart2.ChartTemplateFragment>> chartTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<custommap.CustomMapFragment>> customMapFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.alp.AlpFragment>> alpFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<favorites.FavoritesFragment>> favoritesFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchFragment>> globalSearchFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment>> globalSearchResultsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<analytics.AppseeSettingsFragment>> appseeSettingsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<template.ParameterFragment>> parameterTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<ui.parameter.ParameterFragment>> parameterFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<choice.ChoiceModalFragment>> choiceModalFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.editor.RankingModalFragment>> rankingModalFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<referencelist.ReferenceListModalFragment>> referenceListModalFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.parameter.custommap.ParameterCustomMapModalFragment>> parameterCustomMapModalFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.report.search.SearchTemplateFragment>> searchTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.reportui.DummyDocumentFragment>> dummyDocumentFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<favorites.SettingsFragment>> settingsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<favorites.SettingsPreferencesFragment>> settingsPreferencesFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.settings.notifications.SettingsNotificationsFragment>> settingsNotificationsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.notification.preferences.NotificationChannelPreferencesFragment>> notificationChannelPreferencesFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<favorites.LegalFragment>> legalFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<prilavio.SettingsDebugFragment>> settingsDebugFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<ui.pushnotifications.PushNotificationListFragment>> pushNotificationListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.search.SearchSeeAllFragment>> searchSeeAllFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.footer.inject.PdfViewFragment>> pdfViewFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<storagebinding.IndoorNavigationFragment>> indoorNavigationFragmentFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment>> velvirexWebViewFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.velvirex.ItemSectionsFragment>> itemSectionsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragment>> cellsTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.documents.redirection.RedirectionListFragment>> redirectionListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment>> activityStreamFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<custommap.CustomMapTemplateFragment>> customMapTemplateFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<custommap.CustomMapEditLocationFragment>> customMapEditLocationFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<custommap.CustomMapErrorFragment>> customMapErrorFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.activity.ImageRecognitionFragment>> imageRecognitionFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment>> globalSearchAutoCompleteFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment>> filterListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueListFragment>> filterValueListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragment>> filterFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.BackendFilterFragment>> backendFilterFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragment>> filterValueFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerFragment>> durationPickerFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment>> materialDatePickerFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.FilterTimePickerFragment>> timePickerFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsFragment>> paramsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment>> paramsMultiEntryFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment>> paramsMultiEntryReviewFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment>> signatureInputFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.list.ParamListFragment>> paramListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.list.ListParamSearchFragment>> listParamSearchFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.params.input.list.FilterReferenceListFragment>> filterReferenceListFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.params.input.ParamEditTextFragment>> paramEditTextFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.ui.dialog.DescriptionDialogFragment>> descriptionDialogFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<app.reportui.QuickActionsSheet>> quickActionsSheetFactoryProvider;

    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment>> globalSearchSuggestionsFragmentFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.core.activity.MultiselectActivity>> multiselectActivityFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.core.activity.PdfViewActivity>> pdfViewActivityFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity>> addWorkNotesActivityFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.voice.VoiceInputModalActivity>> voiceInputModalActivityFactoryProvider;
    private Provider<AndroidInjector.Factory<com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity>> imageUploadActivityFactoryProvider;

    /**
     * The only public way in. The returned Builder refuses to build until application() has been
     * called.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Private: only the Builder calls it, passing new AppModule and FirebaseModule objects.
     */
    private AppComponentImpl(AppModule appModule, FirebaseModule firebaseModule, Application application) {
        this.appModule = appModule;
        this.firebaseModule = firebaseModule;
        // Assigned before any initialize method, so the refresh lambdas created later always find
        // the module.
        this.refreshModule = app.factories.ServiceModule.INSTANCE;
        // These five calls must keep this order. Each step passes fields set by earlier steps as
        // provider objects, which are captured at that moment. For example, initializeScreens
        // passes sessionGatewayProvider, set in initializeAppState, straight into the document
        // view model factories.
        initialize(application);
        initializeSession();
        initializeAppState();
        initializeScreens();
        // This step only assigns injector lambdas, which read fields at injection time. None of
        // the five steps calls get() outside a lambda, so construction itself builds no
        // dependency.
        initializeScreenInjectors();
    }

    /**
     * Wires the application, the SDK and its Firebase and MAM inputs. The SDK is created through a
     * DelegateFactory because the debug-drawer store it is given reads the SDK's own REST client
     * back through a provider.
     */
    private void initialize(Application application) {
        // The Application is fixed here. Context, resources, SkyNowApp and the process-wide
        // services below are all derived from it.
        this.applicationProvider = InstanceFactory.create(application);
        // Context, resources and SkyNowApp are unscoped, so each get() asks AppModule again for
        // the value derived from the application.
        this.contextProvider = app.di3.AppModule_ProvideAppContextFactory.create(appModule, applicationProvider);
        this.resourcesProvider = app.di3.AppModule_ProvideResourcesFactory.create(appModule, applicationProvider);
        this.skyNowAppProvider = app.di3.SkyNowAppFactory.create(appModule, applicationProvider);
        // The one preference store of the process; everything that persists settings is built on
        // it.
        this.preferenceProvider = DoubleCheck.provider(app.di3.SingletonProviderFactory.create());
        // Scoped so that the whole app reads and writes one AppPreferences over the shared
        // preference store.
        this.appPreferencesProvider = DoubleCheck.provider(
                com.zennetec.mobilesky.utils.AppContextFactory.create(applicationProvider, preferenceProvider));
        this.serverPropertiesProvider = app.di3.SdkPropertiesFactory.create();
        // Created empty so that providers defined below (REST client, API version, user agent and
        // the local store) can capture it. Its delegate is set once the SDK's inputs exist further
        // down in this method.
        this.serviceNowProvider = new DelegateFactory<>();

        // MAM component: wipe and policy handlers, restrictions and the container's settings.
        this.handlerProvider = app.di3.HandlerFactory.create(appModule);
        // Second DelegateFactory. Analytics needs the Firebase app, which needs the tracking flag
        // read from the MAM component. The MAM component needs the wipe handler, which is built on
        // the forced-logout handler, which needs the logger, which needs analytics. The delegate
        // is set once the Firebase app provider exists.
        this.firebaseAnalyticsProvider = new DelegateFactory<>();
        // The logger holds only the analytics DelegateFactory, so creating it resolves nothing.
        this.firebaseLoggerProvider = app.support.AnalyticsTrackerFactory.create(firebaseAnalyticsProvider);
        // Unscoped: each get() builds a new handler. The settings debug screen receives one as its
        // data wipe handler.
        this.forcedLogoutHandlerProvider = app.account.ContextHandlerFactory.create(contextProvider, handlerProvider,
                firebaseLoggerProvider);
        // The wipe handler is resolved when the container asks for a wipe: the logout handler's
        // Firebase logger needs the Firebase app, whose collection flag comes from this container.
        this.wipeHandlerProvider = () -> () -> app.di3.WipeHandlerFactory.provideService(appModule,
                forcedLogoutHandlerProvider.get()).clear();
        this.policyUpdateHandlerProvider = app.di3.ProviderFactory.create(appModule);
        this.restrictionsManagerProvider = app.di3.RestrictionsManagerFactory.create(appModule, contextProvider);
        // Each get() builds a new PreferencesModule through its constructor reference.
        this.preferencesModuleProvider = preferences.PreferencesModule::new;
        // Built once with its four inputs. Only the wipe handler and the preferences module are
        // providers, and neither is resolved at wiring time.
        this.mamComponentProvider = DoubleCheck.provider(app.di3.AppModule_ProvideComponentFactory.create(appModule,
                wipeHandlerProvider, restrictionsManagerProvider, policyUpdateHandlerProvider, preferencesModuleProvider));
        // These values are read once from the scoped MAM component and cached, except the custom
        // tabs launcher below, which asks AppModule again on every get().
        this.customTabsSettingsProvider = DoubleCheck.provider(app.di3.ApiFactory.create(appModule, mamComponentProvider));
        this.intentReceiverProvider = DoubleCheck.provider(app.di3.AppModule_ProvideLoggerFactory.create(appModule, mamComponentProvider));
        this.privacySettingsProvider = DoubleCheck.provider(app.di3.PrivacySettingsProviderFactory.create(appModule, mamComponentProvider));
        this.customTabsLauncherProvider = app.di3.LinkListFactory.create(appModule, mamComponentProvider);
        this.activityServiceCallbacksProvider = DoubleCheck.provider(
                app.di3.AppModule_ProvideActivityCallbacksFactory.create(appModule, mamComponentProvider));
        // Unscoped: each get() reads the collection settings from the scoped privacy settings.
        // EnvironmentsActivity receives one as its MAM helper.
        this.collectionConfigProvider = app.di3.ConfigProviderFactory.create(appModule, privacySettingsProvider);

        // Firebase data collection follows the container's tracking policy.
        this.analyticsEnabledProvider = () -> collectionConfigProvider.get().isTrackingAllowed();
        // Scoped; the one FirebaseApp, created with the tracking flag's provider.
        this.firebaseAppProvider = DoubleCheck.provider(app.di3.FirebaseAppFactory.create(firebaseModule, applicationProvider,
                analyticsEnabledProvider));
        // Sets the delegate created above. From here the logger and the logout handler can reach
        // analytics, built once with the flag's value at its first use.
        DelegateFactory.setDelegate(firebaseAnalyticsProvider, DoubleCheck.provider(() -> firebaseModule.provideFirebaseAnalytics(
                firebaseAppProvider.get(), applicationProvider.get(), analyticsEnabledProvider.get())));
        // Crashlytics is built from the scoped Firebase app and the same flag provider.
        this.crashlyticsProvider = DoubleCheck.provider(app.di3.CrashlyticsFactory.create(firebaseModule, firebaseAppProvider,
                analyticsEnabledProvider));
        // Scoped reporter around the one Crashlytics instance.
        this.crashlyticsReporterProvider = DoubleCheck.provider(() -> new errorreporting.CrashlyticsReporter(crashlyticsProvider.get()));
        // Each get() builds a new no-op reporter through the constructor reference.
        this.noOpCrashReporterProvider = errorreporting.NoOpCrashReporter::new;
        this.crashReporterProvider = DoubleCheck.provider(app.di3.AppModule_ProvideAnalyticsSinkFactory.create(appModule,
                crashlyticsReporterProvider, noOpCrashReporterProvider));
        // Scoped; the SDK and ComponentHolder both receive this one session store, built on the
        // chosen crash reporter.
        this.sessionStoreProvider = DoubleCheck.provider(app.di3.SessionProviderFactory.create(appModule, crashReporterProvider));

        // Performance tracing: the debug drawer's transaction store and the Firebase traces.
        this.debugDrawerProvider = DoubleCheck.provider(() -> new app.performance.DebugDrawer(preferenceProvider.get()));
        // Unscoped: each get() asks AppModule to read the flag from the scoped drawer again.
        this.debugDrawerOnProvider = app.di3.BooleanProviderFactory.create(appModule, debugDrawerProvider);
        this.nowApiClientProvider = () -> serviceNowProvider.get().getNowApiClient();
        // The tracker receives providers, not values, for the REST client and the drawer flag. So
        // it can be built, and wrapped into the SDK's local store below, before the SDK itself
        // exists.
        this.performanceTrackerProvider = DoubleCheck.provider(() -> new app.performance.PerformanceTracker(nowApiClientProvider,
                debugDrawerOnProvider));
        // Unscoped: each get() asks the SDK, so resolving it before the delegate is set would
        // throw.
        this.apiVersionProvider = app.di3.SdkServiceFactory.create(appModule, serviceNowProvider);
        // Built on first use: Performance comes from the scoped app and the tracking flag's value
        // at that moment, and the user agent is read lazily from the SDK. hostUrlUtilsProvider is
        // assigned further down in this method, which works only because this lambda runs after
        // construction.
        this.firebasePerformanceTrackerProvider = DoubleCheck.provider(() -> new app.performance.FirebasePerformanceTracker(
                firebaseModule.providePerformance(firebaseAppProvider.get(), analyticsEnabledProvider.get()),
                () -> serviceNowProvider.get().getUserAgent(), hostUrlUtilsProvider.get(),
                resourcesProvider.get(), apiVersionProvider));
        // Scoped, and the one logger most screens receive. Resolving it builds both trackers it
        // joins.
        this.performanceTraceLoggerProvider = DoubleCheck.provider(() -> new PerformanceTraceLogger(
                firebasePerformanceTrackerProvider.get(), performanceTrackerProvider.get()));
        // The event listener and the local store are unscoped wrappers created only to be handed
        // to the SDK factory.
        this.eventListenerProvider = app.di3.EventListenerFactory.create(appModule, performanceTraceLoggerProvider);
        this.localStoreProvider = app.di3.LocalStoreFactory.create(appModule, performanceTrackerProvider);

        // Completes the SDK provider. Its first get() builds one SDK from the context, the event
        // listener, the local store, Firebase, the crash reporter, the MAM custom tab settings and
        // intent receiver, analytics and the session store. The ServiceNowSdkProvider object is
        // created once, here.
        DelegateFactory.setDelegate(serviceNowProvider, DoubleCheck.provider(app.di3.ServiceNowFactory.create(
                new app.di3.ServiceNowSdkProvider(), contextProvider, eventListenerProvider, localStoreProvider,
                firebaseAppProvider, crashReporterProvider, customTabsSettingsProvider, intentReceiverProvider,
                firebaseAnalyticsProvider, sessionStoreProvider)));

        // What the SDK exposes; each get() asks the SDK again.
        this.userRepositoryProvider = app.di3.UserRepositoryFactory.create(appModule, serviceNowProvider);
        this.analyticsManagerProvider = app.di3.AnalyticsFactory.create(appModule, serviceNowProvider);
        this.analyticsTrackerProvider = app.di3.AnalyticsTrackerFactory.create(appModule, serviceNowProvider);
        this.offlineManagerProvider = app.di3.OfflineSyncFactory.create(appModule, serviceNowProvider);
        this.outboxViewModelProvider = app.di3.AppModule_GetOutboxViewModelFactory.create(appModule, serviceNowProvider);
        this.offlineCacheManagerProvider = app.di3.OfflineCacheManagerFactory.create(appModule, serviceNowProvider);
        this.offlineActionCoordinatorProvider = app.di3.AppModule_GetOfflineActionCoordinatorFactory.create(appModule, serviceNowProvider);
        this.offlineDownloadStatusRepositoryProvider = app.di3.OfflineDownloadStatusFactory.create(appModule, serviceNowProvider);
        this.impersonationManagerProvider = app.di3.ServiceClientFactory.create(appModule, serviceNowProvider);
        this.scheduleManagerProvider = app.di3.ClientFactory.create(appModule, serviceNowProvider);
        this.scriptLibraryLoaderProvider = app.di3.ScriptLibraryLoaderFactory.create(appModule, serviceNowProvider);
        this.jsEnvironmentManagerProvider = app.di3.ServiceProviderFactory.create(appModule, serviceNowProvider);
        this.documentRulesProcessorProvider = app.di3.DocumentRulesProcessorFactory.create(appModule, serviceNowProvider);
        this.documentDeserializerProvider = app.di3.DocumentDeserializerFactory.create(appModule, serviceNowProvider);
        // Push registration also needs resources, resolved on each get() together with the SDK.
        this.pushRegistrationManagerProvider = app.di3.ResourceProviderFactory.create(appModule, serviceNowProvider, resourcesProvider);
        this.nowChatVisibilityProvider = app.di3.DocumentListFactory.create(appModule, serviceNowProvider);
        this.rootDeviceGuardProvider = app.di3.SdkUtilsFactory.create(appModule, serviceNowProvider);
        // Each time the host utilities are built, the lambda reads the demo environment from
        // resources again and turns it into host and name through appConstants.
        this.hostUrlUtilsProvider = app.support.SdkWrapperFactory.create(() -> appConstants(
                app.di3.EnvironmentModelFactory.provideEnvironmentModel(resourcesProvider.get())));
        this.fileStorageProvider = app.di3.StorageFactory.create(appModule, serviceNowProvider);
        this.offlineRepositoryProvider = app.di3.OfflineStoreFactory.create(appModule, serviceNowProvider);

        // Databases are opened once, through the SDK's (MAM-aware) database factory.
        this.roomDatabaseFactoryProvider = app.di3.DatabaseBuilderFactory.create(serviceNowProvider);
        // Scoped, so the environment and location DAOs come from one database.
        this.environmentsDatabaseProvider = DoubleCheck.provider(app.di3.EnvironmentsDatabaseFactory.create(roomDatabaseFactoryProvider));
        this.environmentDaoProvider = app.di3.EnvironmentsDaoFactory.create(appModule, environmentsDatabaseProvider);
        this.locationDaoProvider = app.di3.LocationDaoFactory.create(appModule, environmentsDatabaseProvider);
        // The app and blob databases are each opened once through the SDK's database factory.
        this.appDatabaseProvider = DoubleCheck.provider(app.di3.AppDatabaseFactory.create(roomDatabaseFactoryProvider));
        this.blobDatabaseProvider = DoubleCheck.provider(app.di3.BlobDatabaseFactory.create(roomDatabaseFactoryProvider));
        // The blob cache and both caches built on it are scoped, so all cached parcels and bundles
        // share one blob database.
        this.blobCacheProvider = DoubleCheck.provider(app.di3.DatabaseHelperFactory.create(appModule, blobDatabaseProvider));
        this.parcelableCacheProvider = DoubleCheck.provider(app.di3.MobileUtilsFactory.create(appModule, blobCacheProvider));
        this.bundleCacheProvider = DoubleCheck.provider(app.di3.NetworkUtilsFactory.create(appModule, blobCacheProvider));
        // Unscoped: each get() asks AppModule for the directory from the context.
        this.attachmentsDirProvider = app.di3.CacheDirFactory.create(appModule, contextProvider);
        // Unscoped: read from AppModule on every get().
        this.versionCodeProvider = app.di3.VersionCodeFactory.create(appModule);

        // System services are looked up on every get().
        this.alarmManagerProvider = app.di3.AlarmManagerFactory.create(contextProvider);
        this.keyguardManagerProvider = app.di3.KeyguardManagerFactory.create(contextProvider);
        // May return null on a device without the service. The network monitor built below is
        // scoped, so the lookup runs once.
        this.connectivityManagerProvider = () -> ContextCompat.getSystemService(contextProvider.get(), ConnectivityManager.class);
        this.notificationManagerProvider = app.di3.NotificationManagerFactory.create(appModule, contextProvider);
        // Unscoped: each get() asks AppModule. The lifecycle analytics below is scoped and
        // resolves it once.
        this.processLifecycleOwnerProvider = app.di3.LifecycleOwnerFactory.create(appModule);
        // Unscoped: each get() asks AppModule. The web fragment's flow listener asks for it again
        // at every flow end.
        this.cookieManagerProvider = app.di3.CookieManagerFactory.create(appModule);
        // Unscoped: each get() builds a web view through AppModule. SessionController receives
        // this provider.
        this.webViewProvider = app.di3.WebViewFactory.create(appModule, contextProvider);
    }

    /**
     * Wires the repositories behind the signed-in session and the SessionController that reacts to
     * the SDK's session events. DocumentRepository and AlpRepository read each other through
     * providers, so DocumentRepository goes through a DelegateFactory.
     */
    private void initializeSession() {
        // Scoped, so the connectivity manager is looked up once, when the monitor is first built.
        this.networkMonitorProvider = DoubleCheck.provider(app.support.ConnectivityMonitorFactory.create(connectivityManagerProvider));
        // Scoped; combines app preferences, the analytics manager, the SDK and the analytics
        // tracker. All four arrive as providers, so building it does not resolve the SDK first.
        this.offlineModeControllerProvider = DoubleCheck.provider(app.di.AnalyticsTrackerFactory.create(appPreferencesProvider,
                analyticsManagerProvider, serviceNowProvider, analyticsTrackerProvider));
        // The preference store is resolved once when the manager is built. Server properties stay
        // a provider, read whenever the manager asks.
        this.pinManagerProvider = DoubleCheck.provider(() -> new PinManager(preferenceProvider.get(), serverPropertiesProvider));
        // The default colors come from the context on each get(). The manager is scoped, and the
        // color scheme provider asks it for the current scheme on every injection.
        this.defaultThemeColorsProvider = app.theme.ThemeResolverFactory.create(contextProvider);
        this.themeColorsManagerProvider = DoubleCheck.provider(app.theme.ThemeManagerFactory.create(defaultThemeColorsProvider));
        this.colorSchemeProvider = app.di3.DeviceInfoFactory.create(appModule, themeColorsManagerProvider);
        // A new loader on every get(), over the scoped offline controller and the offline
        // repository asked from the SDK.
        this.offlineImageLoaderProvider = () -> new com.zennetec.mobilesky.utils.OfflineImageLoader(
                offlineModeControllerProvider.get(), offlineRepositoryProvider.get());

        // Links: custom tabs, deep links and dialogs.
        this.dialogPresenterProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.NavigatorFactory.getInstance());
        // Unscoped: each get() builds an intent factory over the SDK and the MAM custom tab
        // settings.
        this.intentFactoryProvider = com.zennetec.mobilesky.utils.IntentFactoryFactory.create(serviceNowProvider,
                customTabsSettingsProvider);
        // Unscoped: each get() builds a custom tabs intent builder with the current color scheme.
        this.customTabsIntentBuilderProvider = app.di3.CustomTabsIntentBuilderFactory.create(appModule, colorSchemeProvider);
        // Scoped. The deep link scheme and host are read from resources. DynamicLinkResolver::new
        // is a provider, so each get() of it builds a new resolver.
        this.localeHelperProvider = DoubleCheck.provider(app.deeplink.LocaleHelperProvider.create(
                app.di3.AppModule_GetDeepLinkSchemeFactory.create(appModule, resourcesProvider),
                app.di3.AppModule_GetDeepLinkHostFactory.create(appModule, resourcesProvider),
                app.chart.DynamicLinkResolver::new, apiVersionProvider, hostUrlUtilsProvider));
        // Unscoped: every get() builds a router with a new MobileAppDeepLinkUtil.
        this.deepLinkRouterProvider = com.zennetec.mobilesky.utils.IntentRouterFactory.create(() -> new app.rest.MobileAppDeepLinkUtil(serverPropertiesProvider),
                dialogPresenterProvider, intentFactoryProvider);
        // Scoped, with seven provider inputs. Screens that open links, the push repository and the
        // authenticated web view's URL allow list all use this one handler.
        this.managedLinkHandlerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ManagedLinkHandlerFactory.create(
                customTabsLauncherProvider, deepLinkRouterProvider, customTabsIntentBuilderProvider, dialogPresenterProvider,
                localeHelperProvider, hostUrlUtilsProvider, intentFactoryProvider));
        // Scoped link router built from a factory with no inputs.
        this.linkRouterProvider = DoubleCheck.provider(app.deeplink.LinkRouterProvider.create());

        // Content repositories.
        this.favoritesManagerProvider = DoubleCheck.provider(app.chart.FavoritesManagerFactory.create(serviceNowProvider,
                preferenceProvider, performanceTraceLoggerProvider));
        // Built once with resolved values, so its first use resolves the SDK, resources and the
        // trace logger.
        this.chartReportRepositoryProvider = DoubleCheck.provider(() -> new app.chart.ChartReportRepository(
                serviceNowProvider.get(), resourcesProvider.get(), performanceTraceLoggerProvider.get()));
        // Scoped cache shared by DocumentRepository, AlpRepository's document path and every
        // document view model.
        this.emptyStateCacheProvider = DoubleCheck.provider(app.chart.EmptyStateCache::new);
        // Built once. It receives a new Clock, two separate ApplicationProvider wrappers of the
        // same application, a new model provider over the trace logger and the scoped offline
        // controller. The rules processor stays a provider.
        this.parameterDocumentRepositoryProvider = DoubleCheck.provider(() -> new app.chart.ParameterDocumentRepository(
                documentRulesProcessorProvider, serviceNowProvider.get(), app.support.ClockFactory.newInstance(),
                app.screen.ApplicationProvider.newInstance(applicationProvider.get()),
                referencelist.ProvidedTypeFactory.newInstance(app.screen.ApplicationProvider.newInstance(applicationProvider.get())),
                documentDeserializerProvider.get(),
                app.injection.ModelProviderFactory.newInstance(performanceTraceLoggerProvider.get()),
                referencelist.SingletonFactory.newInstance(), offlineModeControllerProvider.get()));
        // Scoped: one client refresh configuration manager, built from the SDK through the refresh
        // module.
        this.refreshConfigManagerProvider = DoubleCheck.provider(() -> refreshModule.provideClientRefreshConfigurationManager(
                refreshModule.provideSdkProvider(serviceNowProvider.get())));
        // Unscoped: each get() wraps the scoped configuration manager in a new provider object.
        this.settingsUpdaterProvider = () -> refreshModule.provideClientRefreshConfigurationProvider(refreshConfigManagerProvider.get());
        // Assigned before AlpRepository so that AlpRepository can capture it. Each of the two
        // repositories holds the other only as a provider, so neither construction needs the other
        // already built.
        this.documentRepositoryProvider = new DelegateFactory<>();
        // Scoped. The card holder and chart data cache both sit on the scoped parcelable cache;
        // the chart data cache is created anew on each get() of its provider.
        this.alpRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.ApplicationRepositoryFactory.create(
                serviceNowProvider, offlineModeControllerProvider, offlineManagerProvider, documentRepositoryProvider,
                chartReportRepositoryProvider, app.alp.CardHolderFactory.create(parcelableCacheProvider),
                () -> new app.alp.ChartDataCache(parcelableCacheProvider.get()), performanceTraceLoggerProvider,
                parameterDocumentRepositoryProvider));
        // Sets DocumentRepository's delegate. Its first build resolves the SDK, the offline
        // controller, the trace logger, favorites, resources and the parameter repository. The
        // offline manager, AlpRepository, the action coordinator, the empty-state cache and the
        // rules processor stay providers.
        DelegateFactory.setDelegate(documentRepositoryProvider, DoubleCheck.provider(() -> new com.zennetec.mobilesky.repository.DocumentRepository(
                serviceNowProvider.get(), offlineModeControllerProvider.get(), offlineManagerProvider, alpRepositoryProvider,
                offlineActionCoordinatorProvider, emptyStateCacheProvider, performanceTraceLoggerProvider.get(),
                favoritesManagerProvider.get(), resourcesProvider.get(), documentRulesProcessorProvider,
                com.zennetec.mobilesky.utils.ComponentFactory.newInstance(offlineModeControllerProvider.get()),
                parameterDocumentRepositoryProvider.get())));
        // Scoped; receives the DocumentRepository DelegateFactory as a provider, which is usable
        // because its delegate is already set.
        this.applicationRepositoryProvider = DoubleCheck.provider(app.chart.RepositoryFactory.create(appDatabaseProvider,
                serviceNowProvider, offlineManagerProvider, offlineModeControllerProvider, documentRepositoryProvider,
                apiVersionProvider, serverPropertiesProvider, settingsUpdaterProvider));
        // Scoped; every one of its seventeen inputs is a provider, so building it resolves nothing
        // until the repository first reads one.
        this.clientRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.ClientRepositoryFactory.create(
                contextProvider, serviceNowProvider, appDatabaseProvider, documentRepositoryProvider,
                applicationRepositoryProvider, alpRepositoryProvider, chartReportRepositoryProvider, impersonationManagerProvider,
                favoritesManagerProvider, parcelableCacheProvider, offlineModeControllerProvider, offlineManagerProvider,
                themeColorsManagerProvider, performanceTraceLoggerProvider, scriptLibraryLoaderProvider,
                jsEnvironmentManagerProvider, settingsUpdaterProvider));

        // Push.
        this.firebaseTokenProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.FirebaseTokenProviderFactory.create(
                applicationProvider, firebaseAppProvider));
        // Scoped; stores notifications in the app database and uses the locale helper and the
        // managed link handler to resolve their links.
        this.pushNotificationRepositoryProvider = DoubleCheck.provider(
                com.zennetec.mobilesky.repository.PushNotificationRepositoryFactory.create(appDatabaseProvider,
                        notificationManagerProvider, localeHelperProvider, resourcesProvider, firebaseTokenProvider,
                        managedLinkHandlerProvider));
        // Scoped. The device id is recomputed from the scoped token provider each time the manager
        // asks for it.
        this.pushNotificationManagerProvider = DoubleCheck.provider(
                com.zennetec.mobilesky.push.PushNotificationManager_Factory.create(pushNotificationRepositoryProvider,
                        () -> app.di3.PushTokenProviderFactory.provideDeviceId(firebaseTokenProvider.get()),
                        pushRegistrationManagerProvider, offlineModeControllerProvider, impersonationManagerProvider));

        // Location and offline sync.
        this.geolocationRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.location.GeolocationRepositoryFactory.create(
                locationDaoProvider, app.di3.IoSchedulerFactory.create()));
        this.geolocationPreferencesProvider = DoubleCheck.provider(app.geolocation.GeolocationPreferencesFactory.create(preferenceProvider));
        this.userOfflinePreferencesProvider = DoubleCheck.provider(app.offline2.SyncFactory.create(preferenceProvider,
                userRepositoryProvider, serverPropertiesProvider));
        // Scoped snackbar state. The background sync manager and every offline snackbar share it.
        this.downloadSnackbarStateProvider = DoubleCheck.provider(app.offline.DownloadSnackbarStateFactory.getInstance());
        // Scoped background sync manager, holding the shared snackbar state and a sync policy from
        // a singleton factory.
        this.offlineBackgroundSyncManagerProvider = DoubleCheck.provider(app.offline.OfflineManagerFactory.create(contextProvider,
                userOfflinePreferencesProvider, serverPropertiesProvider, networkMonitorProvider, serviceNowProvider,
                app.offline.SyncPolicyFactory.getInstance(),
                downloadSnackbarStateProvider,
                offlineModeControllerProvider, offlineManagerProvider, analyticsTrackerProvider));
        // Scoped; schedules the cache expiry check with the alarm manager and the schedule
        // manager.
        this.cacheExpiryAlarmSchedulerProvider = DoubleCheck.provider(app.offline.ExpiryCheckFactory.create(applicationProvider,
                alarmManagerProvider, scheduleManagerProvider, offlineManagerProvider));
        // Built once, holding the offline preferences and the download status repository as
        // providers.
        this.offlineSettingsObserverProvider = DoubleCheck.provider(() -> new app.offline.OfflineSettingsObserver(
                userOfflinePreferencesProvider, offlineDownloadStatusRepositoryProvider));

        // Scoped; its 26 providers cover push, location, offline, PIN, links, theme, cache, the
        // web view, the debug drawer and impersonation. Building it resolves none of them.
        this.sessionControllerProvider = DoubleCheck.provider(app.di.CoreFactory.create(applicationProvider,
                clientRepositoryProvider, pushNotificationManagerProvider, geolocationRepositoryProvider,
                offlineManagerProvider, offlineModeControllerProvider, outboxViewModelProvider, offlineCacheManagerProvider,
                appPreferencesProvider, pinManagerProvider, managedLinkHandlerProvider, localeHelperProvider,
                geolocationPreferencesProvider, analyticsManagerProvider, analyticsTrackerProvider,
                themeColorsManagerProvider, parcelableCacheProvider, webViewProvider, offlineBackgroundSyncManagerProvider,
                debugDrawerProvider, scheduleManagerProvider, cacheExpiryAlarmSchedulerProvider,
                offlineSettingsObserverProvider, impersonationManagerProvider, cookieManagerProvider, linkRouterProvider));
    }

    /**
     * Wires what the application holds for its whole life (ComponentHolder), the launcher's view
     * models and the activity and fragment injectors.
     */
    private void initializeAppState() {
        // Unscoped: each get() builds the demo environment from resources again.
        this.demoEnvironmentProvider = app.di3.EnvironmentModelFactory.create(resourcesProvider);
        // Scoped; built from the context, the environment DAO and the MAM custom tab settings.
        this.environmentRepositoryProvider = DoubleCheck.provider(() -> new EnvironmentRepository(contextProvider.get(),
                environmentDaoProvider.get(), customTabsSettingsProvider.get()));
        // Unscoped: a new guard on each get(), over the keyguard manager, resources, the SDK and
        // the logger.
        this.pinlessDeviceGuardProvider = app.fingerprint.PinPresenterFactory.create(keyguardManagerProvider, resourcesProvider,
                serviceNowProvider, firebaseLoggerProvider);
        // Scoped validator combining the root guard, the pinless device guard, server properties
        // and the SDK.
        this.deviceSecurityValidatorProvider = DoubleCheck.provider(
                com.zennetec.mobilesky.utils.DeviceSecurityValidatorFactory.create(rootDeviceGuardProvider,
                        pinlessDeviceGuardProvider, serverPropertiesProvider, serviceNowProvider));
        // Scoped; every activity injector in this class hands out this one policy.
        this.securityPolicyProvider = DoubleCheck.provider(app.di3.SecurityPolicyFactory.create(appModule,
                serverPropertiesProvider, contextProvider));
        // Scoped; holds the process lifecycle owner and the analytics manager.
        this.lifecycleAnalyticsProvider = DoubleCheck.provider(app.lifecycle2.ApplicationLifecycleAnalyticsProvider.create(
                processLifecycleOwnerProvider, analyticsManagerProvider));
        // Unscoped: each get() builds a checker from app preferences, the parcelable cache and the
        // version code.
        this.appVersionCheckerProvider = com.zennetec.mobilesky.utils.TripleDependencyFactory.create(appPreferencesProvider,
                parcelableCacheProvider, versionCodeProvider);
        // Scoped and built from a factory with no inputs. ComponentHolder and every TabsActivity's
        // cache primer share this view model.
        this.loadingViewModelProvider = DoubleCheck.provider(app.alp.ItemsFactory.create());
        // A new helper on each get(), with a new DetailedErrorHandler and the analytics instance
        // resolved then.
        this.errorDialogHelperProvider = () -> new ErrorDialogHelper(new com.zennetec.mobilesky.ui.error.DetailedErrorHandler(),
                firebaseAnalyticsProvider.get());

        // Geolocation: the session manager posts locations with the location alarm's intent, the
        // alarm scheduler ends tracking with the stop-tracking one.
        this.featureEnabledCheckProvider = com.zennetec.sdk.properties.FeatureEnabledCheckFactory.create(serverPropertiesProvider,
                apiVersionProvider);
        // Unscoped: the session manager takes a new controller for each tracking session.
        this.geolocationServiceControllerProvider = app.geolocation.GeolocationServiceControllerFactory.create(
                featureEnabledCheckProvider, serverPropertiesProvider, skyNowAppProvider);
        // Scoped. The alarm scheduler, the permission facade and the pending intent are all
        // providers, so each is built when the manager asks for it.
        this.geolocationSessionManagerProvider = DoubleCheck.provider(app.geolocation.GeolocationSessionManagerFactory.create(
                serviceNowProvider, geolocationServiceControllerProvider, geolocationPreferencesProvider,
                app.support.AlarmSchedulerFactory.create(alarmManagerProvider),
                () -> new app.config.PermissionFacade(contextProvider.get()), serverPropertiesProvider,
                app.di3.PendingIntentFactory.create(contextProvider, app.di3.LocationPostAlarmIntentFactory.create(contextProvider))));
        // Scoped; the stop-tracking pending intent provider is built from the context and the
        // stop-tracking intent provider.
        this.geolocationAlarmSchedulerProvider = DoubleCheck.provider(app.geolocation.GeolocationAlarmSchedulerFactory.create(
                alarmManagerProvider, geolocationPreferencesProvider,
                app.di3.StopTrackingPendingIntentFactory.create(contextProvider, app.di3.StopTrackingIntentFactory.create(contextProvider))));
        // Scoped tracker over the application and a timer provider.
        this.appForegroundTrackerProvider = DoubleCheck.provider(app.screen.TimedApplicationProvider.create(applicationProvider,
                app.screen.TimerProviderFactory.create()));
        // Scoped; it cancels through the notification manager and reads the chat visibility from
        // the SDK.
        this.foregroundChatCancellerProvider = DoubleCheck.provider(app.push.ForegroundChatCancellerFactory.create(
                notificationManagerProvider, nowChatVisibilityProvider));

        // Scoped, so ComponentHolderFactory.get() runs once, at the first injectSkyNowApp, and
        // resolves all 23 inputs then. FeatureFlags and ScreenNavigator come from singleton
        // factories.
        this.componentHolderProvider = DoubleCheck.provider(app.di.ComponentHolderFactory.create(serviceNowProvider,
                sessionControllerProvider, loadingViewModelProvider, securityPolicyProvider, pinManagerProvider,
                deviceSecurityValidatorProvider, lifecycleAnalyticsProvider, appPreferencesProvider,
                environmentRepositoryProvider, demoEnvironmentProvider, attachmentsDirProvider,
                offlineModeControllerProvider, bundleCacheProvider, firebaseAppProvider, appVersionCheckerProvider,
                geolocationSessionManagerProvider, geolocationAlarmSchedulerProvider, appForegroundTrackerProvider,
                foregroundChatCancellerProvider, app.di.FeatureFlagsFactory.getInstance(),
                app.di.SettingsFactory.getInstance(), app.di3.AppModule_CreateSupportToolsFactory.create(appModule), sessionStoreProvider));

        // View models of the environment screens.
        this.addEnvironmentViewModelProvider = EnvironmentsViewModelFactory.newInstance(environmentRepositoryProvider,
                userRepositoryProvider, clientRepositoryProvider, apiVersionProvider, serverPropertiesProvider,
                nowApiClientProvider, serviceNowProvider, performanceTraceLoggerProvider, deviceSecurityValidatorProvider);
        // Built from the environment repository, the SDK and the context.
        this.environmentInputViewModelProvider = EnvironmentInputViewModel_Factory.create(environmentRepositoryProvider,
                serviceNowProvider, contextProvider);
        // Built from the environment repository alone.
        this.listViewModelProvider = app.errors.EnvironmentsViewModelFactory.create(environmentRepositoryProvider);

        // The tab screen. One controller keeps the tab stacks for the whole process; the screens
        // of a tab are built from the destinations on its stack.
        this.documentViewProvider = DoubleCheck.provider(refreshModule::provideNavigationStackManager);
        // Unscoped: each get() wraps the one stack manager in a new observer.
        this.documentSinkProvider = () -> refreshModule.provideNavigationStackObserver(documentViewProvider.get());
        // Refresh: one event manager, one stale-screen manager over the navigation stack and one
        // SessionGateway that the document view models report their screens to.
        this.clientRefreshEventManagerProvider = DoubleCheck.provider(() -> refreshModule.provideClientRefreshEventManager(
                refreshModule.provideDefaultRefreshMessageProvider(applicationProvider.get())));
        // Scoped; watches the one navigation stack manager.
        this.staleScreenManagerProvider = DoubleCheck.provider(() -> refreshModule.provideStaleScreenManager(
                documentViewProvider.get()));
        // Scoped, and built once. The configuration observer is created once and given to three
        // parts, and one stale-screen manager feeds the navigation observer, the stale status and
        // the refresh map, so all parts of the gateway see one state.
        this.sessionGatewayProvider = DoubleCheck.provider(() -> {
            app.settings.SettingsFlowProvider configurationObserver =
                    refreshModule.provideClientRefreshConfigurationObserver(refreshConfigManagerProvider.get());
            navigation.screens.StaleScreenManager staleScreenManager = staleScreenManagerProvider.get();
            return refreshModule.provideRefreshManager(refreshModule.provideLogger(), configurationObserver,
                    refreshModule.provideRefreshEventObserver(clientRefreshEventManagerProvider.get()),
                    refreshModule.provideUserNavigationObserver(staleScreenManager),
                    refreshModule.provideRefreshLogicHandler(refreshModule.provideStaleScreenStatusProvider(staleScreenManager),
                            refreshModule.provideRefreshMapProvider(configurationObserver, staleScreenManager),
                            refreshModule.provideRefreshScreenEventProvider(),
                            refreshModule.provideClientConfigurationStatusProvider(configurationObserver)));
        });
        // Scoped; the menu controller of the whole process. Filters, params, list and calendar
        // screens and the ALP section share it.
        this.dynamicMenuControllerProvider = DoubleCheck.provider(
                com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuControllerFactory.create(contextProvider,
                        clientRepositoryProvider, analyticsManagerProvider, colorSchemeProvider,
                        offlineModeControllerProvider, documentSinkProvider));
        // Unscoped: every injection gets a new ScreenFragmentFactory.
        this.screenFragmentFactoryProvider = () -> new app.screen.ScreenFragmentFactory(documentRepositoryProvider.get(),
                offlineModeControllerProvider.get());
        // Unscoped; built from the menu controller, the debug drawer, the performance tracker, the
        // offline controller and resources.
        this.moreTabsViewModelProvider = com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModelFactory.create(
                dynamicMenuControllerProvider, debugDrawerProvider, performanceTrackerProvider,
                offlineModeControllerProvider, resourcesProvider);
        // A new presenter on each get(), with the SDK resolved then.
        this.appseePreferencesPresenterProvider = () -> new analytics.AppseePreferencesPresenter(analyticsTrackerProvider,
                serviceNowProvider.get(), impersonationManagerProvider);
        this.actionLauncherProvider = app.push.AnalyticsSessionFactory.create(analyticsTrackerProvider);
        // Unscoped: each get() asks the SDK for the chat SDK. TabsActivity receives the provider
        // itself, and the ALP section a resolved value.
        this.nowChatSdkProvider = app.di3.NowChatSdkFactory.create(appModule, serviceNowProvider);
        // Unscoped: each get() builds PIN preferences over the shared preference store.
        this.pinPreferencesProvider = app.fingerprint.PinInteractorFactory.create(preferenceProvider);
        // Unscoped. The navigation state is read from the one stack manager through the refresh
        // module whenever the view model asks.
        this.singleTabViewModelProvider = menu.viewmodel.DynamicMenuViewModelFactory.create(applicationProvider,
                pushNotificationRepositoryProvider, documentRepositoryProvider, offlineModeControllerProvider,
                applicationRepositoryProvider, serviceNowProvider,
                () -> refreshModule.provideNavigationStateProvider(documentViewProvider.get()));

        // Injector factories: each create() starts a new injector for that instance.
        this.environmentsSubcomponentFactoryProvider = () -> new EnvironmentsSubcomponentFactory(self);
        this.ssoReturnActivitySubcomponentFactoryProvider = () -> new SSOReturnActivitySubcomponentFactory(self);
        this.addEnvironmentFragmentFactoryProvider = () -> new AddEnvironmentFragmentSubcomponentFactory(self);
        this.environmentsListFragmentFactoryProvider = () -> new EnvironmentsListFragmentSubcomponentFactory(self);
        this.tabsActivitySubcomponentFactoryProvider = () -> new TabsActivitySubcomponentFactory(self);
        this.createPinActivitySubcomponentFactoryProvider = () -> new CreatePinActivitySubcomponentFactory(self);
        // The nested lambdas have three levels. The outer one is the Provider; the middle one is
        // the AndroidInjector.Factory, whose instance argument is ignored; the inner one is the
        // AndroidInjector that fills whatever object it is given. Every later injector in this
        // class has this shape.
        this.singleTabSubcomponentFactoryProvider = () -> instance -> target -> {
            // Every activity injector sets its AndroidInjector first, so that its fragments can be
            // injected through the class map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.SingleTabActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.SingleTabActivityMembersInjector.injectFragmentNavigator(target, fragmentNavigator());
            // Unlike most screens, the single-tab activity receives a navigator and a security
            // policy, in addition to its view model factory.
            com.zennetec.mobilesky.ui.SingleTabActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
        };
        // The fingerprint key lives in the Android key store: AES/CBC/PKCS7, as FingerprintKeyManager generates it.
        this.fingerprintKeyManagerProvider = DoubleCheck.provider(() -> app.di3.CryptoStoreFactory.provideCryptoStore(appModule,
                keyStoreOrNull(), keyGeneratorOrNull(), cipherOrNull()));
        // The PIN screen gets the shared PIN manager and the scoped crypto store, so it uses the
        // same key as the PIN settings view model.
        this.authPinActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectPinPreferences(target,
                    pinPreferencesProvider.get());
            com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectPinManager(target,
                    pinManagerProvider.get());
            com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectColorScheme(target,
                    colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectKeyManager(target,
                    fingerprintKeyManagerProvider.get());
        };
        // A new ThemedActivityHelper is created for every injection.
        this.stackTraceActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.errors.StackTraceActivityMembersInjector.injectIntentFactory(target, intentFactoryProvider.get());
            app.errors.StackTraceActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            app.errors.StackTraceActivityMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.errors.StackTraceActivityMembersInjector.injectThemeHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
        };

        // The MAM browser launch activity, the notification action and offline sync services and
        // the geolocation tracking service.
        this.pushActionRepositoryProvider = DoubleCheck.provider(() -> new pushaction.PushActionRepository(nowApiClientProvider));
        // Scoped; builds notifications in the theme colors held by the manager at first use.
        this.notificationBuilderFactoryProvider = DoubleCheck.provider(() -> new app.push.NotificationBuilderFactory(
                contextProvider.get(), themeColorsManagerProvider.get()));
        // Unscoped; ContextCompat returns null if the service is missing. The offline background
        // sync service receives the value as is.
        this.systemNotificationManagerProvider = () -> ContextCompat.getSystemService(contextProvider.get(),
                android.app.NotificationManager.class);
        // Sets only the intent factory and no AndroidInjector, so this dialog cannot inject child
        // fragments through the map.
        this.appNotAllowedErrorDialogSubcomponentFactoryProvider = () -> instance -> target ->
                ui.datainject.DataFieldInjector.injectField(target, intentFactoryProvider.get());
        // The edit environment screen receives AppPreferences as its environment store.
        this.editEnvironmentSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity_MembersInjector.injectOfflineModeController(target,
                    offlineModeControllerProvider.get());
            com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity_MembersInjector.injectEnvironmentStore(target,
                    appPreferencesProvider.get());
            com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity_MembersInjector.injectSdk(target,
                    serviceNowProvider.get());
            com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity_MembersInjector.injectViewModelFactory(target,
                    viewModelFactory());
        };
        // Unscoped: each get() asks the SDK for its Gson.
        this.gsonProvider = () -> serviceNowProvider.get().getGson();
        // Unscoped; it joins the REST client, DocumentRepository, resources and the analytics
        // tracker.
        this.universalLinkRepositoryProvider = app.deeplink.UniversalLinkRepositoryProvider.create(nowApiClientProvider,
                documentRepositoryProvider, resourcesProvider, analyticsTrackerProvider);
        // Unscoped. The instance id provider combines an AppModule properties source from the SDK
        // with server properties.
        this.instanceIdValidatorProvider = com.zennetec.mobilesky.utils.ConfiguredServiceFactory.create(
                app.support.IdleTimerFactory.getInstance(), app.di3.InstanceIdProviderFactory.create(appModule,
                        app.di3.AppseePropertiesProviderFactory.create(appModule, serviceNowProvider), serverPropertiesProvider));
        // The resolver inside is itself a provider, built from a parser over the SDK's Gson, the
        // universal link repository, server properties, the instance validator and the link
        // handler.
        this.linkRoutingViewModelProvider = app.deeplink.LinkRoutingViewModelProvider.create(
                app.deeplink.DeepLinkResolverProvider.create(contextProvider, nowApiClientProvider,
                        app.deeplink.DeepLinkParserProvider.create(gsonProvider), universalLinkRepositoryProvider,
                        serverPropertiesProvider, instanceIdValidatorProvider, managedLinkHandlerProvider),
                pushNotificationRepositoryProvider, universalLinkRepositoryProvider, managedLinkHandlerProvider,
                apiVersionProvider, resourcesProvider);
        // The package manager is fetched from the context lazily, each time the intent generator
        // asks for it.
        this.mobileDeepLinkViewModelProvider = app.deeplink.DeepLinkViewModelFactory.create(localeHelperProvider,
                app.deeplink.DeepLinkIntentGeneratorProvider.create(() -> contextProvider.get().getPackageManager(),
                        intentFactoryProvider),
                resourcesProvider);
        // The mobile deep link activity needs only its AndroidInjector and the view model factory.
        this.mobileDeepLinkSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.deeplink.MobileDeepLinkActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The params decoder is built on each injection from the Gson resolved at that moment.
        this.deepLinkActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectAppseeAnalyticsTracker(target, analyticsTrackerProvider);
            app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectAppseePreferencesActivityPresenter(target,
                    appseePreferencesPresenterProvider.get());
            app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectDeepLinkParamsDecoder(target,
                    app.deeplink.DeepLinkParserProvider.newInstance(gsonProvider.get()));
            app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectServiceNow(target, serviceNowProvider.get());
        };
        // The AndroidInjector goes in through DaggerFragment_MembersInjector, so this injector
        // only works on a DaggerFragment. A new DeepLinkDialogResult is made per injection.
        this.deepLinkDestinationsFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.deeplink.OnboardingActivityMembersInjector.injectCustomTabsIntentBuilder(target,
                    customTabsIntentBuilderProvider.get());
            app.deeplink.OnboardingActivityMembersInjector.injectCustomTabsLauncher(target, customTabsLauncherProvider.get());
            app.deeplink.OnboardingActivityMembersInjector.injectScreenFragmentFactory(target,
                    screenFragmentFactoryProvider.get());
            app.deeplink.OnboardingActivityMembersInjector.injectDeepLinkDialogResult(target,
                    new com.zennetec.mobilesky.deeplink.DeepLinkDialogResult());
            app.deeplink.OnboardingActivityMembersInjector.injectSdkCore(target, serviceNowProvider.get());
            app.deeplink.OnboardingActivityMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.deeplink.OnboardingActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Receivers get no AndroidInjector, only the fields listed in their lambdas.
        this.dismissNotificationReceiverSubcomponentFactoryProvider = () -> instance -> target ->
                app.push.DismissNotificationReceiver_MembersInjector.injectIntentFactory(target, intentFactoryProvider.get());
        this.stopTrackingAlarmReceiverSubcomponentFactoryProvider = () -> instance -> target ->
                com.zennetec.mobilesky.location.StopTrackingAlarmReceiverMembersInjector.injectGeolocationPreferences(target,
                        geolocationPreferencesProvider.get());
        // The expiry check receiver gets the scoped alarm scheduler, the offline manager and the
        // resolved server properties.
        this.downloadCacheExpiryCheckAlarmReceiverSubcomponentFactoryProvider = () -> instance -> target -> {
            app.offline.ExpiryCheckReceiverMembersInjector.injectExpiryCheck(target, cacheExpiryAlarmSchedulerProvider.get());
            app.offline.ExpiryCheckReceiverMembersInjector.injectOfflineService(target, offlineManagerProvider.get());
            app.offline.ExpiryCheckReceiverMembersInjector.injectSettings(target, serverPropertiesProvider.get());
        };
        // A new uploader for each injection, built from the scoped geolocation repository, the SDK
        // and a string flow AppModule derives from that SDK.
        this.geolocationUploadServiceSubcomponentFactoryProvider = () -> instance -> target -> {
            com.zennetec.mobilesky.location.GeolocationUploadIntentServiceMembersInjector.injectUploader(target,
                    com.zennetec.mobilesky.location.LocationUploaderFactory.create(geolocationRepositoryProvider.get(),
                            serviceNowProvider.get(), app.di3.StringFlowFactory.provideStringFlow(appModule, serviceNowProvider.get())));
            com.zennetec.mobilesky.location.GeolocationUploadIntentServiceMembersInjector.injectOfflineModeController(target,
                    offlineModeControllerProvider.get());
        };
        // Unscoped, so the offline settings screen, the outbox, the offline screens and every
        // offline snackbar each get their own sync view model.
        this.offlineSyncViewModelProvider = com.zennetec.mobilesky.ui.offline.OfflineSyncViewModelFactory.create(outboxViewModelProvider,
                app.di3.IoSchedulerFactory.create(), offlineManagerProvider, offlineModeControllerProvider,
                analyticsTrackerProvider);
        // Receives the sync view model provider, so it builds its own sync view model when it
        // asks.
        this.offlineViewModelProvider = com.zennetec.mobilesky.ui.offline.OfflineViewModelFactory.create(offlineManagerProvider,
                outboxViewModelProvider, offlineCacheManagerProvider, offlineDownloadStatusRepositoryProvider,
                offlineModeControllerProvider, offlineSyncViewModelProvider, skyNowAppProvider,
                offlineBackgroundSyncManagerProvider, userOfflinePreferencesProvider, networkMonitorProvider,
                analyticsTrackerProvider);
        this.outboxScreenViewModelProvider = com.zennetec.mobilesky.ui.offline.OutboxScreenViewModelFactory.create(outboxViewModelProvider,
                offlineActionCoordinatorProvider, offlineModeControllerProvider, offlineSyncViewModelProvider);
        // A new PermissionDelegate over a new PermissionFacade each time the view model asks.
        this.geolocationSettingsViewModelProvider = com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModelFactory.newInstance(
                geolocationPreferencesProvider,
                () -> new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
        this.unavailableOfflineFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.offline.UnavailableOfflineFragmentMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
        };
        // The schedule manager and server properties are passed as providers. Every other member
        // is resolved at injection, with new NetworkHelper and view model factory objects.
        this.offlineSettingsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.offline.OfflineActivityMembersInjector.injectScheduleManager(target, scheduleManagerProvider);
            app.offline.OfflineActivityMembersInjector.injectConnectivityHelper(target, networkMonitorProvider.get());
            app.offline.OfflineActivityMembersInjector.injectNetworkHelper(target, new com.zennetec.mobilesky.utils.NetworkHelper());
            app.offline.OfflineActivityMembersInjector.injectOfflineModeTracker(target, offlineModeControllerProvider.get());
            app.offline.OfflineActivityMembersInjector.injectOutboxSyncManager(target, offlineSyncViewModelProvider.get());
            app.offline.OfflineActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            app.offline.OfflineActivityMembersInjector.injectServerPropertiesRepo(target, serverPropertiesProvider);
            app.offline.OfflineActivityMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.offline.OfflineActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The outbox adapter is built per injection with the current color scheme.
        this.outboxFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.offline.OfflineFragmentMembersInjector.injectNetworkHelper(target, new com.zennetec.mobilesky.utils.NetworkHelper());
            app.offline.OfflineFragmentMembersInjector.injectOfflineModeController(target, offlineModeControllerProvider.get());
            app.offline.OfflineFragmentMembersInjector.injectOutboxActionAdapter(target,
                    app.offline.OutboxAdapterFactory.newInstance(colorSchemeProvider.get()));
            app.offline.OfflineFragmentMembersInjector.injectOutboxSyncManager(target, offlineSyncViewModelProvider.get());
            app.offline.OfflineFragmentMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            app.offline.OfflineFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.offline.OfflineFragmentMembersInjector.injectThemedActivityHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            app.offline.OfflineFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.geolocationSettingsSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectViewModelFactory(target,
                    viewModelFactory());
            com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectSecurityPolicy(target,
                    securityPolicyProvider.get());
            com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectThemeProvider(target,
                    colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectThemeHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
        };
        // A new view model per get(). Its crypto store is the scoped one, so it and the PIN screen
        // see the same key.
        this.pinSettingsViewModelProvider = () -> new com.zennetec.mobilesky.ui.pin.PinSettingsViewModel(
                pinPreferencesProvider.get(), serverPropertiesProvider, contextProvider.get(),
                fingerprintKeyManagerProvider.get());
        // The security settings fragment is filled through PinActivityMembersInjector.
        this.securitySettingsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.fingerprint.PinActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
            app.fingerprint.PinActivityMembersInjector.injectThemeHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            app.fingerprint.PinActivityMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        // The alert activity receives a new ScreenFragmentFactory and the shared security policy.
        this.alertActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.alerts.AlertActivityMembersInjector.injectScreenFragmentFactory(target,
                    screenFragmentFactoryProvider.get());
            com.zennetec.mobilesky.ui.documents.alerts.AlertActivityMembersInjector.injectSecurityPolicy(target,
                    securityPolicyProvider.get());
        };
        // The filter activity receives the analytics tracker as a provider and the shared menu
        // controller.
        this.filterSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectAnalyticsProvider(target,
                    analyticsTrackerProvider);
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectDynamicMenuHelper(target,
                    dynamicMenuControllerProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectSecurityPolicy(target,
                    securityPolicyProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectThemeColors(target,
                    colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectThemedActivityHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectViewModelFactory(target,
                    viewModelFactory());
        };
        // The offline snackbar observer is built with this activity as its lifecycle owner, so
        // each params activity has its own.
        this.paramsActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectAnalyticsTracker(target, analyticsTrackerProvider);
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectThemedActivityHelper(target,
                    new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectOfflineSnackbarObserver(target,
                    offlineSnackbarObserver(target));
            com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectDynamicMenuController(target,
                    dynamicMenuControllerProvider.get());
        };
        // Each parameter activity likewise gets its own snackbar observer built on itself.
        this.parameterActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.injection.ParameterActivityMembersInjector.injectAppseeAnalyticsTracker(target, analyticsTrackerProvider);
            app.injection.ParameterActivityMembersInjector.injectOfflineSnackbarObserver(target, offlineSnackbarObserver(target));
            app.injection.ParameterActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            app.injection.ParameterActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The preferences activity receives the analytics tracker as a provider and a new
        // ThemedActivityHelper.
        this.appseePreferencesActivitySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            analytics.AppseePreferencesInjector.injectAppseeTrackerProvider(target, analyticsTrackerProvider);
            analytics.AppseePreferencesInjector.injectThemeColors(target, colorSchemeProvider.get());
            analytics.AppseePreferencesInjector.injectThemedActivityHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            analytics.AppseePreferencesInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The device id is recomputed from the scoped token provider on each call.
        this.impersonationUtilsProvider = app.di6.UserRepositoryFactory.create(pushRegistrationManagerProvider,
                () -> app.di3.PushTokenProviderFactory.provideDeviceId(firebaseTokenProvider.get()), impersonationManagerProvider);
        // The user list repository holds the REST client provider, so searches resolve the client
        // at use.
        this.impersonateSearchListViewModelProvider = app.di6.SettingsManagerFactory.create(
                app.di6.UserListRepositoryFactory.create(nowApiClientProvider), impersonationUtilsProvider);
        this.impersonationViewModelProvider = app.di6.ProfileManagerFactory.create(impersonationManagerProvider,
                impersonationUtilsProvider);
        // Both impersonation fragments get the logger, the SDK, colors and a new view model
        // factory.
        this.impersonateSearchListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.di6.SettingsViewModelMembersInjector.injectFirebaseLogger(target, firebaseLoggerProvider.get());
            app.di6.SettingsViewModelMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            app.di6.SettingsViewModelMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.di6.SettingsViewModelMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Unlike the search list, the menu fragment's injector sets no AndroidInjector.
        this.impersonateMenuFragmentFactoryProvider = () -> instance -> target -> {
            app.di6.FragmentMembersInjector.injectFirebaseLogger(target, firebaseLoggerProvider.get());
            app.di6.FragmentMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            app.di6.FragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.di6.FragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The refresh job service receives only the offline manager.
        this.refreshCacheJobServiceSubcomponentFactoryProvider = () -> instance -> target ->
                app.offline2.RefreshCacheJobServiceInjector.injectService(target, offlineManagerProvider.get());
        this.foldersViewModelProvider = app.folders.FoldersViewModelFactory.create(applicationRepositoryProvider);
        this.foldersFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.folders.FoldersFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            app.folders.FoldersFragment_MembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.folders.FoldersFragment_MembersInjector.injectOfflineChecker(target, offlineModeControllerProvider.get());
        };
        // Each get() builds a new UrlTemplateViewModel on the scoped DocumentRepository. The
        // fragment's ViewModelProvider keeps one per fragment.
        this.urlTemplateViewModelProvider = app.detail.UrlTemplateViewModelFactory.create(documentRepositoryProvider);
        // The AndroidInjector goes in first, so the embedded web fragment can be injected through
        // the class map. The view model factory that onCreate needs follows.
        this.urlTemplateFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.detail.UrlTemplateFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Holds the application repository, server properties, the offline controller and the
        // application.
        this.applicationListViewModelProvider = ui.applist.ApplicationListViewModelFactory.create(applicationRepositoryProvider,
                serverPropertiesProvider, offlineModeControllerProvider, applicationProvider);
        // A new NotificationHelper is made for every list fragment.
        this.applicationListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            ui.applist.ApplicationListFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            ui.applist.ApplicationListFragment_MembersInjector.injectManagedLinkHandler(target, managedLinkHandlerProvider.get());
            ui.applist.ApplicationListFragment_MembersInjector.injectPinManager(target, pinManagerProvider.get());
            ui.applist.ApplicationListFragment_MembersInjector.injectOfflineChecker(target, offlineModeControllerProvider.get());
            ui.applist.ApplicationListFragment_MembersInjector.injectAnalytics(target, analyticsManagerProvider.get());
            ui.applist.ApplicationListFragment_MembersInjector.injectNotificationHelper(target, new app.activity.NotificationHelper());
        };
        // The web page activities inject nothing of their own; their fragments reach the
        // injector map through them.
        this.webViewActivitySubcomponentFactoryProvider = () -> instance -> target ->
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
        this.modalWebViewActivitySubcomponentFactoryProvider = () -> instance -> target ->
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
        // The more-tabs fragment receives the outbox count through the SDK's outbox view model.
        this.moreTabsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment_MembersInjector.injectAnalytics(target,
                    analyticsManagerProvider.get());
            com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment_MembersInjector.injectTabBarRepository(target,
                    clientRepositoryProvider.get());
            com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment_MembersInjector.injectOfflineCountRepository(target,
                    outboxViewModelProvider.get());
            com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment_MembersInjector.injectNotificationRepository(target,
                    pushNotificationRepositoryProvider.get());
            com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment_MembersInjector.injectColorScheme(target,
                    colorSchemeProvider.get());
        };
        // The MAM sign-in launch activity receives the custom tabs launcher AppModule hands out on
        // each get().
        this.blackberryAuthLaunchActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.auth.AuthActivityMembersInjector.injectHelper(target, customTabsLauncherProvider.get());
        };
        // InlineReplyTimer::new is a provider, so the service can create a new timer whenever it
        // needs one.
        this.notificationActionServiceFactoryProvider = () -> instance -> target -> {
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectContext(target, contextProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectInlineReplyTimerProvider(target,
                    com.zennetec.mobilesky.push.NotificationActionService.InlineReplyTimer::new);
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectNetworkHelper(target,
                    new com.zennetec.mobilesky.utils.NetworkHelper());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectNotificationAppseeTracker(target, actionLauncherProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectNotificationManager(target,
                    notificationManagerProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectNotificationBuilder(target,
                    notificationBuilderFactoryProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectPushActionRepository(target,
                    pushActionRepositoryProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectRepository(target,
                    pushNotificationRepositoryProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectSdk(target, serviceNowProvider.get());
            com.zennetec.mobilesky.push.NotificationActionService_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
        };
        this.offlineBackgroundSyncServiceFactoryProvider = () -> instance -> target -> {
            // The field is assigned directly and may be null when the system lacks the service.
            target.notificationManager = systemNotificationManagerProvider.get();
            app.push.OfflineBackgroundSyncService_MembersInjector.injectSyncManager(target, offlineManagerProvider.get());
        };
        // The lock screen gets nothing but its AndroidInjector.
        this.lockScreenActivitySubcomponentFactoryProvider = () -> instance -> target ->
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
        // The history activity also gets the scoped performance tracker whose transactions it
        // lists.
        this.debugDrawerHistorySubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            prilavio.DebugDrawerHistoryActivityMembersInjector.injectThemeHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            prilavio.DebugDrawerHistoryActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            prilavio.DebugDrawerHistoryActivityMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            prilavio.DebugDrawerHistoryActivityMembersInjector.injectPerformanceTracker(target, performanceTrackerProvider.get());
        };
        this.debugDrawerTraceSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            prilavio.DebugDrawerTraceActivityMembersInjector.injectThemeHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            prilavio.DebugDrawerTraceActivityMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            prilavio.DebugDrawerTraceActivityMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
        };
        // The expanded trace fragment gets a new view model factory and the API version at
        // injection.
        this.debugDrawerExpandedTraceFragmentSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            prilavio.DebugDrawerExpandedTraceFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
            prilavio.DebugDrawerExpandedTraceFragmentMembersInjector.injectApiVersion(target, apiVersionProvider.get());
        };
        this.debugDrawerTransactionDetailFragmentSubcomponentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            prilavio.DebugDrawerTransactionDetailFragmentMembersInjector.injectApiVersion(target, apiVersionProvider.get());
        };
        // The location client is built from the service instance being injected, so each service
        // gets its own tracking manager, notification builder and task stack.
        this.geolocationTrackingServiceFactoryProvider = () -> instance -> target ->
                com.zennetec.mobilesky.location.GeolocationTrackingServiceMembersInjector.injectManager(target,
                        com.zennetec.mobilesky.location.GeolocationTrackingManagerFactory.create(
                                app.di3.LocationClientFactory.provideLocationClient(target),
                                com.zennetec.mobilesky.location.ActiveLocationTrackerFactory.create(serverPropertiesProvider,
                                        app.di3.FusedLocationClientFactory.create(contextProvider),
                                        app.geolocation.GeolocationCallbackFactory.create(geolocationRepositoryProvider),
                                        contextProvider),
                                com.zennetec.mobilesky.utils.ActivityNotificationBuilderFactory.newInstance(
                                        app.di3.TaskStackBuilderFactory.provideTaskStackBuilder(contextProvider.get()),
                                        app.di3.NotificationBuilderFactory.provideNotificationBuilder(contextProvider.get()))));
    }

    /**
     * Wires the document screens: the attachment helpers every document view model shares, the
     * refresh graph behind the SessionGateway and the view models the screens ask the factory for.
     */
    private void initializeScreens() {
        // Unscoped: each get() builds four option handlers and a new registry. Every document view
        // model, uploader and validator therefore gets its own controller.
        this.attachmentOptionsControllerProvider = () -> {
            // LinkedHashMap keeps insertion order, so the options keep the order they are put in;
            // the capacity of four fits the four entries.
            Map<Integer, app.binding.AttachmentOptionsController.AttachmentOptionHandler> handlers = new LinkedHashMap<>(4);
            // Each option under the request code it starts its activity with (its getTitleRes).
            handlers.put(102, com.zennetec.mobilesky.utils.PhotoCaptureOptionFactory.newInstance(
                    new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())),
                    attachmentsDirProvider.get(), intentFactoryProvider.get()));
            handlers.put(103, com.zennetec.mobilesky.utils.VideoCaptureOptionFactory.newInstance(
                    new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())),
                    attachmentsDirProvider.get(), intentFactoryProvider.get()));
            handlers.put(104, com.zennetec.mobilesky.utils.GalleryPickerActionFactory.newInstance(contextProvider.get(),
                    intentFactoryProvider.get()));
            handlers.put(105, com.zennetec.mobilesky.utils.FileAttachmentOptionFactory.newInstance(contextProvider.get(),
                    attachmentsDirProvider.get(), intentFactoryProvider.get()));
            return app.binding.ActionRegistryFactory.provideRegistry(handlers);
        };
        // Unscoped: each get() asks AppModule for a downloader over the SDK.
        this.attachmentDownloaderProvider = app.di3.AnalyticsBridgeFactory.create(appModule, serviceNowProvider);
        // Holds the options controller, storage, offline, REST, context and DocumentRepository
        // providers.
        this.attachmentUploaderProvider = app.module.OfflineStoreProvider.create(attachmentOptionsControllerProvider,
                fileStorageProvider, offlineModeControllerProvider, offlineRepositoryProvider, nowApiClientProvider,
                contextProvider, documentRepositoryProvider);
        // Unscoped: each get() builds a write-back builder over file storage.
        this.writeBackActionBuilderProvider = app.rest.WriteBackActionBuilderFactory.create(fileStorageProvider);
        // Scoped; reads preferences and server properties.
        this.chartAccessibilityPrefsProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ConfiguredObjectFactory.create(
                preferenceProvider, serverPropertiesProvider));
        // Unscoped: each get() builds a document key factory over the offline controller.
        this.documentKeyFactoryProvider = com.zennetec.mobilesky.utils.ComponentFactory.create(offlineModeControllerProvider);
        // Scoped. Events are created through SingleLiveEvent::new, so each call gets a new one.
        this.snackbarNotifierProvider = DoubleCheck.provider(() -> new app.chat.SnackbarNotifier(
                com.zennetec.mobilesky.utils.ContextHelperFactory.newInstance(contextProvider.get()),
                com.zennetec.nowchat.ui.controls.SingleLiveEvent::new));
        // A new validator on each get(), holding its own options controller.
        this.fileAttachmentValidatorProvider = () -> new app.module.FileAttachmentValidator(
                attachmentOptionsControllerProvider.get(), contextProvider.get(), attachmentsDirProvider.get());

        // Each get() builds a pagination manager with a resolved repository, a new key factory and
        // the SDK's pagination settings.
        this.staleListRefresherProvider = () -> refreshModule.provideDocumentPaginationManager(documentRepositoryProvider.get(),
                documentKeyFactoryProvider.get(), refreshModule.provideServerPaginationSettingsProvider(serviceNowProvider.get()));
        // A new repository per get(), holding the resolved SDK.
        this.paramListRepositoryProvider = () -> new app.chart.ParamListRepository(serviceNowProvider.get());
        this.pushSettingsRepositoryProvider = app.di3.PushServiceFactory.create(appModule, serviceNowProvider);
        this.notificationPreferencesProvider = app.di3.SdkClientFactory.create(appModule, serviceNowProvider);
        // Unscoped: each get() wraps the shared trace logger.
        this.performanceTraceTrackerProvider = app.indoor.NavigationStateProvider.create(performanceTraceLoggerProvider);
        // A new view model per get(), sharing the scoped parameter repository.
        this.parameterScreenViewModelProvider = () -> new app.chart.ParameterScreenViewModel(parameterDocumentRepositoryProvider.get(),
                documentRulesProcessorProvider, serviceNowProvider.get(), referencelist.SingletonFactory.newInstance());

        // View models of the document screens.
        this.documentViewModelProvider = (Provider) app.document.DocumentViewModelFactory.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider,
                writeBackActionBuilderProvider, emptyStateCacheProvider, documentRulesProcessorProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        // Like the document view model, but without favorites, the write-back builder and the
        // rules processor.
        this.searchTemplateViewModelProvider = (Provider) app.report.search.SearchTemplateViewModelFactory.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider, emptyStateCacheProvider,
                sessionGatewayProvider, attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider,
                fileStorageProvider, attachmentUploaderProvider, offlineModeControllerProvider);
        // Push notifications combine the push and push settings repositories with
        // DocumentRepository and resources.
        this.pushNotificationViewModelProvider = (Provider) ui.pushnotifications.PushNotificationViewModel_Factory.create(
                applicationProvider, pushNotificationRepositoryProvider, pushSettingsRepositoryProvider,
                documentRepositoryProvider, resourcesProvider, offlineModeControllerProvider);
        // Params get the list repository, the offline controller, the trace logger, the outbox and
        // DocumentRepository.
        this.paramsViewModelProvider = (Provider) com.zennetec.mobilesky.ui.params.ParamsViewModelFactory.create(
                paramListRepositoryProvider, offlineModeControllerProvider, performanceTraceLoggerProvider,
                outboxViewModelProvider, documentRepositoryProvider);
        this.paramsFilterViewModelProvider = (Provider) com.zennetec.mobilesky.ui.params.ParamsFilterViewModel_Factory.create(
                paramListRepositoryProvider);
        // Calendar::getInstance gives a new calendar on each get(). The state holder and the
        // attachment manager share the scoped parameter repository.
        this.parameterViewModelProvider = (Provider) app.injection.ParameterPresenterFactory.create(applicationProvider,
                () -> new app.chart.LivePagedListFactory(nowApiClientProvider, apiVersionProvider.get()),
                parameterDocumentRepositoryProvider, parameterScreenViewModelProvider,
                () -> new app.chart.ParameterAttachmentManager(parameterDocumentRepositoryProvider.get()),
                documentKeyFactoryProvider, java.util.Calendar::getInstance,
                () -> referencelist.ProvidedTypeFactory.newInstance(new app.screen.LocationHelper(applicationProvider.get())),
                app.injection.StateHolderFactory.create(parameterScreenViewModelProvider, parameterDocumentRepositoryProvider),
                resourcesProvider, app.injection.ModelProviderFactory.create(performanceTraceLoggerProvider), apiVersionProvider,
                analyticsTrackerProvider, outboxViewModelProvider, gsonProvider, offlineModeControllerProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        this.notificationPreferencesViewModelProvider = (Provider) app.notification.preferences.ContextProviderFactory.create(
                notificationPreferencesProvider);
        // A new view model per get(), with the notification preferences and the action launcher
        // resolved then.
        this.notificationSettingsViewModelProvider = () -> new app.settings.notifications.NotificationSettingsViewModel(
                notificationPreferencesProvider.get(), actionLauncherProvider.get());
        // The mention cache is rebuilt over the SDK each time the factory asks.
        this.mentionSearchViewModelProvider = (Provider) app.mention.ServiceFactory.create(
                () -> new app.chart.MentionSearchCache(serviceNowProvider.get()), offlineModeControllerProvider,
                apiVersionProvider);
        // Map view models end their arguments with the trace logger, after the six attachment
        // members.
        this.mapViewModelProvider = (Provider) app.map.MapViewModel_Factory.create(applicationProvider, documentRepositoryProvider,
                serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider, analyticsTrackerProvider,
                chartReportRepositoryProvider, favoritesManagerProvider, serverPropertiesProvider, writeBackActionBuilderProvider,
                emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, attachmentsDirProvider,
                attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider,
                offlineModeControllerProvider, performanceTraceLoggerProvider);
        // Only the list view model receives the stale list refresher.
        this.listTemplateViewModelProvider = (Provider) app.drawer.ListTemplateViewModel_Factory.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                analyticsTrackerProvider, chartReportRepositoryProvider, favoritesManagerProvider, serverPropertiesProvider,
                writeBackActionBuilderProvider, emptyStateCacheProvider, sessionGatewayProvider, staleListRefresherProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        // Both list param view models share the list repository and an instance factory singleton.
        this.listParamViewModelProvider = (Provider) app.di.factories.InputListParamsFactory.create(paramListRepositoryProvider,
                app.di.factories.InstanceFactory.getInstance(), offlineModeControllerProvider);
        this.listParamSearchViewModelProvider = (Provider) app.di.factories.ListParamsFactory.create(paramListRepositoryProvider,
                app.di.factories.InstanceFactory.getInstance());
        // Item sections take the network monitor and the analytics manager besides the usual
        // document inputs.
        this.itemSectionsViewModelProvider = (Provider) app.velvirex.HomeFactory.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                performanceTraceLoggerProvider, analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider,
                analyticsManagerProvider, emptyStateCacheProvider, networkMonitorProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        this.fileChooserViewModelProvider = (Provider) app.module.HomeScreenProvider.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider,
                writeBackActionBuilderProvider, emptyStateCacheProvider, documentRulesProcessorProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        // A local provider, not a field, shared by the two custom map view model providers. Each
        // get() builds a new repository with a map downloader AppModule takes from the SDK.
        Provider<app.chart.CustomMapRepository> customMapRepositoryProvider = () -> new app.chart.CustomMapRepository(
                serviceNowProvider.get(), app.di3.DialogProviderFactory.provideMapDownloader(appModule, serviceNowProvider.get()));
        // The custom map view model also gets indoor navigation over file storage, an empty reader
        // and the custom map tracker.
        this.customMapViewModelProvider = (Provider) custommap.AppDependenciesFactory.create(applicationProvider,
                documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider,
                serverPropertiesProvider, chartReportRepositoryProvider, favoritesManagerProvider, analyticsTrackerProvider,
                emptyStateCacheProvider, writeBackActionBuilderProvider,
                app.indoor.NavigationModelProvider.create(applicationProvider,
                        app.indoor.StorageRepositoryProvider.create(fileStorageProvider)),
                custommap.EmptyReaderFactory.create(), customMapRepositoryProvider,
                custommap.AnalyticsProviderFactory.create(analyticsTrackerProvider), performanceTraceTrackerProvider,
                sessionGatewayProvider, attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider,
                fileStorageProvider, attachmentUploaderProvider, offlineModeControllerProvider);
        // The edit location view model takes resources, an empty builder and the custom map
        // tracker.
        this.customMapEditLocationViewModelProvider = (Provider) custommap.ThemedResourcesFactory.create(resourcesProvider,
                custommap.EmptyBuilderFactory.create(), performanceTraceTrackerProvider);
        // The parameter custom map view model takes several color-scheme-based factories and the
        // usual six attachment members.
        this.parameterCustomMapViewModelProvider = (Provider) app.parameter.custommap.AppComponentFactory.create(
                applicationProvider, customMapRepositoryProvider, performanceTraceTrackerProvider,
                app.parameter.custommap.ModelFactory.getInstance(), app.parameter.custommap.LoaderFactory.create(colorSchemeProvider),
                app.parameter.custommap.RepositoryFactory.create(colorSchemeProvider),
                app.parameter.custommap.ResourcesFactory.create(resourcesProvider, colorSchemeProvider),
                custommap.EmptyReaderFactory.create(), custommap.AnalyticsProviderFactory.create(analyticsTrackerProvider),
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        // The chart view model adds the scoped accessibility preferences.
        this.chartViewModelProvider = (Provider) app.chart2.ReportPageFactory.create(applicationProvider, documentRepositoryProvider,
                serviceNowProvider, offlineModeControllerProvider, managedLinkHandlerProvider, analyticsTrackerProvider,
                serverPropertiesProvider, performanceTraceLoggerProvider, chartReportRepositoryProvider, favoritesManagerProvider,
                chartAccessibilityPrefsProvider, writeBackActionBuilderProvider, emptyStateCacheProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        this.calendarTemplateViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarTemplateViewModel_Factory.create(
                applicationProvider, documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider,
                chartReportRepositoryProvider, favoritesManagerProvider, managedLinkHandlerProvider, analyticsTrackerProvider,
                serverPropertiesProvider, writeBackActionBuilderProvider, emptyStateCacheProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider, performanceTraceLoggerProvider);
        this.analyticsOptInViewModelProvider = (Provider) analytics.SettingsProvider.create(analyticsTrackerProvider,
                serviceNowProvider);
        this.analyticsConsentViewModelProvider = (Provider) analytics.AnalyticsSessionProvider.create(analyticsTrackerProvider,
                serviceNowProvider, offlineModeControllerProvider);
        // The ALP homepage view model takes the SkyNowApp provider and the ALP, client and user
        // repositories.
        this.alpViewModelProvider = (Provider) app.alp.HomepageFactory.create(skyNowAppProvider, alpRepositoryProvider,
                clientRepositoryProvider, userRepositoryProvider, documentRepositoryProvider, offlineModeControllerProvider,
                serverPropertiesProvider, colorSchemeProvider, appPreferencesProvider, intentFactoryProvider,
                analyticsTrackerProvider, analyticsManagerProvider, apiVersionProvider, sessionGatewayProvider,
                attachmentDownloaderProvider, attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider,
                attachmentUploaderProvider, offlineModeControllerProvider);
        // Like the search template view model, minus the write-back builder.
        this.activityStreamViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFactory.newInstance(
                applicationProvider, documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider,
                managedLinkHandlerProvider, analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider,
                emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, attachmentsDirProvider,
                attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider,
                offlineModeControllerProvider);
        // A new view model per get(), with every input resolved then.
        this.navigationMenuViewModelProvider = () -> new favorites.NavigationMenuViewModel(userRepositoryProvider.get(),
                offlineModeControllerProvider.get(), pinPreferencesProvider.get(), pushNotificationRepositoryProvider.get(),
                debugDrawerProvider.get(), serverPropertiesProvider.get());
        // Each view model gets a new search repository over the REST client and a new analytics
        // client over the clock singleton.
        this.globalSearchViewModelProvider = () -> new com.zennetec.mobilesky.ui.search.GlobalSearchViewModel(
                new app.chart.GlobalSearchRepository(nowApiClientProvider.get()), analyticsTrackerProvider,
                com.zennetec.sdk.analytics.AnalyticsClientFactory.create(app.support.ClockFactory.getInstance()),
                performanceTraceLoggerProvider.get(), analyticsManagerProvider.get(), apiVersionProvider.get(),
                documentRulesProcessorProvider.get());
        // These three filter view model providers are singleton factories with no inputs.
        this.filterValueViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueViewModel_Factory.getInstance();
        this.filterListViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.filters.FilterListViewModel_Factory.getInstance();
        this.filterHostViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.filters.FilterListViewModelProvider.getInstance();
        this.redirectionListViewModelProvider = (Provider) app.documents.redirection.RedirectionListViewModel_Factory.create(
                applicationProvider, documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider,
                managedLinkHandlerProvider, analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider,
                favoritesManagerProvider, emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider,
                attachmentsDirProvider, attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider,
                offlineModeControllerProvider);
        // Built directly, so injectAttachmentViewModel sets the six attachment members afterwards;
        // favorites below take the same route. Both receive the session gateway already resolved.
        this.customMapTemplateViewModelProvider = () -> injectAttachmentViewModel(new custommap.CustomMapTemplateViewModel(applicationProvider.get(),
                documentRepositoryProvider.get(), serviceNowProvider.get(), offlineModeControllerProvider.get(),
                managedLinkHandlerProvider.get(), analyticsTrackerProvider, chartReportRepositoryProvider.get(),
                favoritesManagerProvider.get(), serverPropertiesProvider, emptyStateCacheProvider,
                custommap.EmptyBuilderFactory.newInstance(), custommap.EmptyReaderFactory.newInstance(),
                custommap.EmptyWriterFactory.newInstance(), performanceTraceTrackerProvider.get(), sessionGatewayProvider.get()));
        // The search repository and performance tracker are providers, so the view model can build
        // new ones.
        this.globalSearchAutoCompleteViewModelProvider = (Provider) app.search.suggest.SearchViewModelFactory.of(
                () -> new app.chart.GlobalSearchRepository(nowApiClientProvider.get()), analyticsManagerProvider,
                () -> new app.search.SearchPerformanceTracker(performanceTraceLoggerProvider.get()));
        this.globalSearchSuggestionsViewModelProvider = () -> new app.search.GlobalSearchSuggestionsViewModel(
                new app.chart.GlobalSearchRepository(nowApiClientProvider.get()),
                new app.search.SearchPerformanceTracker(performanceTraceLoggerProvider.get()));
        // Each get() builds a storage-backed value over file storage.
        this.navigationSettingsProvider = () -> storagebinding.StorageProviderFactory.create(fileStorageProvider.get());
        this.photoSearchViewModelProvider = (Provider) app.vision.AnalyticsFactory.create(analyticsTrackerProvider);
        this.templateViewModelProvider = (Provider) com.zennetec.mobilesky.ui.documents.templates.cells.TemplateViewModel_Factory.create(
                applicationProvider, documentRepositoryProvider, serviceNowProvider, offlineModeControllerProvider,
                managedLinkHandlerProvider, analyticsTrackerProvider, serverPropertiesProvider, chartReportRepositoryProvider,
                emptyStateCacheProvider, sessionGatewayProvider, attachmentDownloaderProvider, attachmentsDirProvider,
                attachmentOptionsControllerProvider, fileStorageProvider, attachmentUploaderProvider,
                offlineModeControllerProvider);
        // Favorites also receive the trace logger, favorites and the chart repository, all
        // resolved at get().
        this.favoritesViewModelProvider = () -> injectAttachmentViewModel(new favorites.FavoritesViewModel(applicationProvider.get(),
                documentRepositoryProvider.get(), serviceNowProvider.get(), offlineModeControllerProvider.get(),
                managedLinkHandlerProvider.get(), serverPropertiesProvider, performanceTraceLoggerProvider.get(),
                chartReportRepositoryProvider.get(), favoritesManagerProvider.get(), analyticsTrackerProvider,
                emptyStateCacheProvider, sessionGatewayProvider.get()));
    }

    /**
     * The attachment members of a view model built here directly (the generated factories set
     * them the same way, after construction).
     */
    private <T extends com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel> T injectAttachmentViewModel(T instance) {
        // Each call resolves fresh unscoped values; for example, every view model gets its own
        // options controller. These are set after construction, so a constructor cannot use them.
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloaderProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentFile(instance, attachmentsDirProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsControllerProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setSecureStorage(instance, fileStorageProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector.setEnvironment(instance, offlineModeControllerProvider.get());
        // Returns the instance it was given, so a provider lambda can wrap a constructor call in
        // it.
        return instance;
    }

    /**
     * Injectors of the screens ScreenFragmentFactory creates and of the dialogs they open. Every
     * create() injects the one instance it is given.
     */
    private void initializeScreenInjectors() {
        // injectDocumentFragment first sets the AndroidInjector, the base fields and the view
        // model factory; later calls here may set the factory again. This injector is also
        // registered for DocumentListFragment.
        this.listTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectFeatureConfig(target, apiVersionProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectApiVersion(target, apiVersionProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            app.drawer.ListTemplateFragment_MembersInjector.injectMenuController(target, dynamicMenuControllerProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectDocumentRepository(target, documentRepositoryProvider.get());
            // A new footer controller for each list fragment.
            app.drawer.ListTemplateFragment_MembersInjector.injectFooterController(target, footerController());
            app.drawer.ListTemplateFragment_MembersInjector.injectIntentFactory(target, intentFactoryProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectPerformanceTraceLogger(target, performanceTraceLoggerProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectServiceNow(target, serviceNowProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.drawer.ListTemplateFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The form screen gets its fields through ScreenMembersInjector on top of the base
        // document fields.
        this.formScreenFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.document.ScreenMembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            app.document.ScreenMembersInjector.injectIntentFactory(target, intentFactoryProvider.get());
            app.document.ScreenMembersInjector.injectPerformanceTraceLogger(target, performanceTraceLoggerProvider.get());
            app.document.ScreenMembersInjector.injectThemeConfig(target, colorSchemeProvider.get());
            app.document.ScreenMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // The map screen gets a new card adapter factory over the SDK and a new permission
        // delegate.
        this.mapTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectFeatureConfig(target, apiVersionProvider.get());
            app.map.MapTemplateFragmentInjector.injectViewModelFactory(target, viewModelFactory());
            app.map.MapTemplateFragmentInjector.injectAdapterFactory(target, new app.map.CardAdapterFactory(serviceNowProvider.get()));
            app.map.MapTemplateFragmentInjector.injectIntentFactory(target, intentFactoryProvider.get());
            app.map.MapTemplateFragmentInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            app.map.MapTemplateFragmentInjector.injectPermissionHelper(target, new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            app.map.MapTemplateFragmentInjector.injectTheme(target, colorSchemeProvider.get());
        };
        // The calendar receives the shared menu controller.
        this.calendarTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectFeatureConfig(target, apiVersionProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment_MembersInjector.injectDynamicMenuController(target, dynamicMenuControllerProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment_MembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
        };
        // The chart screen only adds the empty state, the analytics tracker and colors.
        this.chartTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            app.chart2.ReportPageMembersInjector.injectAppseeAnalyticsTracker(target, analyticsTrackerProvider);
            app.chart2.ReportPageMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
        };
        // The custom map fragment receives the custom map performance tracker.
        this.customMapFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragmentMembersInjector.injectFeatureConfig(target, apiVersionProvider.get());
            custommap.ConfigMembersInjector.injectCustomMapPerformanceTracker(target, performanceTraceTrackerProvider.get());
        };
        // The ALP fragment receives a new offline image loader and a new NotificationHelper.
        this.alpFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.alp.SectionMembersInjector.injectApiVersion(target, apiVersionProvider.get());
            app.alp.SectionMembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            app.alp.SectionMembersInjector.injectDynamicMenuNavigator(target, dynamicMenuControllerProvider.get());
            app.alp.SectionMembersInjector.injectChartAccessibilityPrefs(target, chartAccessibilityPrefsProvider.get());
            app.alp.SectionMembersInjector.injectNotificationHelper(target, new app.activity.NotificationHelper());
            app.alp.SectionMembersInjector.injectNetworkMonitor(target, networkMonitorProvider.get());
            app.alp.SectionMembersInjector.injectOfflineImageLoader(target, offlineImageLoaderProvider.get());
            app.alp.SectionMembersInjector.injectPerformanceTraceLogger(target, performanceTraceLoggerProvider.get());
            app.alp.SectionMembersInjector.injectViewModelFactory(target, viewModelFactory());
            app.alp.SectionMembersInjector.injectSdkClient(target, nowChatSdkProvider.get());
        };
        // Favorites are filled through setters instead of a members injector.
        this.favoritesFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setAppseeAnalyticsTracker(analyticsTrackerProvider);
            target.setPerformanceTraceRepository(performanceTraceLoggerProvider.get());
            target.setThemeColors(colorSchemeProvider.get());
            target.setOfflineModeTracker(offlineModeControllerProvider.get());
        };
        this.globalSearchFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setPermissionHelper(new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            // A package-visible field, assigned directly.
            target.analyticsTracker = analyticsManagerProvider.get();
            target.setAppseeAnalyticsTracker(analyticsTrackerProvider);
            target.setThemeColors(colorSchemeProvider.get());
            target.setSearchPaddingManager(new app.search.SearchEditTextPadding());
            target.setApiVersion(apiVersionProvider.get());
        };
        // The results fragment's empty-state factory is also assigned as a field.
        this.globalSearchResultsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setAnalyticsTrackingHelper(analyticsManagerProvider.get());
            target.setThemeColors(colorSchemeProvider.get());
            target.setPerformanceTraceRepository(performanceTraceLoggerProvider.get());
            target.setServiceNow(serviceNowProvider.get());
            target.setAppseeAnalyticsTracker(analyticsTrackerProvider);
            target.setViewModelFactory(viewModelFactory());
            target.emptyStateViewFactory = emptyStateViewFactory();
            target.setIntentFactory(intentFactoryProvider.get());
        };
        // The settings fragment receives the API version and the analytics tracker as providers.
        this.appseeSettingsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            analytics.SessionMembersInjector.injectApiVersionProvider(target, apiVersionProvider);
            analytics.SessionMembersInjector.injectAppseeTrackerProvider(target, analyticsTrackerProvider);
            analytics.SessionMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            analytics.SessionMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            analytics.SessionMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Two different classes named ParameterFragment are registered, in the template and
        // ui.parameter packages; this injector fills the template one.
        this.parameterTemplateFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setViewModelFactory(viewModelFactory());
            target.setApiVersion(apiVersionProvider.get());
            target.setOfflineModeTracker(offlineModeControllerProvider.get());
        };
        this.parameterFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setViewModelFactory(viewModelFactory());
        };
        this.choiceModalFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setViewModelFactory(viewModelFactory());
        };
        this.rankingModalFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.editor.DispatcherInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.editor.DispatcherInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Each injection builds a new handler, a new binder and five adapters, each adapter with
        // the current color scheme.
        this.referenceListModalFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.injection3.SceneInjector.injectApiVersionProvider(target, apiVersionProvider);
            app.injection3.SceneInjector.injectHandler(target, handlerProvider.get());
            app.injection3.SceneInjector.injectAdapter(target, app.injection3.ReferenceListAdapterFactory.newInstance(colorSchemeProvider.get()));
            app.injection3.SceneInjector.injectBinder(target, app.injection3.ReferenceListBinderFactory.createNew());
            app.injection3.SceneInjector.injectDisplayAdapter(target, app.injection3.ReferenceListDisplayAdapterFactory.newInstance(colorSchemeProvider.get(), offlineModeControllerProvider.get()));
            app.injection3.SceneInjector.injectSelectedItemsAdapter(target, app.injection3.ReferenceListAdapter2Factory.newInstance(colorSchemeProvider.get()));
            app.injection3.SceneInjector.injectSingleSelectAdapter(target, app.injection3.SingleSelectReferenceListAdapterFactory.newInstance(colorSchemeProvider.get()));
            app.injection3.SceneInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.injection3.SceneInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.parameterCustomMapModalFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.parameter.custommap.ConfigInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.parameter.custommap.ConfigInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.searchTemplateFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.report.search.SearchTemplateFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.dummyDocumentFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.reportui.DummyDocumentFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.settingsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setThemeColors(colorSchemeProvider.get());
        };
        this.settingsPreferencesFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setAppPreferences(appPreferencesProvider.get());
        };
        this.settingsNotificationsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setViewModelFactory(viewModelFactory());
        };
        this.notificationChannelPreferencesFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.notification.preferences.MenuViewModelInjector.injectNotificationAppseeTracker(target, actionLauncherProvider.get());
            app.notification.preferences.MenuViewModelInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.notification.preferences.MenuViewModelInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.legalFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setFileVault(fileStorageProvider.get());
        };
        // The debug screen gets a tracker repository over a new TrackerAdapter and the Firebase
        // tracker, and the forced-logout handler as its data wipe handler.
        this.settingsDebugFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
            target.setPerformanceAnalyticsTracker(app.di3.RepositoryFactory.provideRepository(new app.di3.TrackerAdapter(), firebasePerformanceTrackerProvider.get()));
            target.setDataWipeHandler(forcedLogoutHandlerProvider.get());
        };
        this.pushNotificationListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            ui.pushnotifications.PushNotificationListFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            ui.pushnotifications.PushNotificationListFragment_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            // The adapter is built per injection with the current color scheme.
            ui.pushnotifications.PushNotificationListFragment_MembersInjector.injectAdapter(target,
                    ui.pushnotifications.PushNotificationAdapter_Factory.newInstance(colorSchemeProvider.get()));
            ui.pushnotifications.PushNotificationListFragment_MembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
        };
        this.searchSeeAllFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setThemeColors(colorSchemeProvider.get());
        };
        this.pdfViewFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.footer.inject.FooterMembersInjector.injectFileVault(target, fileStorageProvider.get());
            app.footer.inject.FooterMembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            app.footer.inject.FooterMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            app.footer.inject.FooterMembersInjector.injectThemedActivityHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
        };
        this.indoorNavigationFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            storagebinding.StorageViewModelMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            storagebinding.StorageViewModelMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // Every web fragment gets its own bridge, button icons and home button generator. The
        // fragment itself serves three roles in its web view client, and the offline controller
        // fills both connectivity and offline mode.
        this.velvirexWebViewFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            injectBaseVelvirexFragment(target);
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setAnalyticsTrackerProvider(target, analyticsTrackerProvider);
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setDownloadDirectory(target, attachmentsDirProvider.get());
            // velvirexBridge wires the plugins back to this fragment instance.
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setVelvirexBridge(target, velvirexBridge(target));
            // The same icons object goes to the fragment and to its home button generator.
            com.zennetec.velvirex.VelvirexButtonIcons buttonIcons = com.zennetec.velvirex.VelvirexButtonIcons_Factory.newInstance(contextProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setButtonIcons(target, buttonIcons);
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setHomeButtonGenerator(target, com.zennetec.velvirex.VelvirexHomeButtonGenerator_Factory.newInstance(buttonIcons,
                    new com.zennetec.velvirex.VelvirexHomeButtonGeneratorHelper(contextProvider.get(), resourcesProvider.get())));
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setWebViewClient(target, com.zennetec.velvirex.VelvirexWebViewClient_Factory.newInstance(target, target, target));
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setLocalStore(target, localStoreProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setAttachmentStorage(target, fileStorageProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setFirebaseLogger(target, firebaseLoggerProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setLinkRouter(target, linkRouterProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setManagedLinkHandler(target, managedLinkHandlerProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setLocaleHelper(target, localeHelperProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setAnalyticsLogger(target, performanceTraceLoggerProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setPermissionChecker(target, new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setServiceNow(target, serviceNowProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setThemeProvider(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setConnectivity(target, offlineModeControllerProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setOfflineModeController(target, offlineModeControllerProvider.get());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setCookieManager(target, cookieManagerProvider.get());
            // a flow's end closes the web session (its session cookies) and leaves the page
            com.zennetec.mobilesky.ui.velvirex.VelvirexWebFragmentMembersInjector.setFlowListener(target,
                    new com.zennetec.mobilesky.ui.velvirex.VelvirexNavigationHandler(() -> cookieManagerProvider.get().removeSessionCookies(null)));
        };
        // Item sections get the base document fields and then their own through setters.
        this.itemSectionsFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            target.setNetworkMonitor(networkMonitorProvider.get());
            target.setAppseeAnalyticsTracker(analyticsTrackerProvider);
            target.setFooterControl(footerController());
            target.setDocumentRepository(documentRepositoryProvider.get());
            target.setThemeColors(colorSchemeProvider.get());
            target.setOfflineModeTracker(offlineModeControllerProvider.get());
            target.setPerformanceTraceRepository(performanceTraceLoggerProvider.get());
            target.setAppUtils(new com.zennetec.mobilesky.utils.AppUtils());
            target.setIntentFactory(intentFactoryProvider.get());
            target.setServerPropertiesRepo(serverPropertiesProvider);
        };
        // Besides the base fields, the cells screen gets two separate notification presenters, one
        // inside the link span factory and one direct. It also gets an offline HTML rewriter and
        // the resolved SDK.
        this.cellsTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectLinkSpanFactory(target, new activitystream.LinkSpanFactory(managedLinkHandlerProvider.get(),
                    app.di3.NotificationPresenterFactory.provideNotificationPresenter(appModule, mamComponentProvider.get()), linkRouterProvider.get()));
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectConnectivityMonitor(target, networkMonitorProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectDocumentRepository(target, documentRepositoryProvider.get());
            // The id is read from the fragment's arguments each time it is asked for.
            // requireArguments throws when the fragment has none, and the key string is the same
            // one UrlTemplateFragment uses.
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectCurrentDocumentId(target, () -> target.requireArguments().getString("DOCUMENT_ID"));
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectNotificationPresenter(target, app.di3.NotificationPresenterFactory.provideNotificationPresenter(appModule, mamComponentProvider.get()));
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectStorage(target, fileStorageProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectFooterController(target, footerController());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectIntentFactory(target, intentFactoryProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectLinkRouter(target, linkRouterProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectManagedLinkHandler(target, managedLinkHandlerProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectLocaleHelper(target, localeHelperProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectHtmlRewriter(target, new app.offline2.OfflineHtmlRewriter(offlineRepositoryProvider.get()));
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectRestClient(target, nowApiClientProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectSettingsProvider(target, serverPropertiesProvider);
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectSdkClient(target, serviceNowProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectRecyclerListener(target, new app.ui.swipe.ScrollSwipeInterceptor());
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            // The cells adapter takes it as the base URL of its HTML media cells: the instance URL
            // (the SDK's environment id).
            com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragmentMembersInjector.injectDocumentContext(target, app.di3.UniqueIdFactory.provideUniqueId(appModule, serviceNowProvider.get()));
        };
        // The redirection list only adds the empty state and the analytics tracker.
        this.redirectionListFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            app.documents.redirection.RedirectionListFragment_MembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
        };
        this.activityStreamFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectAnalyticsProvider(target, analyticsTrackerProvider);
            // Each activity stream gets a new adapter with its own link span factory and
            // notification presenter.
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectAdapter(target, new activitystream.ActivityStreamAdapter(offlineModeControllerProvider.get(),
                    offlineImageLoaderProvider.get(), new activitystream.LinkSpanFactory(managedLinkHandlerProvider.get(),
                            app.di3.NotificationPresenterFactory.provideNotificationPresenter(appModule, mamComponentProvider.get()), linkRouterProvider.get())));
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectGson(target, gsonProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragmentMembersInjector.injectConnectivity(target, networkMonitorProvider.get());
        };
        // The custom map template gets a new bottom sheet controller, focus helper, step adapter
        // and permission delegate.
        this.customMapTemplateFragmentFactoryProvider = () -> instance -> target -> {
            injectDocumentFragment(target);
            app.reportui.DocumentFragmentMembersInjector.injectEmptyStateFactory(target, emptyStateViewFactory());
            custommap.ActivityMembersInjector.injectBottomSheetManager(target, new custommap.MapBottomSheetController());
            custommap.ActivityMembersInjector.injectCustomMapAccessibility(target, new app.indoor.AccessibilityFocusHelper());
            custommap.ActivityMembersInjector.injectCustomMapTemplateAdapter(target, new custommap.CustomMapStepAdapter());
            target.setThemeColors(colorSchemeProvider.get());
            target.setPermissionDelegate(new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
        };
        this.customMapEditLocationFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            custommap.ViewModelHostMembersInjector.injectViewModelFactory(target, viewModelFactory());
            custommap.ViewModelHostMembersInjector.injectFloorSwitcherAdapter(target, new custommap.FloorSwitcherAdapter(resourcesProvider.get(),
                    colorSchemeProvider.get()));
            custommap.ViewModelHostMembersInjector.injectPermissionHelper(target, new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            custommap.ViewModelHostMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        this.customMapErrorFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            // The error fragment's only member receives an empty-state view factory.
            custommap.UploadViewHelper.injectDatabase(target, emptyStateViewFactory());
        };
        this.imageRecognitionFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setThemeColors(colorSchemeProvider.get());
        };
        this.globalSearchAutoCompleteFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.search.suggest.GlobalSearchAutoCompleteFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
            app.search.suggest.GlobalSearchAutoCompleteFragmentMembersInjector.injectPerformanceTraceLogger(target, performanceTraceLoggerProvider.get());
        };
        this.filterListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector.injectApiVersion(target, apiVersionProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector.injectPerformanceTraceLogger(target, performanceTraceLoggerProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.filterValueListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragmentInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragmentInjector.injectTheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragmentInjector.injectApiVersion(target, apiVersionProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragmentInjector.injectAnalyticsTracker(target, analyticsTrackerProvider);
        };
        this.filterFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragmentMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.backendFilterFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterItemMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterItemMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.filterValueFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        // These picker fragments are DaggerDialogFragment instances, so their AndroidInjector goes
        // in through the dialog members injector.
        this.durationPickerFragmentFactoryProvider = () -> instance -> target -> {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterSummaryMembersInjector.injectServiceNow(target, serviceNowProvider.get());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterSummaryMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        this.materialDatePickerFragmentFactoryProvider = () -> instance -> target -> {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        this.timePickerFragmentFactoryProvider = () -> instance -> target -> {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.filters.FilterDetailMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        this.paramsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectOfflineModeController(target, offlineModeControllerProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectFileVault(target, fileStorageProvider.get());
            // A new image input controller per injection.
            com.zennetec.mobilesky.ui.params.ParamsFragment_MembersInjector.injectImageInputController(target,
                    com.zennetec.mobilesky.ui.params.ImageInputController_Factory.newInstance());
        };
        this.paramsMultiEntryFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentMembersInjector.injectFileVault(target, fileStorageProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentMembersInjector.injectOfflineModeTracker(target, offlineModeControllerProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentMembersInjector.injectPermissionHelper(target, new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.paramsMultiEntryReviewFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setThemeColors(colorSchemeProvider.get());
        };
        this.signatureInputFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment_MembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment_MembersInjector.injectFileVault(target, fileStorageProvider.get());
        };
        this.paramListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.input.list.ParamListFragment_MembersInjector.injectThemeColors(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.input.list.ParamListFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.listParamSearchFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.input.list.ListParamSearchFragmentMembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.input.list.ListParamSearchFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.filterReferenceListFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.params.input.list.FilterReferenceListFragmentMembersInjector.injectTheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.params.input.list.FilterReferenceListFragmentMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.paramEditTextFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.params.input.ParamEditTextFragment_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            app.params.input.ParamEditTextFragment_MembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
        this.descriptionDialogFragmentFactoryProvider = () -> instance -> target -> {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.ui.dialog.DescriptionDialogFragment_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
        };
        // The quick actions sheet gets only its colors and no AndroidInjector.
        this.quickActionsSheetFactoryProvider = () -> instance -> target -> {
            app.reportui.MapMembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        // A new search performance tracker for each suggestions fragment.
        this.globalSearchSuggestionsFragmentFactoryProvider = () -> instance -> target -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setViewModelFactory(viewModelFactory());
            target.setSearchPerformanceTracker(new app.search.SearchPerformanceTracker(performanceTraceLoggerProvider.get()));
        };
        // The multiselect activity receives server properties as a provider.
        this.multiselectActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectThemeHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
            com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectSettingsProvider(target, serverPropertiesProvider);
        };
        this.pdfViewActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectSecureStorage(target, fileStorageProvider.get());
            com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectSecurityPolicy(target, securityPolicyProvider.get());
            com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectColorScheme(target, colorSchemeProvider.get());
            com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectThemeHelper(target, new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
        };
        this.addWorkNotesActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity_MembersInjector.injectViewModelFactory(target, viewModelFactory());
            com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity_MembersInjector.injectThemeColors(target, colorSchemeProvider.get());
        };
        // A new speech recognizer is made by AppModule for each activity.
        this.voiceInputModalActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            target.setSpeechRecognizer(app.di3.SpeechRecognizerFactory.provideSpeechRecognizer(appModule, contextProvider.get()));
        };
        // Each service instance gets a new messaging model. It holds its own presenters, a silent
        // push handler, a push filter, a new AppDelegate, a lazily read push service and a new
        // CompositeDisposable; the registration manager stays a provider.
        this.skyPushMessagingServiceFactoryProvider = () -> instance -> target ->
                com.zennetec.mobilesky.push.SkyPushMessagingService_MembersInjector.injectPushDelegate(target,
                        new app.push.SkyPushMessagingServiceModel(pushRegistrationManagerProvider,
                                new app.push.PushNotificationPresenter(contextProvider.get(), notificationManagerProvider.get(),
                                        pushNotificationRepositoryProvider.get(), new app.push.NotificationChannels(contextProvider.get()),
                                        notificationBuilderFactoryProvider.get()),
                                new app.push.SilentPushHandler(offlineBackgroundSyncManagerProvider.get(),
                                        environmentRepositoryProvider.get(), appPreferencesProvider.get(),
                                        firebaseLoggerProvider.get(), new app.push.SilentPushLogoutDelegate()),
                                gsonProvider.get(), new app.push.PushFilter(serviceNowProvider.get(), instanceIdValidatorProvider.get()),
                                new app.di.AppDelegate(), activityServiceCallbacksProvider.get(), applicationProvider.get(),
                                () -> serviceNowProvider.get().getCommonPushService(),
                                new app.push.VaNotificationPresenter(contextProvider.get(), notificationBuilderFactoryProvider.get(),
                                        notificationManagerProvider.get(), appForegroundTrackerProvider.get()),
                                new CompositeDisposable()));
        // The image recognizer is built per injection with the vision API, an app signature hasher
        // and the IO dispatcher.
        this.imageUploadActivityFactoryProvider = () -> instance -> target -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, dispatchingAndroidInjectorOfObject());
            app.vision.ImageUploadActivityMembersInjector.injectImageRecognizer(target, new app.vision.GoogleVisionService(serverPropertiesProvider,
                    app.di3.VisionApiFactory.provideVisionApi(appModule),
                    new com.zennetec.mobilesky.utils.AppSignatureHasher(contextProvider.get(),
                            contextProvider.get().getPackageManager(), app.di3.MessageDigestFactory.provideDigest(appModule)),
                    kotlinx.coroutines.Dispatchers.getIO()));
            app.vision.ImageUploadActivityMembersInjector.injectSessionManager(target, new com.zennetec.mobilesky.utils.NetworkHelper());
            app.vision.ImageUploadActivityMembersInjector.injectPreferences(target,
                    new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
            app.vision.ImageUploadActivityMembersInjector.injectViewModelFactory(target, viewModelFactory());
        };
    }

    /**
     * The fields every attachment-capable screen shares, set on the BaseVelvirexFragment and
     * BaseDocumentFragment levels.
     */
    private void injectDocumentFragment(app.binding.BaseDocumentFragment<?> instance) {
        // The AndroidInjector goes in first, then the base web fragment members, then the view
        // model factory, which some injectors set a second time afterwards.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        injectBaseVelvirexFragment(instance);
        instance.setViewModelFactory(viewModelFactory());
    }

    private void injectBaseVelvirexFragment(com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragment<?> instance) {
        // Each base web fragment gets its own snackbar-backed notifier, but a new validator and
        // intent factory.
        com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragmentMembersInjector.injectApplication(instance, applicationProvider.get());
        com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragmentMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
        com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragmentMembersInjector.injectAlertPresenter(instance, snackbarNotifierProvider.get());
        com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragmentMembersInjector.injectConnectivity(instance, offlineModeControllerProvider.get());
        com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragmentMembersInjector.injectResultChecker(instance, fileAttachmentValidatorProvider.get());
    }

    /**
     * The bridge of one web view screen: its plugins call back into that screen.
     */
    private com.zennetec.velvirex.VelvirexBridge velvirexBridge(com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment fragment) {
        // Each plugin receives the Gson and this fragment as its callback, so a bridge belongs to
        // exactly one fragment.
        com.zennetec.velvirex.ViewLayoutVelvirexPlugin viewLayoutPlugin = com.zennetec.velvirex.ViewLayoutVelvirexPlugin_Factory.newInstance();
        com.zennetec.velvirex.ViewLayoutVelvirexPlugin_MembersInjector.injectGson(viewLayoutPlugin, gsonProvider.get());
        com.zennetec.velvirex.ViewLayoutVelvirexPlugin_MembersInjector.injectCallback(viewLayoutPlugin, fragment);
        com.zennetec.velvirex.ModalVelvirexPlugin modalPlugin = com.zennetec.velvirex.ModalVelvirexPlugin_Factory.newInstance();
        com.zennetec.velvirex.ModalVelvirexPlugin_MembersInjector.injectGson(modalPlugin, gsonProvider.get());
        com.zennetec.velvirex.ModalVelvirexPlugin_MembersInjector.injectModalVelvirexCallback(modalPlugin, fragment);
        com.zennetec.velvirex.FlowControlVelvirexPlugin flowControlPlugin = com.zennetec.velvirex.FlowControlVelvirexPlugin_Factory.newInstance();
        com.zennetec.velvirex.FlowControlVelvirexPlugin_MembersInjector.injectGson(flowControlPlugin, gsonProvider.get());
        com.zennetec.velvirex.FlowControlVelvirexPlugin_MembersInjector.injectFlowControlVelvirexCallback(flowControlPlugin, fragment);
        com.zennetec.velvirex.CameraVelvirexPlugin cameraPlugin = com.zennetec.velvirex.CameraVelvirexPlugin_Factory.newInstance(fragment);
        // The camera plugin reaches the bridge it is registered in lazily, once the bridge exists.
        DelegateFactory<com.zennetec.velvirex.VelvirexBridge> bridgeProvider = new DelegateFactory<>();
        // DoubleCheck.lazy gives a Lazy that resolves the delegate once. Calling it before
        // setDelegate below would throw, so the camera plugin must not reach the bridge during
        // construction.
        com.zennetec.velvirex.CameraVelvirexPlugin_MembersInjector.injectVelvirexBridge(cameraPlugin, DoubleCheck.lazy(bridgeProvider));
        // The registry holds the plugins in the order listed, with the camera plugin second.
        com.zennetec.velvirex.VelvirexBridge bridge = com.zennetec.velvirex.VelvirexBridge_Factory.newInstance(gsonProvider.get(),
                com.zennetec.velvirex.VelvirexPluginRegistry_Factory.newInstance(viewLayoutPlugin, cameraPlugin,
                        com.zennetec.velvirex.DebugVelvirexPlugin_Factory.newInstance(),
                        com.zennetec.velvirex.AttachmentVelvirexPlugin_Factory.newInstance(gsonProvider.get(), fragment),
                        com.zennetec.velvirex.NavigationVelvirexPlugin_Factory.newInstance(fragment), modalPlugin,
                        com.zennetec.velvirex.MessageVelvirexPlugin_Factory.newInstance(fragment), flowControlPlugin));
        // Only now can the camera plugin's Lazy resolve, and it returns this same bridge.
        DelegateFactory.setDelegate(bridgeProvider, InstanceFactory.create(bridge));
        return bridge;
    }

    /**
     * A new footer controller for each list screen; it reads the palette's primary color once.
     */
    private app.attachments.FooterController footerController() {
        // The controller holds the analytics tracker as a provider, and the user repository
        // resolved once.
        return new app.attachments.FooterController(analyticsTrackerProvider, colorSchemeProvider.get(),
                userRepositoryProvider.get());
    }

    /**
     * A new empty-state view factory for each screen, drawn in the app's colors.
     */
    private app.activity.EmptyStateViewFactory emptyStateViewFactory() {
        return new app.activity.EmptyStateViewFactory(colorSchemeProvider.get());
    }

    /**
     * The class-to-injector map that DispatchingAndroidInjector looks activities and fragments up
     * in. A class missing here fails injection with "No injector factory bound".
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // A new map on every call; the capacity of 110 is only a sizing hint. Each entry holds the
        // provider field's current value, so this must not be called during construction.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(110);
        map.put(EnvironmentsActivity.class, (Provider) environmentsSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.environments.SSOReturnActivity.class, (Provider) ssoReturnActivitySubcomponentFactoryProvider);
        map.put(AddEnvironmentFragment.class, (Provider) addEnvironmentFragmentFactoryProvider);
        map.put(EnvironmentsListFragment.class, (Provider) environmentsListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity.class, (Provider) tabsActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity.class, (Provider) createPinActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.environments.StackTraceActivity.class, (Provider) stackTraceActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity.class, (Provider) authPinActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.SingleTabActivity.class, (Provider) singleTabSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity.class, (Provider) editEnvironmentSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.push.DismissNotificationReceiver.class, (Provider) dismissNotificationReceiverSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.location.StopTrackingAlarmReceiver.class, (Provider) stopTrackingAlarmReceiverSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver.class,
                (Provider) downloadCacheExpiryCheckAlarmReceiverSubcomponentFactoryProvider);
        map.put(com.zennetec.sdk.offline.RefreshCacheJobService.class, (Provider) refreshCacheJobServiceSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.location.GeolocationUploadIntentService.class, (Provider) geolocationUploadServiceSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.alerts.AlertActivity.class, (Provider) alertActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity.class, (Provider) filterSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsActivity.class, (Provider) paramsActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.parameter.ParameterActivity.class, (Provider) parameterActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity.class,
                (Provider) appseePreferencesActivitySubcomponentFactoryProvider);
        map.put(app.di6.ImpersonateSearchListFragment.class, (Provider) impersonateSearchListFragmentFactoryProvider);
        map.put(app.di6.ImpersonateMenuFragment.class, (Provider) impersonateMenuFragmentFactoryProvider);
        map.put(app.offline.UnavailableOfflineFragment.class, (Provider) unavailableOfflineFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment.class, (Provider) offlineSettingsFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.offline.OutboxFragment.class, (Provider) outboxFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity.class, (Provider) geolocationSettingsSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.pin.SecuritySettingsFragment.class, (Provider) securitySettingsFragmentFactoryProvider);
        map.put(app.folders.FoldersFragment.class, (Provider) foldersFragmentFactoryProvider);
        // Without this entry, injecting UrlTemplateFragment would fail.
        map.put(app.detail.UrlTemplateFragment.class, (Provider) urlTemplateFragmentFactoryProvider);
        map.put(ui.applist.ApplicationListFragment.class, (Provider) applicationListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.ModalWebViewActivity.class, (Provider) modalWebViewActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity.class, (Provider) mobileDeepLinkSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity.class, (Provider) deepLinkActivitySubcomponentFactoryProvider);
        map.put(app.deeplink.DeepLinkDestinations.class, (Provider) deepLinkDestinationsFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsFragment.class, (Provider) moreTabsFragmentFactoryProvider);
        map.put(ui.datainject.AppNotAllowedErrorDialogFragment.class, (Provider) appNotAllowedErrorDialogSubcomponentFactoryProvider);
        map.put(com.zennetec.sdk.mam.auth.BlackberryAuthLaunchActivity.class, (Provider) blackberryAuthLaunchActivityFactoryProvider);
        map.put(com.zennetec.mobilesky.push.NotificationActionService.class, (Provider) notificationActionServiceFactoryProvider);
        map.put(com.zennetec.mobilesky.push.OfflineBackgroundSyncService.class, (Provider) offlineBackgroundSyncServiceFactoryProvider);
        map.put(com.zennetec.mobilesky.location.GeolocationTrackingService.class, (Provider) geolocationTrackingServiceFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity.class, (Provider) lockScreenActivitySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity.class, (Provider) debugDrawerHistorySubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity.class, (Provider) debugDrawerTraceSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment.class, (Provider) debugDrawerExpandedTraceFragmentSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment.class, (Provider) debugDrawerTransactionDetailFragmentSubcomponentFactoryProvider);
        map.put(com.zennetec.mobilesky.push.SkyPushMessagingService.class, (Provider) skyPushMessagingServiceFactoryProvider);
        map.put(app.drawer.ListTemplateFragment.class, (Provider) listTemplateFragmentFactoryProvider);
        // The document segment list is a ListTemplateFragment and gets the same fields.
        map.put(app.drawer.DocumentListFragment.class, (Provider) listTemplateFragmentFactoryProvider);
        map.put(app.document.FormScreenFragment.class, (Provider) formScreenFragmentFactoryProvider);
        map.put(app.map.MapTemplateFragment.class, (Provider) mapTemplateFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarTemplateFragment.class, (Provider) calendarTemplateFragmentFactoryProvider);
        map.put(app.chart2.ChartTemplateFragment.class, (Provider) chartTemplateFragmentFactoryProvider);
        map.put(custommap.CustomMapFragment.class, (Provider) customMapFragmentFactoryProvider);
        map.put(app.alp.AlpFragment.class, (Provider) alpFragmentFactoryProvider);
        map.put(favorites.FavoritesFragment.class, (Provider) favoritesFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.search.GlobalSearchFragment.class, (Provider) globalSearchFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment.class, (Provider) globalSearchResultsFragmentFactoryProvider);
        map.put(analytics.AppseeSettingsFragment.class, (Provider) appseeSettingsFragmentFactoryProvider);
        map.put(template.ParameterFragment.class, (Provider) parameterTemplateFragmentFactoryProvider);
        map.put(ui.parameter.ParameterFragment.class, (Provider) parameterFragmentFactoryProvider);
        map.put(choice.ChoiceModalFragment.class, (Provider) choiceModalFragmentFactoryProvider);
        map.put(app.editor.RankingModalFragment.class, (Provider) rankingModalFragmentFactoryProvider);
        map.put(referencelist.ReferenceListModalFragment.class, (Provider) referenceListModalFragmentFactoryProvider);
        map.put(app.parameter.custommap.ParameterCustomMapModalFragment.class, (Provider) parameterCustomMapModalFragmentFactoryProvider);
        map.put(app.report.search.SearchTemplateFragment.class, (Provider) searchTemplateFragmentFactoryProvider);
        map.put(app.reportui.DummyDocumentFragment.class, (Provider) dummyDocumentFragmentFactoryProvider);
        map.put(favorites.SettingsFragment.class, (Provider) settingsFragmentFactoryProvider);
        map.put(favorites.SettingsPreferencesFragment.class, (Provider) settingsPreferencesFragmentFactoryProvider);
        map.put(app.settings.notifications.SettingsNotificationsFragment.class, (Provider) settingsNotificationsFragmentFactoryProvider);
        map.put(app.notification.preferences.NotificationChannelPreferencesFragment.class, (Provider) notificationChannelPreferencesFragmentFactoryProvider);
        map.put(favorites.LegalFragment.class, (Provider) legalFragmentFactoryProvider);
        map.put(prilavio.SettingsDebugFragment.class, (Provider) settingsDebugFragmentFactoryProvider);
        map.put(ui.pushnotifications.PushNotificationListFragment.class, (Provider) pushNotificationListFragmentFactoryProvider);
        map.put(app.search.SearchSeeAllFragment.class, (Provider) searchSeeAllFragmentFactoryProvider);
        map.put(app.footer.inject.PdfViewFragment.class, (Provider) pdfViewFragmentFactoryProvider);
        map.put(storagebinding.IndoorNavigationFragment.class, (Provider) indoorNavigationFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment.class, (Provider) velvirexWebViewFragmentFactoryProvider);
        map.put(app.velvirex.ItemSectionsFragment.class, (Provider) itemSectionsFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragment.class, (Provider) cellsTemplateFragmentFactoryProvider);
        map.put(app.documents.redirection.RedirectionListFragment.class, (Provider) redirectionListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment.class, (Provider) activityStreamFragmentFactoryProvider);
        map.put(custommap.CustomMapTemplateFragment.class, (Provider) customMapTemplateFragmentFactoryProvider);
        map.put(custommap.CustomMapEditLocationFragment.class, (Provider) customMapEditLocationFragmentFactoryProvider);
        map.put(custommap.CustomMapErrorFragment.class, (Provider) customMapErrorFragmentFactoryProvider);
        map.put(app.activity.ImageRecognitionFragment.class, (Provider) imageRecognitionFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment.class, (Provider) globalSearchAutoCompleteFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment.class, (Provider) filterListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueListFragment.class, (Provider) filterValueListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragment.class, (Provider) filterFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.BackendFilterFragment.class, (Provider) backendFilterFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueFragment.class, (Provider) filterValueFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerFragment.class, (Provider) durationPickerFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment.class, (Provider) materialDatePickerFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterTimePickerFragment.class, (Provider) timePickerFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsFragment.class, (Provider) paramsFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment.class, (Provider) paramsMultiEntryFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewFragment.class, (Provider) paramsMultiEntryReviewFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment.class, (Provider) signatureInputFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.list.ParamListFragment.class, (Provider) paramListFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.list.ListParamSearchFragment.class, (Provider) listParamSearchFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.list.FilterReferenceListFragment.class, (Provider) filterReferenceListFragmentFactoryProvider);
        map.put(app.params.input.ParamEditTextFragment.class, (Provider) paramEditTextFragmentFactoryProvider);
        map.put(app.ui.dialog.DescriptionDialogFragment.class, (Provider) descriptionDialogFragmentFactoryProvider);
        map.put(app.reportui.QuickActionsSheet.class, (Provider) quickActionsSheetFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment.class, (Provider) globalSearchSuggestionsFragmentFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.class, (Provider) multiselectActivityFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity.class, (Provider) pdfViewActivityFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity.class, (Provider) addWorkNotesActivityFactoryProvider);
        map.put(com.zennetec.voice.VoiceInputModalActivity.class, (Provider) voiceInputModalActivityFactoryProvider);
        map.put(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity.class, (Provider) imageUploadActivityFactoryProvider);
        // Read-only, so the dispatching injector cannot change the bindings.
        return Collections.unmodifiableMap(map);
    }

    /**
     * A fresh dispatching injector, and with it a fresh class map, on every injection. The
     * string-keyed map is empty, so lookup is by class alone.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        // A new map on each call; the capacity of 60 is only a sizing hint.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>(60);
        map.put(AddEnvironmentViewModel.class, (Provider) addEnvironmentViewModelProvider);
        map.put(EnvironmentInputViewModel.class, (Provider) environmentInputViewModelProvider);
        map.put(ListViewModel.class, (Provider) listViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel.class, (Provider) moreTabsViewModelProvider);
        map.put(menu.viewmodel.ItemModel.class, (Provider) singleTabViewModelProvider);
        map.put(app.deeplink.LinkRoutingViewModel.class, (Provider) linkRoutingViewModelProvider);
        map.put(app.deeplink.DeepLinkViewModel.class, (Provider) mobileDeepLinkViewModelProvider);
        map.put(app.di6.ImpersonateSearchListViewModel.class, (Provider) impersonateSearchListViewModelProvider);
        map.put(app.di6.ImpersonationViewModel.class, (Provider) impersonationViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.pin.PinSettingsViewModel.class, (Provider) pinSettingsViewModelProvider);
        map.put(ui.applist.ApplicationListViewModel.class, (Provider) applicationListViewModelProvider);
        map.put(app.folders.FoldersViewModel.class, (Provider) foldersViewModelProvider);
        map.put(app.detail.UrlTemplateViewModel.class, (Provider) urlTemplateViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.offline.OfflineViewModel.class, (Provider) offlineViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.offline.OutboxViewModel.class, (Provider) outboxScreenViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModel.class, (Provider) geolocationSettingsViewModelProvider);
        // The list state view model provider is built again each time this map is built.
        map.put(prilavio.ListState.class, (Provider) prilavio.ViewModelFactoryProvider.of(performanceTrackerProvider));
        map.put(app.document.DocumentViewModel.class, (Provider) documentViewModelProvider);
        map.put(app.report.search.SearchTemplateViewModel.class, (Provider) searchTemplateViewModelProvider);
        map.put(ui.pushnotifications.PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsViewModel.class, (Provider) paramsViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.params.ParamsFilterViewModel.class, (Provider) paramsFilterViewModelProvider);
        map.put(com.zennetec.mobilesky.parameter.ParameterViewModel.class, (Provider) parameterViewModelProvider);
        map.put(app.notification.preferences.NotificationPreferencesViewModel.class, (Provider) notificationPreferencesViewModelProvider);
        map.put(app.settings.notifications.NotificationSettingsViewModel.class, (Provider) notificationSettingsViewModelProvider);
        map.put(app.mention.MentionSearchViewModel.class, (Provider) mentionSearchViewModelProvider);
        map.put(app.map.MapViewModel.class, (Provider) mapViewModelProvider);
        map.put(app.drawer.ListTemplateViewModel.class, (Provider) listTemplateViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.list.ListParamViewModel.class, (Provider) listParamViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel.class, (Provider) listParamSearchViewModelProvider);
        map.put(app.velvirex.ItemSectionsViewModel.class, (Provider) itemSectionsViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.velvirex.FileChooserViewModel.class, (Provider) fileChooserViewModelProvider);
        map.put(custommap.CustomMapViewModel.class, (Provider) customMapViewModelProvider);
        map.put(custommap.CustomMapEditLocationViewModel.class, (Provider) customMapEditLocationViewModelProvider);
        map.put(app.parameter.custommap.CustomMapViewModel.class, (Provider) parameterCustomMapViewModelProvider);
        map.put(app.chart2.ChartViewModel.class, (Provider) chartViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarTemplateViewModel.class, (Provider) calendarTemplateViewModelProvider);
        map.put(analytics.AnalyticsOptInViewModel.class, (Provider) analyticsOptInViewModelProvider);
        map.put(analytics.AnalyticsConsentViewModel.class, (Provider) analyticsConsentViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.homepage.AlpViewModel.class, (Provider) alpViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel.class, (Provider) activityStreamViewModelProvider);
        map.put(favorites.NavigationMenuViewModel.class, (Provider) navigationMenuViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.search.GlobalSearchViewModel.class, (Provider) globalSearchViewModelProvider);
        // Constructor references: each get() builds a new view model with no inputs.
        map.put(app.search.GlobalSearchStateViewModel.class, (Provider) app.search.GlobalSearchStateViewModel::new);
        map.put(com.zennetec.mobilesky.ui.params.MultiEntryCountViewModel.class, (Provider) com.zennetec.mobilesky.ui.params.MultiEntryCountViewModel::new);
        map.put(com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel.class, (Provider) com.zennetec.mobilesky.ui.params.ParamValueFactory.getInstance());
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueViewModel.class, (Provider) filterValueViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterListViewModel.class, (Provider) filterListViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterHostViewModel.class, (Provider) filterHostViewModelProvider);
        map.put(app.documents.redirection.RedirectionListViewModel.class, (Provider) redirectionListViewModelProvider);
        map.put(custommap.CustomMapTemplateViewModel.class, (Provider) customMapTemplateViewModelProvider);
        map.put(app.search.suggest.GlobalSearchAutoCompleteViewModel.class, (Provider) globalSearchAutoCompleteViewModelProvider);
        map.put(app.search.GlobalSearchSuggestionsViewModel.class, (Provider) globalSearchSuggestionsViewModelProvider);
        map.put(storagebinding.NavigationSettings.class, (Provider) navigationSettingsProvider);
        map.put(app.vision.PhotoSearchViewModel.class, (Provider) photoSearchViewModelProvider);
        map.put(favorites.FavoritesViewModel.class, (Provider) favoritesViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.cells.TemplateViewModel.class, (Provider) templateViewModelProvider);
        map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueListViewModel.class,
                (Provider) com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueViewModelProvider.getInstance());
        // DummyDocumentFragment asks for the abstract document view model; the form's view model is the
        // concrete one.
        map.put(app.reportui.DocumentViewModel.class, (Provider) documentViewModelProvider);
        // Read-only, so the view model factory cannot change which class maps to which provider.
        return Collections.unmodifiableMap(map);
    }

    /**
     * A new factory on every call; the view models it creates are not shared between screens.
     */
    private ViewModelFactory viewModelFactory() {
        // Each injection gets a new factory over a new map. A screen's ViewModelProvider still
        // keeps one view model per owner and class.
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The demo instance's host goes by the demo's name; variants without a demo have none.
     */
    public static com.zennetec.sdk.AppConstants appConstants(EnvironmentModel demoEnvironment) {
        // Without a demo environment, both host and name are null.
        if (demoEnvironment == null) {
            return new com.zennetec.sdk.AppConstants(null, null);
        }
        // The host is parsed out of the demo's URL; Uri.getHost gives null for a URL without an
        // authority.
        return new com.zennetec.sdk.AppConstants(android.net.Uri.parse(demoEnvironment.getUrl()).getHost(),
                demoEnvironment.getName());
    }

    private SkyNowApp injectSkyNowApp(SkyNowApp instance) {
        // The application's AndroidInjector is the root that activities, services and receivers
        // without an injector of their own fall back to.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // The first get() of the scoped ComponentHolder. It resolves all 23 of its inputs, among
        // them the SDK and SessionController, so the SDK is built here at the latest.
        BaseSkyNowAppMembersInjector.injectComponentHolder(instance, componentHolderProvider.get());
        return instance;
    }

    @Override
    public void inject(SkyNowApp instance) {
        // Called once on the application; it returns nothing.
        injectSkyNowApp(instance);
    }

    @Override
    public void injectSignDialog(SignDialogFragment signDialogFragment) {
        // The sign dialog receives server properties as a provider and file storage resolved.
        app.ui.SignDialogFragmentMembersInjector.injectFileVault(signDialogFragment, fileStorageProvider.get());
        app.ui.SignDialogFragmentMembersInjector.injectColorScheme(signDialogFragment, colorSchemeProvider.get());
        app.ui.SignDialogFragmentMembersInjector.injectServerPropertiesProvider(signDialogFragment, serverPropertiesProvider);
    }

    @Override
    public void inject(ActionManager actionManager) {
        // ActionManager is filled member by member. Several helpers are new per call: a
        // ChatEventTracker, an AppFeedbackManager, a ParameterWriteBackHandler, a
        // PermissionDelegate and the refresh sink.
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAlpRepository(actionManager, alpRepositoryProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAnalyticsManager(actionManager, analyticsManagerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectApiVersion(actionManager, apiVersionProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectChatTracker(actionManager,
                new com.zennetec.sdk.analytics.ChatEventTracker(analyticsTrackerProvider));
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectDocumentRepository(actionManager, documentRepositoryProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectEmailSender(actionManager,
                app.di3.NotificationPresenterFactory.provideNotificationPresenter(appModule, mamComponentProvider.get()));
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAppFeedbackManager(actionManager, new com.zennetec.mobilesky.utils.AppFeedbackManager(
                appPreferencesProvider.get(), new app.rest.MobileAppDeepLinkUtil(serverPropertiesProvider)));
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectImpersonationChecker(actionManager, impersonationManagerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectIntentFactory(actionManager, intentFactoryProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectUrlOpener(actionManager, linkRouterProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectUrlLoader(actionManager, managedLinkHandlerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectSnackbarPresenter(actionManager, snackbarNotifierProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectLocaleHelper(actionManager, localeHelperProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectParameterHelper(actionManager, new com.zennetec.mobilesky.utils.ParameterWriteBackHandler(
                parameterDocumentRepositoryProvider.get(), documentKeyFactoryProvider.get(),
                app.injection.ModelProviderFactory.newInstance(performanceTraceLoggerProvider.get())));
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectConnectivity(actionManager, offlineModeControllerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectOfflineStore(actionManager, offlineManagerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectParameterDocumentRepository(actionManager, parameterDocumentRepositoryProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectEventLogger(actionManager, performanceTraceLoggerProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectPermissionDelegate(actionManager,
                new app.config.PermissionDelegate(new app.config.PermissionFacade(contextProvider.get())));
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectResources(actionManager, resourcesProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectServiceNow(actionManager, serviceNowProvider.get());
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectColorScheme(actionManager, colorSchemeProvider.get());
        // A new sink each time, forwarding to the one scoped client refresh event manager.
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectMessageSink(actionManager, refreshMessageSink());
        // A new session helper over the resolved SDK.
        com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectReauthHandler(actionManager, com.zennetec.mobilesky.utils.SessionHelperFactory.newInstance(serviceNowProvider.get()));
    }

    /**
     * The refresh message of an action's response goes to the client refresh event manager, which
     * turns it into a refresh signal for the open screens (a blank message gives the default one).
     */
    private com.solmetro.gd.events.MessageSink refreshMessageSink() {
        // The callback is obtained once per sink. Both methods pass only the message string to it;
        // resultCode does not reach it.
        callbacks.StringCallback refreshStatus = refreshModule.provideRefreshStatusProvider(clientRefreshEventManagerProvider.get());
        return new com.solmetro.gd.events.MessageSink() {
            @Override
            public void postMessage(String code) {
                refreshStatus.onValue(code);
            }

            @Override
            public void postMessageWithCode(String code, int resultCode) {
                refreshStatus.onValue(code);
            }
        };
    }

    @Override
    public void inject(MentionsEditText mentionsEditText) {
        // A new tokenizer for each edit text.
        mentionsEditText.setMentionTokenizer(new app.ui.binding.MentionTextScanner());
    }

    @Override
    public void inject(VideoPreviewView videoPreviewView) {
        // The video preview resolves offline URLs through a new offline image loader, and a new
        // retriever comes from AppModule.
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectFileStorage(
                videoPreviewView, fileStorageProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectUrlResolver(
                videoPreviewView, offlineImageLoaderProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectNetworkState(
                videoPreviewView, offlineModeControllerProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectRestClientProvider(
                videoPreviewView, serviceNowProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectRetriever(
                videoPreviewView, app.di3.MediaMetadataRetrieverFactory.provideRetriever(appModule));
        com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewMembersInjector.injectDataSourceFactory(
                videoPreviewView, new com.zennetec.mobilesky.ui.documents.templates.activitystream.FileVaultMediaDataSource.Factory());
    }

    @Override
    public void inject(AttachmentOptionsFragment attachmentOptionsFragment) {
        // The attachment options dialog receives only the current color scheme.
        com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragmentInjector.injectColorScheme(
                attachmentOptionsFragment, colorSchemeProvider.get());
    }

    @Override
    public void inject(PlayVideoView playVideoView) {
        // The play video view gets the scoped link router and link handler.
        com.zennetec.mobilesky.ui.core.views.PlayVideoViewMembersInjector.injectLinkRouter(playVideoView,
                linkRouterProvider.get());
        com.zennetec.mobilesky.ui.core.views.PlayVideoViewMembersInjector.injectManagedLinkHandler(playVideoView,
                managedLinkHandlerProvider.get());
    }

    @Override
    public void inject(DownloadFileView downloadFileView) {
        // The download view resolves offline URLs through a new offline image loader.
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewInjector.injectFileStorage(downloadFileView,
                fileStorageProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewInjector.injectIntentFactory(downloadFileView,
                intentFactoryProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewInjector.injectUrlResolver(downloadFileView,
                offlineImageLoaderProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewInjector.injectNetworkState(downloadFileView,
                offlineModeControllerProvider.get());
        com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewInjector.injectRestClientProvider(downloadFileView,
                serviceNowProvider.get());
    }

    @Override
    public void inject(ActionsBottomSheetDialog actionsBottomSheetDialog) {
        // The actions sheet gets colors and the shared offline controller.
        app.binding.ActionsBottomSheetDialogMembersInjector.injectColorScheme(actionsBottomSheetDialog, colorSchemeProvider.get());
        app.binding.ActionsBottomSheetDialogMembersInjector.injectOfflineModeController(actionsBottomSheetDialog, offlineModeControllerProvider.get());
    }

    @Override
    public void inject(ClusterDialogFragment clusterDialogFragment) {
        // The cluster dialog gets a new card adapter factory over the resolved SDK.
        app.map.cluster.ClusterDialogInjector.injectColorScheme(clusterDialogFragment, colorSchemeProvider.get());
        app.map.cluster.ClusterDialogInjector.injectAdapterFactory(clusterDialogFragment, new app.map.CardAdapterFactory(serviceNowProvider.get()));
    }

    @Override
    public void inject(QuickActionsDialogFragment quickActionsDialogFragment) {
        app.document.QuickActionsInjector.injectColorScheme(quickActionsDialogFragment, colorSchemeProvider.get());
    }

    @Override
    public void injectCornerOfflineCloudView(CornerOfflineCloudView cornerOfflineCloudView) {
        com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudViewMembersInjector.injectDependency(cornerOfflineCloudView,
                offlineModeControllerProvider.get());
    }

    @Override
    public void inject(AuthenticatedWebView authenticatedWebView) {
        // The token and user token sources ask the SDK on every call, so the view always sees the
        // current session.
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setTokenSource(authenticatedWebView, () -> serviceNowProvider.get().getAuthStatus());
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setErrorReporter(authenticatedWebView, firebaseLoggerProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setUrlAllowList(authenticatedWebView, managedLinkHandlerProvider.get());
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setLogoutHandler(authenticatedWebView, serviceNowProvider.get());
        // The user token is the CSRF token the SDK's auth manager holds (its sso id).
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setUserTokenSource(authenticatedWebView, () -> serviceNowProvider.get().getSsoId());
        // The user agent is built once per injected view from the context.
        com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebViewMembersInjector.setUserAgent(authenticatedWebView, com.zennetec.sdk.rest.UserAgentBuilder.build(contextProvider.get()));
    }

    @Override
    public void inject(QuickActionsSheet quickActionsSheet) {
        app.alp.QuickActionsSheetInjector.injectColorScheme(quickActionsSheet, colorSchemeProvider.get());
    }

    @Override
    public void injectBannerMessageView(BannerMessageView bannerMessageView) {
        // A new banner controller per view, over the offline controller, impersonation manager and
        // user repository.
        com.zennetec.mobilesky.ui.offline.BannerMessageViewMembersInjector.injectPresenter(bannerMessageView,
                new com.zennetec.mobilesky.ui.offline.OfflineBannerController(offlineModeControllerProvider.get(),
                        impersonationManagerProvider.get(), userRepositoryProvider.get(), true));
        com.zennetec.mobilesky.ui.offline.BannerMessageViewMembersInjector.injectResources(bannerMessageView,
                resourcesProvider.get());
    }

    @Override
    public void injectSyncHandler(SyncHandler syncHandler) {
        // The sync handler gets a new view model factory.
        prompt.SyncHandlerMembersInjector.injectViewModelFactory(syncHandler, viewModelFactory());
    }

    @Override
    public void inject(ImagePickerDialog imagePickerDialog) {
        com.zennetec.mobilesky.ui.params.input.image.ImagePickerMembersInjector.injectColorScheme(imagePickerDialog,
                colorSchemeProvider.get());
    }

    /**
     * One factory per get(). create ignores the activity it is given and returns a new injector.
     */
    private static final class EnvironmentsSubcomponentFactory implements EnvironmentsSubcomponent.Builder {
        private final AppComponentImpl appComponent;

        private EnvironmentsSubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EnvironmentsSubcomponent create(EnvironmentsActivity arg0) {
            return new EnvironmentsSubcomponentImpl(appComponent);
        }
    }

    /**
     * Injector of one EnvironmentsActivity. The activity's disposables are new for each activity;
     * everything else comes from the application graph.
     */
    private static final class EnvironmentsSubcomponentImpl implements EnvironmentsSubcomponent {
        private final AppComponentImpl appComponent;

        private EnvironmentsSubcomponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(EnvironmentsActivity instance) {
            // Like every other activity injector, it sets the AndroidInjector first, so the
            // environment fragments can be injected through the map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            EnvironmentsActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
            EnvironmentsActivityMembersInjector.injectSdk(instance, appComponent.serviceNowProvider.get());
            EnvironmentsActivityMembersInjector.injectPinManager(instance, appComponent.pinManagerProvider.get());
            EnvironmentsActivityMembersInjector.injectOfflineModeController(instance, appComponent.offlineModeControllerProvider.get());
            EnvironmentsActivityMembersInjector.injectAnalyticsProvider(instance, appComponent.analyticsTrackerProvider);
            // The collection settings are read from the MAM privacy settings at injection.
            EnvironmentsActivityMembersInjector.injectMamHelper(instance, appComponent.collectionConfigProvider.get());
            EnvironmentsActivityMembersInjector.injectEnvironmentRepository(instance, appComponent.environmentRepositoryProvider.get());
            // The current environment is the demo environment built from resources.
            EnvironmentsActivityMembersInjector.injectCurrentEnvironment(instance, appComponent.demoEnvironmentProvider.get());
            EnvironmentsActivityMembersInjector.injectDisposables(instance, app.di3.CompositeDisposableFactory.provideCompositeDisposable());
            EnvironmentsActivityMembersInjector.injectConnectivityChecker(instance, appComponent.networkMonitorProvider.get());
            EnvironmentsActivityMembersInjector.injectErrorDialogs(instance, appComponent.errorDialogHelperProvider.get());
            EnvironmentsActivityMembersInjector.injectColorScheme(instance, appComponent.colorSchemeProvider.get());
            EnvironmentsActivityMembersInjector.injectActivityResultDelegate(instance, appComponent.activityServiceCallbacksProvider.get());
            EnvironmentsActivityMembersInjector.injectManagedLinkHandler(instance, appComponent.managedLinkHandlerProvider.get());
            EnvironmentsActivityMembersInjector.injectLinkRouter(instance, appComponent.linkRouterProvider.get());
            EnvironmentsActivityMembersInjector.injectEventLogger(instance, appComponent.performanceTraceLoggerProvider.get());
            EnvironmentsActivityMembersInjector.injectSnackbarHelper(instance, new app.activity.NotificationHelper());
            // The environment store is the shared AppPreferences.
            EnvironmentsActivityMembersInjector.injectEnvironmentStore(instance, appComponent.appPreferencesProvider.get());
        }
    }

    private static final class SSOReturnActivitySubcomponentFactory implements app.di3.SSOReturnActivitySubcomponent.Builder {
        private final AppComponentImpl appComponent;

        private SSOReturnActivitySubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<com.zennetec.mobilesky.ui.environments.SSOReturnActivity> create(
                com.zennetec.mobilesky.ui.environments.SSOReturnActivity arg0) {
            return instance -> {
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
                // A new launcher for each activity.
                app.errors.SSOReturnActivityMembersInjector.injectHelper(instance, new app.account.AuthIntentLauncher());
            };
        }
    }

    private static final class AddEnvironmentFragmentSubcomponentFactory implements AndroidInjector.Factory<AddEnvironmentFragment> {
        private final AppComponentImpl appComponent;

        private AddEnvironmentFragmentSubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<AddEnvironmentFragment> create(AddEnvironmentFragment arg0) {
            return instance -> {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
                // The add environment fragment gets a new error dialog helper and the shared trace
                // logger.
                AddEnvironmentFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
                AddEnvironmentFragment_MembersInjector.injectErrorDialogHelper(instance, appComponent.errorDialogHelperProvider.get());
                AddEnvironmentFragment_MembersInjector.injectPerformanceTraceLogger(instance, appComponent.performanceTraceLoggerProvider.get());
            };
        }
    }

    private static final class EnvironmentsListFragmentSubcomponentFactory implements AndroidInjector.Factory<EnvironmentsListFragment> {
        private final AppComponentImpl appComponent;

        private EnvironmentsListFragmentSubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<EnvironmentsListFragment> create(EnvironmentsListFragment arg0) {
            return instance -> {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
                // The environments list receives the SDK under the name sdkComponent.
                EnvironmentsListFragmentMembersInjector.injectSdkComponent(instance, appComponent.serviceNowProvider.get());
                EnvironmentsListFragmentMembersInjector.injectColorScheme(instance, appComponent.colorSchemeProvider.get());
                EnvironmentsListFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
            };
        }
    }

    private static final class TabsActivitySubcomponentFactory implements app.di3.TabsActivitySubcomponent.Builder {
        private final AppComponentImpl appComponent;

        private TabsActivitySubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity> create(
                com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity arg0) {
            // injectTabsActivity runs on the object passed to inject, not on the create argument.
            return appComponent::injectTabsActivity;
        }
    }

    /**
     * A new navigator for each activity: it shows the fragment of a stack entry in the activity's
     * container.
     */
    private com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator fragmentNavigator() {
        // A new navigator per activity, over a new ScreenFragmentFactory, a new document sink and
        // the analytics tracker.
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator fragmentNavigator =
                com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigatorFactory.newInstance();
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigatorInjector.injectDestinationFactory(fragmentNavigator,
                screenFragmentFactoryProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigatorInjector.injectDocumentSink(fragmentNavigator,
                documentSinkProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigatorInjector.injectAnalyticsProvider(fragmentNavigator,
                analyticsTrackerProvider);
        return fragmentNavigator;
    }

    /**
     * A new offline snackbar observer for each activity; it registers itself on the activity's
     * lifecycle.
     */
    private com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver offlineSnackbarObserver(
            androidx.appcompat.app.AppCompatActivity activity) {
        // The observer combines the offline manager, the offline controller, the network monitor
        // and server properties with new status snackbars. The snackbars share the scoped sync
        // manager, menu controller and snackbar state, but get their own sync view model.
        return new com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver(activity, offlineManagerProvider.get(),
                offlineModeControllerProvider.get(), networkMonitorProvider.get(), serverPropertiesProvider,
                new com.zennetec.mobilesky.ui.offline.OfflineStatusSnackbars(offlineBackgroundSyncManagerProvider.get(),
                        offlineModeControllerProvider.get(), offlineManagerProvider.get(),
                        dynamicMenuControllerProvider.get(),
                        offlineSyncViewModelProvider.get(),
                        downloadSnackbarStateProvider.get(), new com.zennetec.mobilesky.utils.NetworkHelper()));
    }

    /**
     * Injector of one TabsActivity. The lifecycle observers are built with the activity and
     * register themselves on it; the rest comes from the application graph.
     */
    private void injectTabsActivity(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity instance) {
        // The AndroidInjector goes in first, so the tab screens can be injected through the map.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider);
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectAppseePreferencesPresenter(instance,
                appseePreferencesPresenterProvider.get());
        // The cache management observer is built with this activity.
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectCacheManagementObserver(instance,
                com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserverFactory.newInstance(instance,
                        offlineCacheManagerProvider.get()));
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectScreenFragmentFactory(instance,
                screenFragmentFactoryProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectFragmentNavigator(instance, fragmentNavigator());
        // The permission facade here is built on the activity itself, not the application context
        // used elsewhere.
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectGeolocationInitializer(instance,
                new com.zennetec.mobilesky.ui.location.GeolocationInitializer(instance, geolocationPreferencesProvider.get(),
                        new app.config.PermissionDelegate(new app.config.PermissionFacade(instance)),
                        featureEnabledCheckProvider.get(), serviceNowProvider.get()));
        // A new UI rules observer over the resolved rules processor, with a new error handler.
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectMobileUiRulesObserver(instance,
                new com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver(instance, documentRulesProcessorProvider.get(),
                        new app.injection.UIRulesErrorHandler()));
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectNotificationAppseeTracker(instance,
                actionLauncherProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectNotificationManager(instance,
                notificationManagerProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectConnectivityMonitor(instance,
                offlineModeControllerProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectOfflineSnackbarObserver(instance,
                offlineSnackbarObserver(instance));
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectOutboxViewModel(instance,
                outboxViewModelProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectTracingHelper(instance,
                performanceTraceLoggerProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectPinManager(instance, pinManagerProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectNotificationRepository(instance,
                pushNotificationRepositoryProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectSecurityPolicyHolder(instance,
                securityPolicyProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectDestinationRouter(instance,
                new app.screen.DestinationRouter());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectColorScheme(instance, colorSchemeProvider.get());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectThemeHelper(instance,
                new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper());
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectViewModelFactory(instance, viewModelFactory());
        // The chat SDK is passed as a provider, so the activity asks the SDK for it when needed.
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectSdkProvider(instance, nowChatSdkProvider);
        // The cache primer gets a web view provider built on this activity and the scoped
        // LoadingViewModel that ComponentHolder also holds.
        com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectWebViewCachePrimer(instance,
                new com.zennetec.mobilesky.utils.WebViewCachePrimer(new app.module.ActivityWebViewProvider(instance),
                        apiVersionProvider.get(), loadingViewModelProvider.get()));
    }

    private static final class CreatePinActivitySubcomponentFactory implements app.di3.CreatePinActivitySubcomponent.Builder {
        private final AppComponentImpl appComponent;

        private CreatePinActivitySubcomponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity> create(
                com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity arg0) {
            return instance -> {
                // The PIN creation screen shares the PIN manager and the PIN preferences with the
                // lock and settings screens.
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
                com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectPinPreferences(instance,
                        appComponent.pinPreferencesProvider.get());
                com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectPinManager(instance,
                        appComponent.pinManagerProvider.get());
                com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectColorScheme(instance,
                        appComponent.colorSchemeProvider.get());
            };
        }
    }

    /**
     * The application is the only required input; build() fails without it.
     */
    private static final class Builder implements AppComponent.AppComponentBuilder {
        /**
         * The only input the Builder collects.
         */
        private Application application;

        @Override
        public Builder application(Application app) {
            // A null application fails at once with a NullPointerException.
            this.application = dagger.internal.Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when application() was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            // Fresh modules for every component built.
            return new AppComponentImpl(new AppModule(), new FirebaseModule(), application);
        }
    }

    /** The device's Android key store, or null where it has none (the key manager then offers no fingerprint). */
    private static java.security.KeyStore keyStoreOrNull() {
        try {
            // KeyStore.getInstance throws KeyStoreException, a GeneralSecurityException, when no
            // such store exists; this turns it into null.
            return java.security.KeyStore.getInstance("AndroidKeyStore");
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    private static javax.crypto.KeyGenerator keyGeneratorOrNull() {
        try {
            // NoSuchAlgorithmException and NoSuchProviderException are both
            // GeneralSecurityException, so either gives null.
            return javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    private static javax.crypto.Cipher cipherOrNull() {
        try {
            // NoSuchAlgorithmException and NoSuchPaddingException both give null here.
            return javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }
}
