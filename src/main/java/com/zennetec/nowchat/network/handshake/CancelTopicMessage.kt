/*
 * A cancel-topic message. Left to their defaults, the fields give a random message id, an inbound
 * direction, the current epoch milliseconds and a built-in rich control with value cancelTopic of
 * ContextualAction type.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CancelTopicMessage(

    val sessionId: String? = null,
    val conversationId: String? = null,
    val messageId: String = UUID.randomUUID().toString(),
    val direction: String = "inbound",
    val sendTime: Long = Date().time,

    /**
     * Simulate rich control message
     */
    val richControl: Map<String, Any>?  = mapOf(
                                    "value" to "cancelTopic",
                                    "uiType" to "ContextualAction",
                                    "model" to mapOf(
                                        "type" to "task"
                                        )
                            )

)
