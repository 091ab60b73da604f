/*
 * Server form of a location parameter: the constructor forwards the source id, the LOCATION type
 * and the source's encryption table, field and context to the base class, with the coordinates as
 * a one-element Location list.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * [LocationParamValue] in server representation
 *
 */
class LocationServerParamValue : ServerParamValue<List<LocationServerParamValue.Location>> {
    class Location(longitude: String, latitude: String) : Serializable {

        @SerializedName("Longitude")
        internal var longitude: String = longitude

        @SerializedName("Latitude")
        internal var latitude: String = latitude
    }

    constructor(locationParamValue: LocationParamValue) : super(
        locationParamValue.id,
        ParamFieldModel.ParamType.LOCATION,
        locationParamValue.encryptionTable,
        locationParamValue.encryptionField,
        locationParamValue.encryptionContext,
        locationParamValue.location?.let {
            // A null source location gives a null value, not an empty list.
            listOf(Location(it.longitude, it.latitude)) })
}
