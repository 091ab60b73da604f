/*
 * Holds the analytics settings that Gson reads from JSON. Each field is mapped to its capitalised
 * JSON key, and every field is nullable, so a JSON object without a key still parses.
 */
package com.zennetec.sdk.properties

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements

data class AnalyticsProperties(
    @SerializedName("AnalyticsEnabled") val isAnalyticsEnabled: Boolean? = false,
    @SerializedName("EndpointUrl") val endpointUrl: String? = null,
    @SerializedName("ApiKey") val apiKey: String? = null,
    @SerializedName("ApiAuth") val apiAuth: String? = null,
    @SerializedName("InstanceId") val instanceId: String? = null,
    @SerializedName("VideoSettings") val videoSettings: List<VideoSettings?>? = null,
    @SerializedName("ConsentSettings") val consentSettings: AppseeConsentRequirements? = null
)
