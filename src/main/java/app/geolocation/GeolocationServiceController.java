package app.geolocation;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.location.GeolocationTrackingService;
import com.zennetec.sdk.properties.FeatureEnabledCheck;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.disposables.Disposable;
import javax.inject.Provider;
import logging.Logger;

/**
 * Starts and stops the geolocation tracking service based upon server properties events.
 */
public class GeolocationServiceController {
    /**
     * Null when the properties provider returned null, or after stopTracking has disposed it.
     */
    private Disposable subscription;
    private SkyNowApp app;
    private FeatureEnabledCheck trackingProperties;
    /**
     * Guards start and stop so each foreground start is matched by at most one stopService call.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    GeolocationServiceController(FeatureEnabledCheck trackingProperties, Provider<ServerPropertiesPreferences> serverProperties, SkyNowApp app) {
        this.trackingProperties = trackingProperties;
        this.app = app;

        /* Start or stop the tracking service when server properties change */
        if(serverProperties.get() != null) {
            // Errors from the change stream are only logged.
            subscription = serverProperties
                    .get()
                    .getChanges()
                    .subscribe(
                            propertyChanges -> onPropertiesChanged(propertyChanges), Logger::logError
                    );
        }

        /* Update tracking immediately */
        if(trackingProperties.isEnabled()) {
            // Starts right away instead of waiting for the first property change event.
            startService();
        }else {
            Logger.log("Not starting geolocation tracking since the server tracking property is false.");
        }
    }

    /* Handles server properties event */
    private void onPropertiesChanged(ServerPropertiesPreferences.PropertyChanges propertyChanges) {
        List<ServerPropertiesPreferences.PreferenceKey> propertyKeys = propertyChanges.keys;
        Logger.log("Handling geolocation properties changed event, changed properties: %s", propertyKeys);
        // A change to frequency or proximity forces a full restart so the service picks up the new
        // values.
        boolean trackingSettingsChanged = propertyKeys.contains(ServerPropertiesPreferences.PreferenceKey.LOCATION_FREQUENCY) ||
                propertyKeys.contains(ServerPropertiesPreferences.PreferenceKey.LOCATION_PROXIMITY);
        /* We may be running the service, but if a server frequency or proximity property has changed, take it down */
        if(trackingSettingsChanged) {
            Logger.log("Geolocation tracking properties changed, stopping geolocation service");
            // This stop resets the running flag, so the startService below will start the service
            // again.
            stopService();
        }
       /* Update the enabled state of the service */
        if(trackingProperties.isEnabled()) {
            Logger.log("Geolocation enabled by both user and server, attempting to start service");
            startService();
        } else {
            Logger.log("Geolocation disabled by either the user or server, attempting to stop service");
            stopService();
        }
    }

    /* Handle enabling of geolocation service */
    private void startService() {
        /* Notify the tracking service to start */
        Logger.log("Starting geolocation service");

        /* Start the tracking service if it's not already running */
        if(running.compareAndSet(false, true)) {
            Intent intent = new Intent(app, GeolocationTrackingService.class);
            // A foreground start is used because newer Android versions restrict background
            // service starts.
            ContextCompat.startForegroundService(app, intent);
        } else {
            Logger.log("Geolocation service is already running, not starting it");
        }
    }

    /* Handle disabling of geolocation service */
    private void stopService() {
        /* Notify the tracking service to stop */
        Logger.log("Stopping geolocation service");

        /* Stop the foreground service if its running */
        if(running.compareAndSet(true, false)) {
            Intent intent = new Intent(app, GeolocationTrackingService.class);
            app.stopService(intent);
        } else {
            Logger.log("Geolocation service is not running, not stopping it");
        }
    }

    /**
     * Stop listening for property events and stop the tracking service
     */
    public void stopTracking() {
        Logger.log("Stop messages received for the user tracked session");

        /* Stop listening for property events */
        if(subscription != null) {
            subscription.dispose();
            subscription = null;
        }

         /* Notify the tracking service to stop */
        stopService();
    }
}
