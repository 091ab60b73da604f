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
     * Field names don't describe their types, e.g. cacheProvider supplies a SessionController.
     * Each field reaches ComponentHolder only by its position in the argument lists.
     */
    private final Provider<ServiceNow> sdkProvider;
    private final Provider<SessionController> cacheProvider;
    private final Provider<LoadingViewModel> encoderProvider;
    private final Provider<SecurityPolicy> securityPolicyProvider;
    private final Provider<PinManager> pinManagerProvider;
    private final Provider<DeviceSecurityValidator> deviceValidatorProvider;
    private final Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<EnvironmentRepository> repositoryProvider;
    private final Provider<EnvironmentModel> environmentProvider;
    private final Provider<File> fileProvider;
    private final Provider<OfflineModeController> sessionProvider;
    private final Provider<BundleCache> storageProvider;
    private final Provider<FirebaseApp> firebaseProvider;
    private final Provider<AppVersionChecker> networkProvider;
    private final Provider<GeolocationSessionManager> notificationProvider;
    private final Provider<GeolocationAlarmScheduler> dataProvider;
    private final Provider<AppForegroundTracker> crashProvider;
    private final Provider<ForegroundChatCanceller> tokenProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<ScreenNavigator> settingsProvider;
    private final Provider<SupportTools> clientProvider;
    private final Provider<SessionStore> validatorProvider;

    /**
     * Only stores providers; no dependency is resolved until get().
     */
    public ComponentHolderFactory(Provider<ServiceNow> sdkProvider, Provider<SessionController> cacheProvider, Provider<LoadingViewModel> encoderProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidatorProvider, Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<EnvironmentRepository> repositoryProvider, Provider<EnvironmentModel> environmentProvider, Provider<File> fileProvider, Provider<OfflineModeController> sessionProvider, Provider<BundleCache> storageProvider, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionChecker> networkProvider, Provider<GeolocationSessionManager> notificationProvider, Provider<GeolocationAlarmScheduler> dataProvider, Provider<AppForegroundTracker> crashProvider, Provider<ForegroundChatCanceller> tokenProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ScreenNavigator> settingsProvider, Provider<SupportTools> clientProvider, Provider<SessionStore> validatorProvider) {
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
    public static ComponentHolderFactory create(Provider<ServiceNow> sdkProvider, Provider<SessionController> cacheProvider, Provider<LoadingViewModel> encoderProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidatorProvider, Provider<ApplicationLifecycleAnalytics> lifecycleAnalyticsProvider, Provider<AppPreferences> preferencesProvider, Provider<EnvironmentRepository> repositoryProvider, Provider<EnvironmentModel> environmentProvider, Provider<File> fileProvider, Provider<OfflineModeController> sessionProvider, Provider<BundleCache> storageProvider, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionChecker> networkProvider, Provider<GeolocationSessionManager> notificationProvider, Provider<GeolocationAlarmScheduler> dataProvider, Provider<AppForegroundTracker> crashProvider, Provider<ForegroundChatCanceller> tokenProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ScreenNavigator> settingsProvider, Provider<SupportTools> clientProvider, Provider<SessionStore> validatorProvider) {
        return new ComponentHolderFactory(sdkProvider, cacheProvider, encoderProvider, securityPolicyProvider, pinManagerProvider, deviceValidatorProvider, lifecycleAnalyticsProvider, preferencesProvider, repositoryProvider, environmentProvider, fileProvider, sessionProvider, storageProvider, firebaseProvider, networkProvider, notificationProvider, dataProvider, crashProvider, tokenProvider, featureFlagsProvider, settingsProvider, clientProvider, validatorProvider);
    }

    /**
     * Arguments go to ComponentHolder positionally. Any change to its constructor's order must
     * be mirrored here, in create, and in get().
     */
    public static ComponentHolder provide(ServiceNow sdk, SessionController cache, LoadingViewModel encoder, SecurityPolicy securityPolicy, PinManager pinManager, DeviceSecurityValidator deviceValidator, ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences preferences, EnvironmentRepository repository, EnvironmentModel environment, File apiFactory, OfflineModeController session, BundleCache storage, FirebaseApp firebase, AppVersionChecker networkMonitor, GeolocationSessionManager notification, GeolocationAlarmScheduler data, AppForegroundTracker crash, ForegroundChatCanceller token, FeatureFlags featureFlags, ScreenNavigator settings, SupportTools client, SessionStore validator) {
        return new ComponentHolder(sdk, cache, encoder, securityPolicy, pinManager, deviceValidator, lifecycleAnalytics, preferences, repository, environment, apiFactory, session, storage, firebase, networkMonitor, notification, data, crash, token, featureFlags, settings, client, validator);
    }

    @Override
    public ComponentHolder get() {
        // Every call resolves all 23 providers, so whether a dependency is shared depends on its
        // own provider.
        return provide(sdkProvider.get(), cacheProvider.get(), encoderProvider.get(), securityPolicyProvider.get(), pinManagerProvider.get(), deviceValidatorProvider.get(), lifecycleAnalyticsProvider.get(), preferencesProvider.get(), repositoryProvider.get(), environmentProvider.get(), fileProvider.get(), sessionProvider.get(), storageProvider.get(), firebaseProvider.get(), networkProvider.get(), notificationProvider.get(), dataProvider.get(), crashProvider.get(), tokenProvider.get(), featureFlagsProvider.get(), settingsProvider.get(), clientProvider.get(), validatorProvider.get());
    }
}
