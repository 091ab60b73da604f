/*
 * JSON payload parsed with Moshi: error flag plus optional message and type.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSubHeader(
    val error: Boolean,
    val message: String?,
    val type: String?
)
