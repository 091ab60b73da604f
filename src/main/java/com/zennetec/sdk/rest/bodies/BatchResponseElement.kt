package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * The body arrives base64-encoded, so callers must decode base64Body before reading it; every
 * field may be null.
 */
data class BatchResponseElement(
    @c_2("id")
    val id: String?,
    @c_2("body")
    val base64Body: String?,
    @c_2("status_code")
    val statusCode: Int?,
    @c_2("status_text")
    val statusText: String?,
    @c_2("headers")
    val headers: List<BatchHeader>?,
    @c_2("execution_time")
    val executionTime: Long?
)
