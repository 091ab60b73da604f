/*
 * Builds the legacy server form of a location parameter by passing the source id, the LOCATION
 * type and a single Location object, built from the source's longitude and latitude strings, to
 * the base constructor.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Legacy version of [LocationParamValue] in server representation */
class LegacyLocationServerParamValue :
    ServerParamValue<LegacyLocationServerParamValue.Location> {
    /**
     * Longitude comes before latitude in the constructor; both are strings, so swapped arguments
     * would silently transpose the coordinates.
     */
    class Location(longitude: String, latitude: String) : Serializable {

        @SerializedName("Latitude")
        internal var latitude: String = latitude

        @SerializedName("Longitude")
        internal var longitude: String = longitude
    }

    constructor(locationParamValue: LocationParamValue) :
        super(
            locationParamValue.id,
            ParamFieldModel.ParamType.LOCATION,
            Location(
                locationParamValue.location.longitude,
                locationParamValue.location.latitude
            )
        )
}
