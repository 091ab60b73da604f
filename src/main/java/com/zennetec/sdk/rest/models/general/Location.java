/*
 * Gson-mapped location made of an address string and a nested Coordinates pair, compared by value.
 * Coordinates starts as 0,0 so a fresh Location never has null coordinates, and
 * Location$$Parcelable overwrites both fields when restoring from a parcel.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Model Class representation of Location.
 * */
public class Location {

    @SerializedName("Address")
    String address;
    @SerializedName("Coordinates")
    Coordinates coordinates = new Coordinates();

    public Location() {

    }

    public String getAddress() {
        return address;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a Location subclass compare equal, unlike Coordinates, which checks
        // getClass.
        if (!(o instanceof Location)) return false;
        Location location = (Location) o;
        return Objects.equals(address, location.address) &&
                Objects.equals(coordinates, location.coordinates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, coordinates);
    }

    public static class Coordinates {
        @SerializedName("Longitude")
        double longitude;
        @SerializedName("Latitude")
        double latitude;

        public Coordinates() {

        }

        /**
         * Takes longitude before latitude, the reverse of the order the parcel wrapper writes
         * them.
         */
        public Coordinates(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude  = latitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Coordinates that = (Coordinates) o;
            // Double.compare makes NaN equal to NaN but 0.0 unequal to -0.0, which matches the
            // boxed Double hashing in hashCode.
            return Double.compare(that.longitude, longitude) == 0 &&
                    Double.compare(that.latitude, latitude) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(longitude, latitude);
        }
    }
}
