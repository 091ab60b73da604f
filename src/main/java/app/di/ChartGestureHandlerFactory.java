package app.di;

import app.alp.LoadingViewModel;
import app.geolocation.GeolocationAlarmScheduler;
import app.geolocation.GeolocationSessionManager;
import app.push.ForegroundChatCanceller;
import app.screen.AppForegroundTracker;
import app.support.SessionStore;
import support.SupportHelper;

import com.google.firebase.c_2;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SessionController;
import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppVersionChecker;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.SdkClient;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.io.File;

import sh.a_2;

/**
 * Each get() builds a new ChartGestureHandler; this factory caches nothing.
 */
public final class ChartGestureHandlerFactory implements fg.e_2<ChartGestureHandler> {
    /**
     * Field names don't describe their types, e.g. cacheProvider supplies a SessionController.
     * Each field reaches ChartGestureHandler only by its position in the argument lists.
     */
    private final a_2<SdkClient> sdkProvider;
    private final a_2<SessionController> cacheProvider;
    private final a_2<LoadingViewModel> encoderProvider;
    private final a_2<SecurityPolicy> securityPolicyProvider;
    private final a_2<PinManager> pinManagerProvider;
    private final a_2<DeviceSecurityValidator> deviceValidatorProvider;
    private final a_2<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider;
    private final a_2<AppPreferences> preferencesProvider;
    private final a_2<EnvironmentRepository> repositoryProvider;
    private final a_2<EnvironmentModel> environmentProvider;
    private final a_2<File> fileProvider;
    private final a_2<OfflineModeController> sessionProvider;
    private final a_2<BundleCache> storageProvider;
    private final a_2<c_2> firebaseProvider;
    private final a_2<AppVersionChecker> networkProvider;
    private final a_2<GeolocationSessionManager> notificationProvider;
    private final a_2<GeolocationAlarmScheduler> dataProvider;
    private final a_2<AppForegroundTracker> crashProvider;
    private final a_2<ForegroundChatCanceller> tokenProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<ScreenNavigator> settingsProvider;
    private final a_2<SupportHelper> clientProvider;
    private final a_2<SessionStore> validatorProvider;

    /**
     * Only stores providers; no dependency is resolved until get().
     */
    public ChartGestureHandlerFactory(a_2<SdkClient> sdkProvider, a_2<SessionController> cacheProvider, a_2<LoadingViewModel> encoderProvider, a_2<SecurityPolicy> securityPolicyProvider, a_2<PinManager> pinManagerProvider, a_2<DeviceSecurityValidator> deviceValidatorProvider, a_2<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, a_2<AppPreferences> preferencesProvider, a_2<EnvironmentRepository> repositoryProvider, a_2<EnvironmentModel> environmentProvider, a_2<File> fileProvider, a_2<OfflineModeController> sessionProvider, a_2<BundleCache> storageProvider, a_2<c_2> firebaseProvider, a_2<AppVersionChecker> networkProvider, a_2<GeolocationSessionManager> notificationProvider, a_2<GeolocationAlarmScheduler> dataProvider, a_2<AppForegroundTracker> crashProvider, a_2<ForegroundChatCanceller> tokenProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ScreenNavigator> settingsProvider, a_2<SupportHelper> clientProvider, a_2<SessionStore> validatorProvider) {
        this.sdkProvider = sdkProvider;
        this.cacheProvider = cacheProvider;
        this.encoderProvider = encoderProvider;
        this.securityPolicyProvider = securityPolicyProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.deviceValidatorProvider = deviceValidatorProvider;
        this.lifecycleAnalyticsProvider = lifecycleAnalyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.environmentProvider = environmentProvider;
        this.fileProvider = fileProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.firebaseProvider = firebaseProvider;
        this.networkProvider = networkProvider;
        this.notificationProvider = notificationProvider;
        this.dataProvider = dataProvider;
        this.crashProvider = crashProvider;
        this.tokenProvider = tokenProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.validatorProvider = validatorProvider;
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same arguments in the
     * same order.
     */
    public static ChartGestureHandlerFactory create(a_2<SdkClient> sdkProvider, a_2<SessionController> cacheProvider, a_2<LoadingViewModel> encoderProvider, a_2<SecurityPolicy> securityPolicyProvider, a_2<PinManager> pinManagerProvider, a_2<DeviceSecurityValidator> deviceValidatorProvider, a_2<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, a_2<AppPreferences> preferencesProvider, a_2<EnvironmentRepository> repositoryProvider, a_2<EnvironmentModel> environmentProvider, a_2<File> fileProvider, a_2<OfflineModeController> sessionProvider, a_2<BundleCache> storageProvider, a_2<c_2> firebaseProvider, a_2<AppVersionChecker> networkProvider, a_2<GeolocationSessionManager> notificationProvider, a_2<GeolocationAlarmScheduler> dataProvider, a_2<AppForegroundTracker> crashProvider, a_2<ForegroundChatCanceller> tokenProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ScreenNavigator> settingsProvider, a_2<SupportHelper> clientProvider, a_2<SessionStore> validatorProvider) {
        return new ChartGestureHandlerFactory(sdkProvider, cacheProvider, encoderProvider, securityPolicyProvider, pinManagerProvider, deviceValidatorProvider, lifecycleAnalyticsProvider, preferencesProvider, repositoryProvider, environmentProvider, fileProvider, sessionProvider, storageProvider, firebaseProvider, networkProvider, notificationProvider, dataProvider, crashProvider, tokenProvider, featureFlagsProvider, settingsProvider, clientProvider, validatorProvider);
    }

    /**
     * Arguments go to ChartGestureHandler positionally. Any change to its constructor's order must
     * be mirrored here, in create, and in get().
     */
    public static ChartGestureHandler provide(SdkClient sdk, SessionController cache, LoadingViewModel encoder, SecurityPolicy securityPolicy, PinManager pinManager, DeviceSecurityValidator deviceValidator, ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences preferences, EnvironmentRepository repository, EnvironmentModel environment, File apiFactory, OfflineModeController session, BundleCache storage, c_2 firebase, AppVersionChecker networkMonitor, GeolocationSessionManager notification, GeolocationAlarmScheduler data, AppForegroundTracker crash, ForegroundChatCanceller token, FeatureFlags featureFlags, ScreenNavigator settings, SupportHelper client, SessionStore validator) {
        return new ChartGestureHandler(sdk, cache, encoder, securityPolicy, pinManager, deviceValidator, lifecycleAnalytics, preferences, repository, environment, apiFactory, session, storage, firebase, networkMonitor, notification, data, crash, token, featureFlags, settings, client, validator);
    }

    @Override
    public ChartGestureHandler get() {
        // Every call resolves all 23 providers, so whether a dependency is shared depends on its
        // own provider.
        return provide(sdkProvider.get(), cacheProvider.get(), encoderProvider.get(), securityPolicyProvider.get(), pinManagerProvider.get(), deviceValidatorProvider.get(), lifecycleAnalyticsProvider.get(), preferencesProvider.get(), repositoryProvider.get(), environmentProvider.get(), fileProvider.get(), sessionProvider.get(), storageProvider.get(), firebaseProvider.get(), networkProvider.get(), notificationProvider.get(), dataProvider.get(), crashProvider.get(), tokenProvider.get(), featureFlagsProvider.get(), settingsProvider.get(), clientProvider.get(), validatorProvider.get());
    }
}
