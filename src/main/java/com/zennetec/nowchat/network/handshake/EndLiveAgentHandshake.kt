/*
 * Builds the action message that asks to end a live-agent chat. When a TOPIC_FINISHED message
 * answers it, the handler sets the stored session back to virtual-agent chat, clears the
 * live-agent avatar and reports the handshake as complete. The outgoing message takes the current
 * conversation id from the session context, both as its conversationId and as the action's
 * topicId. It also carries the session id from the provider and is wrapped in a ChatMessage tagged
 * "actionMessage".
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SessionContext
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

internal class EndLiveAgentHandshake : Handshake() {
    override val initialMessage: ChatMessage get() {
        val endLiveAgentMessage = EndLiveAgentMessage()
        val sessionContext = sessionContextDao.get()

        // The conversation id comes from the one sessionContext read above, so conversationId and
        // the topicId set below always match.
        endLiveAgentMessage.conversationId = sessionContext.currentConversationId
        endLiveAgentMessage.sessionId = sessionIdProvider.get()

        endLiveAgentMessage.actionMessage.topicId = sessionContext.currentConversationId

        return ChatMessage(endLiveAgentMessage, "actionMessage")
    }

    // Handshake handler for when the topic has finished (live agent chat has finished)
    override val handshakeHandlers: Map<MessageType, (Message) -> HandshakeStatus> = mapOf(
        MessageType.TOPIC_FINISHED to { _ ->
            sessionContextDao.applyUpdate {
                currentChatState = ChatState.VIRTUAL_AGENT_CHAT
                liveAgentAvatar = null
            }
            HandshakeStatus.Complete
        }
    )


    /**
     * Default arguments are evaluated for each new instance, so every message gets a fresh random
     * messageId and the current time in milliseconds as sendTime.
     */
    @JsonClass(generateAdapter = true)
    data class EndLiveAgentMessage(
        var conversationId: String? = null,
        var sessionId: String? = null,
        val messageId: String = UUID.randomUUID().toString(),
        val direction: String = "inbound",
        val sendTime: Long = Date().time,
        val actionMessage: CancelLiveAgentActionMessage = CancelLiveAgentActionMessage()
    )

    @JsonClass(generateAdapter = true)
    data class CancelLiveAgentActionMessage(
        var topicId: String? = null,
        val systemActionName: String = "endChat",
        val type: String = "EndChat"
    )
}
