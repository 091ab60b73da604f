/*
 * Keeps the application-wide objects passed to its constructor for as long as the holder lives,
 * and wires some of them up at two startup points. onAppCreate must run first, during application
 * creation. It creates the attachments directory, subscribes the session controller and the
 * loading view model's listener to the SDK, and puts the device security validator and the PIN
 * manager on the process lifecycle. injectApp runs later and has the version checker clear caches.
 * The remaining methods expose the user session cache and the offline state, both as LiveData and
 * as a current value.
 */
package di;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.alp.LoadingViewModel;
import app.di.FeatureFlags;
import app.di.ScreenNavigator;
import app.geolocation.GeolocationAlarmScheduler;
import app.geolocation.GeolocationSessionManager;
import app.push.ForegroundChatCanceller;
import app.screen.AppForegroundTracker;
import app.support.SessionStore;
import support.SupportTools;

import com.google.firebase.FirebaseApp;
import com.zennetec.mobilesky.BaseSkyNowApp;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SessionController;
import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppVersionChecker;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.io.File;

/**
 * Holds the app-wide objects the application injects once. Most of them start working as soon as
 * they are built (lifecycle callbacks, preference listeners, notification cancelling); holding
 * them here keeps them alive for the life of the process.
 */
public class ComponentHolder {
    private final ServiceNow sdk;
    private final SessionController sessionController;
    private final LoadingViewModel loadingViewModel;
    private final SecurityPolicy securityPolicy;
    private final PinManager pinManager;
    private final DeviceSecurityValidator deviceSecurityValidator;
    private final ApplicationLifecycleAnalytics lifecycleAnalytics;
    private final AppPreferences preferences;
    private final EnvironmentRepository environmentRepository;
    private final EnvironmentModel demoEnvironment;
    /**
     * mkdirs also creates any missing parent directories and does nothing if the directory already
     * exists.
     */
    private final File attachmentsDir;
    private final OfflineModeController offlineModeController;
    private final BundleCache userSession;
    private final FirebaseApp firebaseApp;
    private final AppVersionChecker appVersionChecker;
    private final GeolocationSessionManager geolocationSessionManager;
    private final GeolocationAlarmScheduler geolocationAlarmScheduler;
    private final AppForegroundTracker appForegroundTracker;
    private final ForegroundChatCanceller foregroundChatCanceller;
    private final FeatureFlags featureFlags;
    private final ScreenNavigator screenNavigator;
    private final SupportTools supportTools;
    private final SessionStore sessionStore;

    /**
     * Argument order is the one ComponentHolderFactory passes.
     */
    public ComponentHolder(ServiceNow sdk, SessionController sessionController,
            LoadingViewModel loadingViewModel, SecurityPolicy securityPolicy, PinManager pinManager,
            DeviceSecurityValidator deviceSecurityValidator,
            ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences preferences,
            EnvironmentRepository environmentRepository, EnvironmentModel demoEnvironment,
            File attachmentsDir, OfflineModeController offlineModeController,
            BundleCache userSession, FirebaseApp firebaseApp, AppVersionChecker appVersionChecker,
            GeolocationSessionManager geolocationSessionManager,
            GeolocationAlarmScheduler geolocationAlarmScheduler,
            AppForegroundTracker appForegroundTracker,
            ForegroundChatCanceller foregroundChatCanceller, FeatureFlags featureFlags,
            ScreenNavigator screenNavigator, SupportTools supportTools,
            SessionStore sessionStore) {
        // Only stores references; no wiring happens until onAppCreate.
        this.sdk = sdk;
        this.sessionController = sessionController;
        this.loadingViewModel = loadingViewModel;
        this.securityPolicy = securityPolicy;
        this.pinManager = pinManager;
        this.deviceSecurityValidator = deviceSecurityValidator;
        this.lifecycleAnalytics = lifecycleAnalytics;
        this.preferences = preferences;
        this.environmentRepository = environmentRepository;
        this.demoEnvironment = demoEnvironment;
        this.attachmentsDir = attachmentsDir;
        this.offlineModeController = offlineModeController;
        this.userSession = userSession;
        this.firebaseApp = firebaseApp;
        this.appVersionChecker = appVersionChecker;
        this.geolocationSessionManager = geolocationSessionManager;
        this.geolocationAlarmScheduler = geolocationAlarmScheduler;
        this.appForegroundTracker = appForegroundTracker;
        this.foregroundChatCanceller = foregroundChatCanceller;
        this.featureFlags = featureFlags;
        this.screenNavigator = screenNavigator;
        this.supportTools = supportTools;
        this.sessionStore = sessionStore;
    }

    /**
     * Runs from Application.onCreate, right after the application was injected: the SDK session
     * events reach the session controller and the loading state, and the device checks and the PIN
     * lock follow the process lifecycle.
     */
    public void onAppCreate(BaseSkyNowApp app) {
        // the directory picked and captured files are copied into before their upload
        attachmentsDir.mkdirs();
        // Both listeners go onto the same SDK instance, and nothing in this method guards against
        // a second call.
        sdk.addListener(sessionController);
        sdk.addListener(loadingViewModel.getListener());
        // ProcessLifecycleOwner reports the app as a whole entering or leaving the foreground, so
        // these observers follow app-level transitions rather than single activities. addObserver
        // must run on the main thread, which application creation satisfies.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(deviceSecurityValidator);
        // A LifecycleRegistry delivers upward events to observers in the order they were added and
        // downward events in reverse. So the validator hears ON_START before the PIN manager, and
        // hears ON_STOP after it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(pinManager);
    }

    /**
     * Runs once the device management container is ready (EnvironmentsActivity.onMamReady), so
     * the caches it clears are readable.
     */
    public void injectApp(BaseSkyNowApp app) {
        // The version comparison and the clearing both happen inside the checker; this holder only
        // picks the moment.
        appVersionChecker.clearCacheIfVersionChanged();
    }

    /**
     * Returns the same cache instance on every call, so all callers share its state.
     */
    public BundleCache getUserSession() {
        return userSession;
    }

    /**
     * The LiveData comes straight from the controller, so observers follow the same state that
     * isOffline samples.
     */
    public LiveData<Boolean> getOfflineLiveData() {
        return offlineModeController.getOfflineState();
    }

    /**
     * A snapshot for code that cannot observe. It can change right after it is read, so UI that
     * must track the state should observe getOfflineLiveData.
     */
    public boolean isOffline() {
        return offlineModeController.isOfflineValue();
    }
}
