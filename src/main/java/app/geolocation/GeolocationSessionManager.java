package app.geolocation;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.SharedPreferences;

import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.config.PermissionFacade;
import app.main.NoOpCallbacks;
import app.support.RepeatingAlarmScheduler;
import io.reactivex.rxjava3.core.Completable;
import javax.inject.Provider;

import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * Manages geolocation tracking sessions based upon user changes to the tracking settings and
 * the login state.
 */
public class GeolocationSessionManager implements NoOpCallbacks {
    /**
     * Null whenever no user-enabled session is active; hasTrackingSession depends on this.
     */
    private GeolocationServiceController trackingSession;
    private final RepeatingAlarmScheduler alarmScheduler;
    private PendingIntent pendingIntent;
    private ServerPropertiesPreferences properties;
    /**
     * A provider is used so each start gets a new controller, which starts the service in its own
     * constructor.
     */
    private Provider<GeolocationServiceController> sessionProvider;
    private final GeolocationPreferences preferences;
    private Provider<ServerPropertiesPreferences> propertiesProvider;

    /**
     * The manager registers itself with the SDK, so login state callbacks arrive without any
     * further wiring.
     */
    GeolocationSessionManager(ServiceNow sdk, Provider<GeolocationServiceController> sessionProvider, GeolocationPreferences preferences, RepeatingAlarmScheduler alarmScheduler, PermissionFacade environment, Provider<ServerPropertiesPreferences> propertiesProvider, PendingIntent pendingIntent) {
        this.sessionProvider = sessionProvider;
        this.preferences = preferences;
        this.alarmScheduler = alarmScheduler;
        this.pendingIntent = pendingIntent;
        this.propertiesProvider = propertiesProvider;

        /* Register for SDK events */
        sdk.addListener(this);

        /* If tracking was enabled but location permissions are missing, reset the tracking settings */
        boolean resetTrackingSettings = preferences.isTrackingEnabled() && !environment.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS);
        // Clearing the stop time as well keeps a stale alarm from being restored for a session
        // that can no longer run.
        if (resetTrackingSettings) {
            preferences.setTrackingEnabled(false);
            preferences.setStopTime(0);
        }
    }

    /* Stops the geolocation tracking session */
    private void stopTrackingSession() {
        Logger.log("Geolocation disable intention detected");
        // Nulling the reference afterwards makes a repeated stop a no-op.
        if (trackingSession != null) {
            trackingSession.stopTracking();
            trackingSession = null;
        }
    }

    /* Starts a geolocation tracking session */
    private void startTrackingSession() {
        Logger.log("Geolocation starting a user enabled tracking session");
        // Calling this while a session exists replaces the reference without stopping the old
        // controller, so callers check first or stop first.
        trackingSession = sessionProvider.get();
    }

    /* Check if a tracking session is running */
    private boolean hasTrackingSession() {
       return trackingSession != null;
    }

    @Override
    public void saveCredentials(String server, boolean isSsoEnabled, String code, String username,
                                String password) {
        /* No-op */
    }

    /* Tears down the current session and starts a new one if requested */
    @SuppressLint("CheckResult")
    @Override
    public void onResult(boolean isSsoEnabled) {
        // The old session, alarm and listener are always torn down first; onLoggedIn then rebuilds
        // them only for SSO environments.
        Logger.log("Geolocation onEnvironmentChanged");
        onPendingLogout();
        if (isSsoEnabled) {
            reload();
        }
    }

    /**
     * Any auth state query tears tracking down before reporting completion, whatever
     * isAboutToLogin is.
     */
    @Override
    public Completable getAuthState(boolean isAboutToLogin) {
        onPendingLogout();
        return Completable.complete();
    }

    /* Starts tracking and the repeating location alarm after login */
    @Override
    public void reload() {
        Logger.log("Geolocation onLoggedIn");

        /* Start tracking if there's an enabled session */
        if(preferences.isTrackingEnabled()) {
            startTrackingSession();
        }

        /* Store a reference to the server properties */
        properties = propertiesProvider.get();

        /* Get the period after which location fixes are taken */
        long intervalMillis = TimeUnit.SECONDS.toMillis(properties.getLocationFrequency());

        /* Delay the first run by half the interval, but at least two seconds */
        long firstRunDelayMs = System.currentTimeMillis() + Math.max(2000L, Math.round(intervalMillis / 2.0));

        /* Start an alarm that broadcasts tracking intents to retrieve geolocation fixes, at least ten seconds apart */
        long trackingIntervalMs = Math.max(intervalMillis, 10000L);
        alarmScheduler.scheduleRepeating(firstRunDelayMs, trackingIntervalMs, pendingIntent);
        // The listener is added only after login, so preference changes made while logged out
        // start no session.
        preferences.addPreferenceListener(preferenceListener);
    }

    /**
     *Geolocation service and session teardown
     */
    public void onPendingLogout() {
        Logger.log("Geolocation onPendingLogout");
        /* Cleanup and set any state if the session ended */
        if(hasTrackingSession()) {
            stopTrackingSession();
        }
        // The repeating fix alarm is cancelled even when no user session exists, since onLoggedIn
        // schedules it regardless.
        alarmScheduler.cancelRepeating(pendingIntent);

        /* Remove any preference listeners */
        preferences.removePreferenceListener(preferenceListener);
    }

    @Override
    public void refresh() {
    }

    /* Preference listener is responsible for handling whether/when to start/stop tracking sessions
    based upon user changes to the tracking settings */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // Only the user-enabled key matters here; duration and stop time are handled by
            // GeolocationAlarmScheduler.
            if(key.equals(GeolocationPreferences.TRACKING_ENABLED_BY_USER_KEY)) {
                /* Get the new enabled state from shared prefs */
                boolean isTrackingEnabled = preferences.isTrackingEnabled();
                Logger.log("Geolocation user enabled preference change %s", isTrackingEnabled);
                /* If tracking has been enabled, start a tracking session */
                if(isTrackingEnabled) {
                    // Enabling again while a session runs replaces the reference without stopping
                    // the previous controller.
                    startTrackingSession();
                /* If tracking was disabled, stop the geolocation tracking session */
                } else {
                    stopTrackingSession();
                }
            }
        }
    };
}
