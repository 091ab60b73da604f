/*
 * Sends a request to start live-agent support and completes the handshake when the matching
 * acknowledgement arrives. The handler first copies the reply's topicId into the shared session
 * context as the current conversation id. It then re-reads the reply's inner data as an
 * acknowledgement, marks it ready and publishes it as an action message. initialMessage reads that
 * same conversation id from the context, so it reflects the last acknowledgement stored there.
 */
package com.zennetec.nowchat.network.handshake

import android.content.res.Resources

import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.MessageType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date
import java.util.UUID

import kotlin.reflect.KFunction

import org.json.JSONObject

internal class StartLiveAgentHandshake(private val resources: Resources) : Handshake() {

    /**
     * Only the acknowledgement type is mapped, and its handler always reports Complete.
     */
    override val handshakeHandlers: Map<MessageType, (Message) -> HandshakeStatus> = mapOf(
        MessageType.START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE to ::handleStartLiveAgentAcknowledgementMessage,
    )

    /**
     * The getter builds a new message on every read, so each access gets a fresh messageId and
     * sendTime from the data-class defaults.
     */
    override val initialMessage: ChatMessage get() {
        val message = StartLiveAgentMessage(
            sessionId = sessionIdProvider.get() as String,
            conversationId = this.sessionContextDao.get().currentConversationId,
        )
        return ChatMessage(
            data = message,
        )
    }

    private fun handleStartLiveAgentAcknowledgementMessage(message: Message): HandshakeStatus {

        // The conversation id is stored before the response is published, and completion does not
        // depend on the response being sent.
        updateConversationId(message)
        sendSupportLiveAgentAcknowledgementResponse(message)

        return HandshakeStatus.Complete
    }

    private fun sendSupportLiveAgentAcknowledgementResponse(message: Message) {
        // The map is turned into a JSON string and parsed again with Moshi. A missing or non-map
        // "data" value, or a null parse result, returns without publishing. A payload without
        // actionMessage makes the generated adapter throw, because that property has no default.
        val data = ((message.data?.get("data")) as? Map<Any?, Any?>)?.let { ackMessageMap ->
            NetModule.moshiBuilder.build()
                .adapter(ContactSupportAcknowledgementMessage::class.java)
                .fromJson(JSONObject(ackMessageMap).toString())
        } ?: return
        // These values replace whatever the reply carried.
        data.sendTime = Date().time
        data.direction = "inbound"
        data.actionMessage.ready = true

        this.publishMessage(
            ChatMessage(
                data = data,
                type = "actionMessage"
            )
        )
    }

    private fun updateConversationId(message: Message) {
        // The assignment always runs, so a reply without a string topicId sets the stored
        // conversation id to null.
        this.sessionContextDao.applyUpdate {
            // Reads the nested value at data.actionMessage.topicId, or null if any level is missing
            this.currentConversationId = message.data?.let {
                listOf(
                    "data",
                    "actionMessage",
                    "topicId"
                ).dropLast(1).fold(it) { acc, path -> (acc[path] as? Map<String, Any>).orEmpty() }
                    .let { it[listOf("data", "actionMessage", "topicId").last()] as? String }
            }
        }
    }

    /**
     * Only the two ids are set by the caller; the rest of the payload is fixed by these defaults.
     */
    @JsonClass(generateAdapter = true)
    data class StartLiveAgentMessage(
        val sessionId: String? = null,
        val conversationId: String? = null,
        val messageId: String = UUID.randomUUID().toString(),
        val direction: String = "inbound",
        val sendTime: Long = Date().time,
        val richControl: Map<String, Any>? = mapOf(
            "value" to "brb",
            "uiType" to "ContextualAction",
            "model" to mapOf<String, Any>(
                "type" to "task",
            )
        )
    )

    @JsonClass(generateAdapter = true)
    data class ContactSupportAcknowledgementMessage(
        var receiveTime: Long? = null,
        @Json(name = "@class") var actionClass: String? = null,
        var isAgent: Boolean = false,
        var conversationId: String? = null,
        var messageId: String? = null,
        var links: List<String>? = null,
        var taskId: String? = null,
        var direction: String = "inbound",
        var sendTime: Long? = null,
        var sessionId: String? = null,
        var actionMessage: ContactSupportAcknowledgementMessageActionMessageData
    )

    @JsonClass(generateAdapter = true)
    data class ContactSupportAcknowledgementMessageActionMessageData(
        var chatStage: String?,
        var topicId: String? = null,
        var systemActionName: String? = null,
        var type: String? = null,
        var ready: Boolean = true,
    )

}
