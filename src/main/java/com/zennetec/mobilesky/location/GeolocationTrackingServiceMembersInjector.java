/*
 * Assigns the service's package-private manager field; it must be set before onStartCommand or
 * onDestroy use it.
 */
package com.zennetec.mobilesky.location;

import dagger.MembersInjector;

public abstract class GeolocationTrackingServiceMembersInjector implements MembersInjector<GeolocationTrackingService> {
    public static void injectManager(
            GeolocationTrackingService instance,
            GeolocationTrackingManager manager
    ) {
        instance.manager = manager;
    }
}
