/*
 * Analytics payload sent as JSON with a fixed category and instrumentation point, plus an event
 * and a sample map string that can still change after construction.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class GcfPostAnalyticBody(
    @SerializedName(value = "category")
    val category: String,
    @SerializedName(value = "instrumentationPoint")
    val instrumentationPoint: String,
    @SerializedName(value = "instrumentationEvent")
    var instrumentationEvent: String,
    @SerializedName(value = "gcfSampleMap")
    var gcfSampleMap: String,
)
