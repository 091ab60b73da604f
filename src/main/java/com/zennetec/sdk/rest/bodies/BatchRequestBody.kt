/*
 * Top-level JSON body of a batch call, wrapping its sub-requests under rest_requests.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class BatchRequestBody(
    @SerializedName("batch_request_id")
    val batchRequestId: String,
    @SerializedName("enforce_order")
    val enforceOrder: Boolean,
    @SerializedName("rest_requests")
    val requests: List<BatchRequestElement>
)
