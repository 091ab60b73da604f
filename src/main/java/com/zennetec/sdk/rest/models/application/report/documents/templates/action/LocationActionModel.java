/*
 * Action model wrapping a Location. Its equality and hash add the location to the base action's
 * fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.Location;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LocationActionModel extends BaseActionModel {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LocationActionModel that = (LocationActionModel) o;
        return Objects.equals(location, that.location);
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), location);
    }

    @SerializedName("Location")
    Location location;

    @Override
    public boolean isEmpty() {
        // The action is empty when there is no location, or when the location has neither
        // coordinates nor an address. Coordinates with an address of "" still count as not empty.
        return location == null || (location.getCoordinates() == null && TextUtils.isEmpty(location.getAddress()));
    }
}
