/*
 * Holds a location report parameter as a Location whose longitude and latitude are stored as
 * strings. The numeric constructors convert doubles with Double.toString, so 12.5 becomes "12.5".
 * A value is empty when it has no Location or when either coordinate string is null or empty.
 * toString prints both coordinates, using empty strings when there is no Location.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class LocationParamValue extends ParamValue<LocationParamValue.Location> {

    /**
     * Parameters come in the order longitude, then latitude, matching the Location constructor.
     */
    public LocationParamValue(String paramName, double longitude, double latitude) {
        super(paramName);
        value = new Location(Double.toString(longitude), Double.toString(latitude));
    }

    public LocationParamValue(String paramName, Location value) {
        super(paramName);
        this.value = value;
    }

    public LocationParamValue(ParamFieldModel field) {
        super(field);
    }

    public LocationParamValue(ParamFieldModel field, double longitude, double latitude) {
        super(field);
        value = new Location(Double.toString(longitude), Double.toString(latitude));
    }

    /**
     * Package-private constructor used by LocationParamValue$$Parcelable.read, which then fills
     * the fields directly.
     */
    LocationParamValue() {
        super();
    }

    private LocationParamValue(LocationParamValue source) {
        super(source);
    }

    @Override
    public LocationParamValue clone() {
        // Copies through the private copy constructor, which only passes the source to
        // ParamValue's copy constructor.
        return new LocationParamValue(this);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.LOCATION;
    }

    public Location getLocation() {
        return value;
    }

    @Override
    public boolean isEmpty() {
        return (value == null)
                || value.isEmpty();
    }

    @Override
    public String toString() {
        String longitude = "";
        String latitude = "";

        if (value != null) {
            longitude = value.getLongitude();
        }

        if (value != null) {
            latitude = value.getLatitude();
        }

        // With longitude "30.5" and latitude "50.4" this gives "Longitude: 30.5, Latitude 50.4".
        return String.format(Locale.getDefault(), "Longitude: %s, Latitude %s", longitude, latitude);
    }

    /**
     * Serializable pair of coordinate strings; the SerializedName annotations give Gson the JSON
     * keys "Longitude" and "Latitude".
     */
    public static class Location implements Serializable {

        @SerializedName("Longitude")
        String longitude;

        @SerializedName("Latitude")
        String latitude;

        public Location() {}

        public Location(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public boolean equals(Object another) {
            if (this == another) {
                return true;
            }

            // Because of the getClass comparison, a subclass instance is never equal to a plain
            // Location.
            if (another == null || getClass() != another.getClass()) {
                return false;
            }

            Location location = (Location) another;
            // Two Locations are equal when both strings match, nulls included; hashCode uses the
            // same two fields, so equal objects get equal hashes.
            return Objects.equals(longitude, location.longitude)
                    && Objects.equals(latitude, location.latitude);
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        @Override
        public int hashCode() {
            return Objects.hash(longitude, latitude);
        }

        /**
         * True when either coordinate is null or "", so a Location with only one coordinate still
         * counts as empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(longitude)
                    || TextUtils.isEmpty(latitude);
        }
    }
}
