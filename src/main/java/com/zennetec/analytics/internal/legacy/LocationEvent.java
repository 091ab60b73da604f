/*
 * Immutable value for one location fix, with latitude and longitude as doubles and accuracy and
 * altitude as floats, all fixed at construction. No range is checked, so any value, NaN included,
 * is kept as given.
 */
package com.zennetec.analytics.internal.legacy;

public final class LocationEvent {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float altitude;

    public LocationEvent(double latitude, double longitude, float accuracy, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAltitude() {
        return altitude;
    }
}
