// A stand-in for the indoor-positioning SDK's IALocationManager (the SDK is not served by any registry), written
// from app/indoor/AlriRexLocationManagerFactory and AlriRexLocationProvider. The SDK positions indoors from
// radio scans, sensors and its cloud service, which are outside; this one passes on the device's own GPS and
// network positions (with the floor a position names in its extras), and reports a provider that cannot be used
// as out of service.
package com.alrirex.android.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IALocationManager {
    public static final int STATUS_OUT_OF_SERVICE = 0;
    public static final int STATUS_TEMPORARILY_UNAVAILABLE = 1;
    public static final int STATUS_AVAILABLE = 2;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<IALocationListener, LocationListener> listeners = new HashMap<>();

    private IALocationManager(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The SDK keys and the cache storage serve the outside service, which this stand-in does not use. */
    public static IALocationManager create(Context context, Bundle extras, AlriRexStorage storage) {
        return new IALocationManager(context);
    }

    public boolean requestLocationUpdates(IALocationRequest request, IALocationListener listener) {
        if (request == null || listener == null) {
            throw new IllegalArgumentException("request and listener must not be null");
        }
        removeLocationUpdates(listener);
        long minTime = Math.max(0L, request.getFastestInterval());
        float minDistance = Math.max(0f, request.getSmallestDisplacement());
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new IALocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusChanged(provider, STATUS_AVAILABLE, null);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusChanged(provider, STATUS_OUT_OF_SERVICE, null);
            }
        };
        boolean requested = false;
        if (locationManager != null) {
            for (String provider : PROVIDERS) {
                try {
                    if (locationManager.getAllProviders().contains(provider)) {
                        locationManager.requestLocationUpdates(provider, minTime, minDistance, platformListener,
                                Looper.getMainLooper());
                        requested = true;
                    }
                } catch (SecurityException e) {
                    // No location permission for this provider.
                    listener.onStatusChanged(provider, STATUS_OUT_OF_SERVICE, null);
                }
            }
        }
        if (requested) {
            listeners.put(listener, platformListener);
        }
        return requested;
    }

    public boolean removeLocationUpdates(IALocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener == null || locationManager == null) {
            return false;
        }
        locationManager.removeUpdates(platformListener);
        return true;
    }
}
