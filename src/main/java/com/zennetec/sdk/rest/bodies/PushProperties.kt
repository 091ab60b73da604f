package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * All three push fields are optional and default to null when not supplied.
 */
internal data class PushProperties(
    @c_2("PushId") val pushId: String? = null,
    @c_2("PushActionId") val pushActionId: String? = null,
    @c_2("ResponseText") val responseText: String? = null
)
