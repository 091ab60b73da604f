package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Every field is nullable, so each may be absent from a parsed response; unserviced requests come
 * back as plain strings.
 */
data class BatchResponse(
    @c_2("batch_request_id")
    val batchRequestId: String?,
    @c_2("serviced_requests")
    val servicesRequests: List<BatchResponseElement>?,
    @c_2("unserviced_requests")
    val unservicedRequests: List<String>?
)
