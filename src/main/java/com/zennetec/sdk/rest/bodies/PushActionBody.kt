package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Every field defaults to null, so callers can set any subset of them.
 */
internal data class PushActionBody(
    @c_2("PushProperties") val pushProperties : PushProperties? = null,
    @c_2("DocumentId") val documentId : String? = null,
    @c_2("Context") val contextRecord : ContextRecord? = null
)
