/*
 * Moshi model of one conversation topic: the JSON keys topicId, topicTypeName, partial and
 * deviceType map onto renamed properties, messages stay as raw maps, and status defaults to
 * UNKNOWN.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversation(@Json(name = "topicId") var conversationId: String = "",
                             @Json(name = "topicTypeName") var topicName: String? = null,
                             var messages: List<Map<String, Any>>? = null,
                             var status: ConversationStatus? = ConversationStatus.UNKNOWN,
                             @Json(name = "partial") var isPartial: Boolean? = null,
                             @Json(name = "deviceType") var deviceTypeString: String? = null,
) {
    /**
     * Computed again on every read from deviceTypeString; it is not stored.
     */
    val deviceType: DeviceType get() = DeviceType.fromString(deviceTypeString)
}
