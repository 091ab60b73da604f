/*
 * Holds one location sample. Its timestamp is the primary key of the Locations table, so two
 * samples with the same timestamp cannot both be kept.
 */
package com.zennetec.mobilesky.database.entities;

/**
 * A recorded device location waiting to be posted: time (epoch milliseconds, the key) and
 * coordinates.
 */
public class LocationEntity {
    public Long timestamp;

    public Double latitude;

    public Double longitude;

    public LocationEntity() {
    }

    public LocationEntity(Long timestamp, Double latitude, Double longitude) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
