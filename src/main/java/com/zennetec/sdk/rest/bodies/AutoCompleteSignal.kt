package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Only latitude and longitude are mutable and default to null, so a location can be attached after
 * construction.
 */
data class AutoCompleteSignal(
    @c_2("SearchConfigId")
    val searchConfigId: String?,
    @c_2("QueryTerm")
    val queryTerm: String,
    @c_2("SelectedQuery")
    val selectedQuery: String,
    @c_2("QueryType")
    val queryType: String,
    @c_2("ClickIndex")
    val clickIndex: Int,
    @c_2("Latitude")
    var latitude: Double? = null,
    @c_2("Longitude")
    var longitude: Double? = null
)
