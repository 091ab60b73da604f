/*
 * Static entry point that builds a GeolocationTrackingManager from its host, tracker provider and
 * notification builder. The manager starts nothing until its start method is called.
 */
package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public abstract class GeolocationTrackingManagerFactory implements Factory<GeolocationTrackingManager> {
    static public GeolocationTrackingManager create(
            GeolocationTrackingManager.TrackingHost host,
            Provider<ActiveLocationTracker> tracker,
            ActivityNotificationBuilder builder
    ) {
        return new GeolocationTrackingManager(host, tracker, builder);
    }
}
