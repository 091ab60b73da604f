/*
 * Gson-mapped JSON body for one autocomplete selection event.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are the only mutable fields and default to null, so they can be set after
 * construction.
 */
data class AutoCompleteSignal(
    @SerializedName("SearchConfigId")
    val searchConfigId: String?,
    @SerializedName("QueryTerm")
    val queryTerm: String,
    @SerializedName("SelectedQuery")
    val selectedQuery: String,
    @SerializedName("QueryType")
    val queryType: String,
    @SerializedName("ClickIndex")
    val clickIndex: Int,
    @SerializedName("Latitude")
    var latitude: Double? = null,
    @SerializedName("Longitude")
    var longitude: Double? = null
)
