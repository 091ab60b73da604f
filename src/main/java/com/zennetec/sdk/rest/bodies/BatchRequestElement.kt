package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Method defaults to GET; id may be null, and the URL is relative.
 */
data class BatchRequestElement(
    @c_2("id")
    val id: String?,
    @c_2("exclude_response_headers")
    val excludeResponseHeaders: Boolean,
    @c_2("headers")
    val headers: List<BatchHeader>,
    @c_2("url")
    val relativeUrl: String,
    @c_2("method")
    val method: String = "GET"
)
