package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * The batch_request_id is sent with the batch; the response echoes it back as batch_request_id.
 */
data class BatchRequestBody(
    @c_2("batch_request_id")
    val batchRequestId: String,
    @c_2("enforce_order")
    val enforceOrder: Boolean,
    @c_2("rest_requests")
    val requests: List<BatchRequestElement>
)
