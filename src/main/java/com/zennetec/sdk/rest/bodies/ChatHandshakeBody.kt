package com.zennetec.sdk.rest.bodies

import com.google.gson.l_2
import d6.c_2

/**
 * Serialized names are capitalized; context carries a free-form Gson JSON tree rather than a typed
 * class.
 */
internal data class ChatHandshakeBody(
    @c_2("Context")
    val context: l_2,
    @c_2("SessionRequestDto")
    val sessionRequestDto: SessionRequestDto,
    @c_2("SubmittedForm")
    val submittedForm: SubmittedForm
)
