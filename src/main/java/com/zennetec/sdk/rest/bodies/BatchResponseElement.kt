/*
 * Result of one batch sub-request, carrying its id, status, headers and timing.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a partially filled JSON entry still deserializes.
 */
data class BatchResponseElement(
    @SerializedName("id")
    val id: String?,
    @SerializedName("body")
    val base64Body: String?,
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("status_text")
    val statusText: String?,
    @SerializedName("headers")
    val headers: List<BatchHeader>?,
    @SerializedName("execution_time")
    val executionTime: Long?
)
