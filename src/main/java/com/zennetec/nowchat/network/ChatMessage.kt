/*
 * Wraps any data with a type and source, both defaulted.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessage(var data: Any, val type: String = "consumerTextMessage", val source: String = "client")
