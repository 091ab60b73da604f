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

    /** The floor number a position carries in its extras ("floor"); 0 for one that names none. */
    public int getFloorLevel() {
        return location.getExtras() != null ? location.getExtras().getInt("floor", 0) : 0;
    }
}
