/*
 * Starts high-accuracy fused location updates as soon as it is constructed, and stops them on
 * request. The constructor reads the update interval and minimum displacement from the server
 * properties. It hands both, with a callback from the provider, to the FusedLocationProviderClient
 * on the main looper, and stopUpdates removes that same callback. A tracker streams fixes from
 * creation until stopUpdates, so restarting needs a new instance.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.Context;

import app.geolocation.GeolocationCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import javax.inject.Provider;

public class ActiveLocationTracker {

    private FusedLocationProviderClient locationClient;
    private GeolocationCallback callback;
    private Provider<GeolocationCallback> callbackProvider;

    ActiveLocationTracker(Provider<ServerPropertiesPreferences> settings,
                          FusedLocationProviderClient locationClient,
                          Provider<GeolocationCallback> callbackProvider,
                          Context context) {
        timber.log.Timber.d("Starting active geolocation tracking");
        this.locationClient = locationClient;
        this.callbackProvider = callbackProvider;
        // With no server properties nothing is requested, and callback stays null, so stopUpdates
        // does nothing.
        if (settings.get() != null) {
            requestUpdates(
                    context,
                    settings.get().getLocationFrequency(),
                    settings.get().getLocationProximity()

            );
        }
    }

    /**
     * Location permission is not checked here. It must already be granted before a tracker is
     * built, or the fused client rejects the request.
     */
    @SuppressLint("MissingPermission")
    private void requestUpdates(Context context, long frequency, long distance) {
        timber.log.Timber.d(
                "Requesting geolocation tracking updates, minimum frequency for location updates %s seconds" +
                        " and minimum displacement %s",
                frequency,
                distance
        );

        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // frequency is in seconds and the request takes milliseconds, so a frequency of 30 becomes
        // 30000.
        request.setInterval(frequency * 1000);
        request.setSmallestDisplacement(distance);

        timber.log.Timber.d("Calling framework to request geolocation updates");

        // The callback is kept in a field because removeLocationUpdates needs the same instance. A
        // null from the provider skips the request entirely.
        callback = callbackProvider.get();
        if (callback != null) {

            // Passing the main looper means location callbacks arrive on the main thread.
            locationClient.requestLocationUpdates(
                    request,
                    callback,
                    context.getMainLooper()
            );
        }
    }

    void stopUpdates() {
        timber.log.Timber.d("Stopping request for geolocation tracking updates from system service");
        if (callback != null) {
            locationClient.removeLocationUpdates(callback);
            // Clearing the field makes a second stopUpdates call do nothing.
            callback = null;
        }

    }
}
