/*
 * Keeps one active location tracker in step with its host's foreground state. start replaces any
 * running tracker with a fresh one from the provider, which begins updates when it is constructed.
 * It then builds a notification that opens GeolocationSettingsActivity and asks the host to enter
 * the foreground with it. stop tears down both. GeolocationTrackingService implements the host.
 */
package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Context;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;
import com.zennetec.requestor.mam.blackberry.R;

import javax.inject.Provider;

public class GeolocationTrackingManager {

    private TrackingHost host;
    private final ActivityNotificationBuilder notificationBuilder;
    private final Provider<ActiveLocationTracker> trackerProvider;

    private ActiveLocationTracker activeTracker;

    /**
     * The manager needs only a Context and the two foreground calls from whatever runs the
     * tracking.
     */
    public interface TrackingHost {
        void enterForeground(Notification notification);
        void leaveForeground();
        Context getContext();
    }

    GeolocationTrackingManager(TrackingHost host,
                              Provider<ActiveLocationTracker> tracker,
                              ActivityNotificationBuilder builder) {
        this.host = host;
        this.trackerProvider = tracker;
        this.notificationBuilder = builder;
        timber.log.Timber.d("Creating geolocation tracking manager");
    }

    public void start() {
        // Stopping the old tracker first keeps a repeated start from leaving two update streams
        // registered.
        if (activeTracker != null) {
            activeTracker.stopUpdates();
        }
        activeTracker = trackerProvider.get();
        Context context = host.getContext();
        Notification notification = notificationBuilder.buildNotification(
                context,
                GeolocationSettingsActivity.class,
                context.getString(R.string.geolocation_tracking),
                R.drawable.ic_notification
        );
        host.enterForeground(notification);
    }

    public void stop() {
        timber.log.Timber.d("De-initializing geolocation tracking");
        // Because of the null check and reset, a second stop only repeats leaveForeground.
        if (activeTracker != null) {
            activeTracker.stopUpdates();
            activeTracker = null;
        }
        host.leaveForeground();
    }
}
