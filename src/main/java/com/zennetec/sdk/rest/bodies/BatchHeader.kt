package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * One name/value header pair, used in batch requests and responses.
 */
data class BatchHeader (
    @c_2("name")
    val name: String,
    @c_2("value")
    val value: String
)
