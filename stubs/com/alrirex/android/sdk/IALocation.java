// A stand-in for the indoor-positioning SDK's IALocation (the SDK is not served by any registry), written from
// app/indoor/AlriRexLocationProvider: a position with its accuracy and, when known, its floor.
package com.alrirex.android.sdk;

import android.location.Location;

public class IALocation {
    private final Location location;
    private final int floorLevel;
    private final boolean hasFloorLevel;

    IALocation(Location location, int floorLevel, boolean hasFloorLevel) {
        this.location = new Location(location);
        this.floorLevel = floorLevel;
        this.hasFloorLevel = hasFloorLevel;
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

    public long getTime() {
        return location.getTime();
    }

    /** The floor number; 0 when hasFloorLevel() is false. */
    public int getFloorLevel() {
        return floorLevel;
    }

    public boolean hasFloorLevel() {
        return hasFloorLevel;
    }

    public Location toLocation() {
        return new Location(location);
    }
}
