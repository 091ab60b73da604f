/*
 * A single name/value header pair, used by both batch request and batch response elements.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class BatchHeader (
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
