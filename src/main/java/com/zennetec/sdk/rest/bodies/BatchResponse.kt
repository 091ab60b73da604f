/*
 * Batch reply where every field is nullable, because Gson leaves any missing key as null.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Unserviced entries are plain strings.
 */
data class BatchResponse(
    @SerializedName("batch_request_id")
    val batchRequestId: String?,
    @SerializedName("serviced_requests")
    val servicesRequests: List<BatchResponseElement>?,
    @SerializedName("unserviced_requests")
    val unservicedRequests: List<String>?
)
