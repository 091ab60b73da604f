/*
 * One sub-request inside a batch body, addressed by a relative URL and carrying its own headers.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * method defaults to GET when not passed.
 */
data class BatchRequestElement(
    @SerializedName("id")
    val id: String?,
    @SerializedName("exclude_response_headers")
    val excludeResponseHeaders: Boolean,
    @SerializedName("headers")
    val headers: List<BatchHeader>,
    @SerializedName("url")
    val relativeUrl: String,
    @SerializedName("method")
    val method: String = "GET"
)
