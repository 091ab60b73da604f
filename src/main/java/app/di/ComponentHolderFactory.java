/*
 * Turns 23 providers into ComponentHolder instances. The constructor and create only store the
 * providers. get() resolves every provider and hands the values to provide, which calls the
 * ComponentHolder constructor with the same arguments in the same order. AppComponentImpl wraps
 * this factory in DoubleCheck.provider, so in the running app get() runs once, on first use.
 * Arguments flow purely by position, so an added, removed or reordered dependency must change the
 * fields, the constructor, create, provide, get and ComponentHolder's constructor together.
 */
package app.di;

import app.alp.LoadingViewModel;
import di.ComponentHolder;
import app.geolocation.GeolocationAlarmScheduler;
import app.geolocation.GeolocationSessionManager;
import app.push.ForegroundChatCanceller;
import app.screen.AppForegroundTracker;
import app.support.SessionStore;
import support.SupportTools;

import com.google.firebase.FirebaseApp;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SessionController;
import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppVersionChecker;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.io.File;

import javax.inject.Provider;

/**
 * Each get() builds a new ComponentHolder; this factory caches nothing.
 */
public final class ComponentHolderFactory implements dagger.internal.Factory<ComponentHolder> {
    /**
     * Each field reaches ComponentHolder only by its position in the argument lists.
     */
    private final Provider<ServiceNow> sdkProvider;
    /**
     * AppComponentImpl passes its scoped SessionController provider, so the holder shares the
     * controller that reacts to the SDK's session events.
     */
    private final Provider<SessionController> sessionControllerProvider;
    /**
     * AppComponentImpl's LoadingViewModel provider is scoped, so the holder and the web view cache
     * primer of each TabsActivity get the same object.
     */
    private final Provider<LoadingViewModel> loadingViewModelProvider;
    /**
     * The security policy provider is scoped in AppComponentImpl, so the holder's instance is the
     * one injected into the activities.
     */
    private final Provider<SecurityPolicy> securityPolicyProvider;
    private final Provider<PinManager> pinManagerProvider;
    private final Provider<DeviceSecurityValidator> deviceValidatorProvider;
    private final Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<EnvironmentRepository> repositoryProvider;
    /**
     * AppComponentImpl fills this with its demo environment provider, which reads the environment
     * from resources on each get.
     */
    private final Provider<EnvironmentModel> environmentProvider;
    /**
     * provide names this parameter apiFactory, but AppComponentImpl passes its attachments
     * directory provider into this position.
     */
    private final Provider<File> fileProvider;
    private final Provider<OfflineModeController> offlineModeControllerProvider;
    /**
     * The BundleCache is scoped in AppComponentImpl. It shares one BlobCache with the
     * ParcelableCache given to other objects.
     */
    private final Provider<BundleCache> bundleCacheProvider;
    private final Provider<FirebaseApp> firebaseProvider;
    private final Provider<AppVersionChecker> appVersionCheckerProvider;
    private final Provider<GeolocationSessionManager> geolocationSessionManagerProvider;
    private final Provider<GeolocationAlarmScheduler> geolocationAlarmSchedulerProvider;
    /**
     * The foreground tracker is scoped, so the holder and the push service's presenter observe the
     * same tracker.
     */
    private final Provider<AppForegroundTracker> appForegroundTrackerProvider;
    private final Provider<ForegroundChatCanceller> foregroundChatCancellerProvider;
    /**
     * FeatureFlags and ScreenNavigator sit in this package, so they need no import.
     * AppComponentImpl supplies them from FeatureFlagsFactory.getInstance() and
     * SettingsFactory.getInstance().
     */
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<ScreenNavigator> screenNavigatorProvider;
    /**
     * AppComponentImpl creates this provider from AppModule_CreateSupportToolsFactory.
     */
    private final Provider<SupportTools> supportToolsProvider;
    /**
     * The session store provider is scoped in AppComponentImpl and also goes to the SDK, so both
     * hold the same store.
     */
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Only stores providers; no dependency is resolved until get().
     */
    public ComponentHolderFactory(Provider<ServiceNow> sdkProvider, Provider<SessionController> sessionControllerProvider, Provider<LoadingViewModel> loadingViewModelProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidatorProvider, Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<EnvironmentRepository> repositoryProvider, Provider<EnvironmentModel> environmentProvider, Provider<File> fileProvider, Provider<OfflineModeController> offlineModeControllerProvider, Provider<BundleCache> bundleCacheProvider, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionChecker> appVersionCheckerProvider, Provider<GeolocationSessionManager> geolocationSessionManagerProvider, Provider<GeolocationAlarmScheduler> geolocationAlarmSchedulerProvider, Provider<AppForegroundTracker> appForegroundTrackerProvider, Provider<ForegroundChatCanceller> foregroundChatCancellerProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<SupportTools> supportToolsProvider, Provider<SessionStore> sessionStoreProvider) {
        // Nothing is resolved while storing. That matters because several providers, the SDK
        // provider among them, are DelegateFactory instances in AppComponentImpl: calling get() on
        // one before its delegate is set throws.
        this.sdkProvider = sdkProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.loadingViewModelProvider = loadingViewModelProvider;
        this.securityPolicyProvider = securityPolicyProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.deviceValidatorProvider = deviceValidatorProvider;
        this.lifecycleAnalyticsProvider = lifecycleAnalyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.environmentProvider = environmentProvider;
        this.fileProvider = fileProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
        this.bundleCacheProvider = bundleCacheProvider;
        this.firebaseProvider = firebaseProvider;
        this.appVersionCheckerProvider = appVersionCheckerProvider;
        this.geolocationSessionManagerProvider = geolocationSessionManagerProvider;
        this.geolocationAlarmSchedulerProvider = geolocationAlarmSchedulerProvider;
        this.appForegroundTrackerProvider = appForegroundTrackerProvider;
        this.foregroundChatCancellerProvider = foregroundChatCancellerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.screenNavigatorProvider = screenNavigatorProvider;
        this.supportToolsProvider = supportToolsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same arguments in the
     * same order.
     */
    public static ComponentHolderFactory create(Provider<ServiceNow> sdkProvider, Provider<SessionController> sessionControllerProvider, Provider<LoadingViewModel> loadingViewModelProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidatorProvider, Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<EnvironmentRepository> repositoryProvider, Provider<EnvironmentModel> environmentProvider, Provider<File> fileProvider, Provider<OfflineModeController> offlineModeControllerProvider, Provider<BundleCache> bundleCacheProvider, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionChecker> appVersionCheckerProvider, Provider<GeolocationSessionManager> geolocationSessionManagerProvider, Provider<GeolocationAlarmScheduler> geolocationAlarmSchedulerProvider, Provider<AppForegroundTracker> appForegroundTrackerProvider, Provider<ForegroundChatCanceller> foregroundChatCancellerProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<SupportTools> supportToolsProvider, Provider<SessionStore> sessionStoreProvider) {
        // AppComponentImpl uses this entry point when it wires the holder.
        return new ComponentHolderFactory(sdkProvider, sessionControllerProvider, loadingViewModelProvider, securityPolicyProvider, pinManagerProvider, deviceValidatorProvider, lifecycleAnalyticsProvider, preferencesProvider, repositoryProvider, environmentProvider, fileProvider, offlineModeControllerProvider, bundleCacheProvider, firebaseProvider, appVersionCheckerProvider, geolocationSessionManagerProvider, geolocationAlarmSchedulerProvider, appForegroundTrackerProvider, foregroundChatCancellerProvider, featureFlagsProvider, screenNavigatorProvider, supportToolsProvider, sessionStoreProvider);
    }

    /**
     * Arguments go to ComponentHolder positionally. Any change to its constructor's order must
     * be mirrored here, in create, and in get().
     */
    public static ComponentHolder provide(ServiceNow sdk, SessionController sessionController, LoadingViewModel loadingViewModel, SecurityPolicy securityPolicy, PinManager pinManager, DeviceSecurityValidator deviceValidator, ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences preferences, EnvironmentRepository repository, EnvironmentModel environment, File apiFactory, OfflineModeController offlineModeController, BundleCache bundleCache, FirebaseApp firebase, AppVersionChecker appVersionChecker, GeolocationSessionManager geolocationSessionManager, GeolocationAlarmScheduler geolocationAlarmScheduler, AppForegroundTracker appForegroundTracker, ForegroundChatCanceller foregroundChatCanceller, FeatureFlags featureFlags, ScreenNavigator screenNavigator, SupportTools supportTools, SessionStore sessionStore) {
        // This is the only place the values meet ComponentHolder's constructor. An argument placed
        // at the wrong position still compiles only when the two types happen to match.
        return new ComponentHolder(sdk, sessionController, loadingViewModel, securityPolicy, pinManager, deviceValidator, lifecycleAnalytics, preferences, repository, environment, apiFactory, offlineModeController, bundleCache, firebase, appVersionChecker, geolocationSessionManager, geolocationAlarmScheduler, appForegroundTracker, foregroundChatCanceller, featureFlags, screenNavigator, supportTools, sessionStore);
    }

    /**
     * DoubleCheck in AppComponentImpl caches the result of this method; nothing here remembers an
     * earlier holder.
     */
    @Override
    public ComponentHolder get() {
        // Every call resolves all 23 providers, so whether a dependency is shared depends on its
        // own provider.
        return provide(sdkProvider.get(), sessionControllerProvider.get(), loadingViewModelProvider.get(), securityPolicyProvider.get(), pinManagerProvider.get(), deviceValidatorProvider.get(), lifecycleAnalyticsProvider.get(), preferencesProvider.get(), repositoryProvider.get(), environmentProvider.get(), fileProvider.get(), offlineModeControllerProvider.get(), bundleCacheProvider.get(), firebaseProvider.get(), appVersionCheckerProvider.get(), geolocationSessionManagerProvider.get(), geolocationAlarmSchedulerProvider.get(), appForegroundTrackerProvider.get(), foregroundChatCancellerProvider.get(), featureFlagsProvider.get(), screenNavigatorProvider.get(), supportToolsProvider.get(), sessionStoreProvider.get());
    }
}
