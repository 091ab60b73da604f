/*
 * Holds the push id, push action id and response text as optional strings, which Gson writes under
 * capitalized keys and PushActionBody nests.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class PushProperties(
    @SerializedName("PushId") val pushId: String? = null,
    @SerializedName("PushActionId") val pushActionId: String? = null,
    @SerializedName("ResponseText") val responseText: String? = null
)
