/*
 * Gson-mapped chat handshake body grouping three parts.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Context stays a raw JsonElement, so any JSON shape passes through untyped.
 */
data class ChatHandshakeBody(
    @SerializedName("Context")
    val context: JsonElement,
    @SerializedName("SessionRequestDto")
    val sessionRequestDto: SessionRequestDto,
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm
)
