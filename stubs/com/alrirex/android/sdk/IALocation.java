// A stand-in for the indoor-positioning SDK's IALocation (the SDK is not served by any registry), written from
// app/indoor/AlriRexLocationProvider: a position with its accuracy and, when known, its floor.
package com.alrirex.android.sdk;

import android.location.Location;

public class IALocation {
    private final Location location;

    IALocation(Location location) {
        this.location = new Location(location);
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    /** The floor number; platform positions carry no floor, so 0. */
    public int getFloorLevel() {
        return 0;
    }
}
