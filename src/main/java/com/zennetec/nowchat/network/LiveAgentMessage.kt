/*
 * Moshi model for a live-agent message; direction defaults to inbound, and deviceType to the
 * Android value, or empty if that is null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.DeviceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveAgentMessage(
    val messageId: String,
    val taskId: String,
    val sessionId: String,
    val conversationId: String,
    val text: String,
    val sendTime: Long,
    val direction: String = "inbound",
    val deviceType: String = DeviceType.ANDROID.stringValue ?: "",
)
