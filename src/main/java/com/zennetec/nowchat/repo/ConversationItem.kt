/*
 * Turns raw message maps into ConversationItem records, reading nested values with walk.
 * fromMessageData is the base path: it copies ids, sequence, sender details and input mode out of
 * the map, keeps the whole map as data, and works out a timestamp and a delivery status.
 * liveAgentTextItemFromMessgeData builds on it and then swaps data, taskId and responseData
 * through copy. fromEmbeddedItem instead takes an existing item and rewraps its richControl
 * content as a new item, with the type named by that content's uiType.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.ui.models.Option
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import java.util.Date
import java.util.UUID
import com.zennetec.nowchat.utilities.walk

/**
 * Moshi generates the JSON adapter for this class. copy() is shallow, so a copy shares the same
 * data map as its source unless data is replaced.
 */
@JsonClass(generateAdapter = true)
data class ConversationItem (
    var conversationId: String?,
    var messageId: String,
    var taskId: String?,
    var sessionId: String?,
    var data: Map<String, Any?>?,
    var responseType: ResponseType?,
    var responseData: String?,
    var responseDataMessageId: String?,
    var date: Long,
    var responseDeliveredStatus: ResponseDeliveredStatus,
    var type: MessageType,
    var sequence: String? = null,
    var isLiveAgentItem: Boolean = false,
    var avatarUrl: String? = null,
    var name: String? = null,
    var localSequence: Int = 0,
    var inputMode: String?,
    var isAgent: Boolean ? = false,
    var messageInfoMessageId : String?
) {

    companion object {

        const val DIRECTION = "direction"

        const val INBOUND = "inbound"

        const val OUTBOUND = "outbound"

        fun fromMessageData(
            messageData: Map<String, Any?>,
            messageType: MessageType
        ): ConversationItem {
            val conversationId = messageData.walk<String>("conversationId")

            // Messages without an id get a locally generated one
            val messageId = messageData.walk<String>("messageId")?: "Synthetic-${UUID.randomUUID()}"

            val taskId = messageData.walk<String>("taskId")

            val sessionId = messageData.walk<String>("sessionId")

            val responseType = ResponseType.NORMAL

            val date = dateFromMessageData(messageData)

            // Rich controls that take input start as AWAITING_USER_RESPONSE, and all other types
            // start as DELIVERED_OR_NA.
            val responseDeliveredStatus = when (messageType.isInputRichControl) {
                true -> ResponseDeliveredStatus.AWAITING_USER_RESPONSE
                false -> ResponseDeliveredStatus.DELIVERED_OR_NA
            }

            val sequence = messageData.walk<String>("sequence")

            val avatarUrl = messageData.walk<String>("sender", "avatarPath")

            val name = messageData.walk<String>("sender", "name")

            val inputMode = messageData.walk<String>("inputMode")


            // A missing or non-Boolean value gives null here, not the constructor default of
            // false.
            val isAgent =  messageData["isAgent"] as? Boolean

            // responseData, responseDataMessageId and messageInfoMessageId start as null.
            return ConversationItem(
                conversationId,
                messageId,
                taskId,
                sessionId,
                messageData,
                responseType,
                null,
                null,
                date,
                responseDeliveredStatus,
                messageType,
                sequence = sequence,
                avatarUrl = avatarUrl,
                name = name,
                inputMode = inputMode,
                isAgent = isAgent,
                messageInfoMessageId = null
            )
        }

        /**
         * If data holds richControl.content = {uiType: X, ...}, the result is a copy whose data is
         * {richControl: content} and whose type comes from X. It returns null when content is
         * missing or uiType is not a String.
         */
        fun fromEmbeddedItem(conversationItem: ConversationItem): ConversationItem? {
            val embeddedData = conversationItem.data?.walk<Map<String, Any?>>("richControl", "content")
            embeddedData?.let{
                val uiType = embeddedData["uiType"] as? String ?: return null
                val type = MessageType.fromUiTypeString(uiType)
                val data = mapOf("richControl" to embeddedData)
                return conversationItem.copy(data = data, type = type)
            } ?: run {
                return null
            }
        }

        /**
         * Returns null if direction, text or taskId is missing. Any direction other than
         * "outbound" counts as user input.
         */
        fun liveAgentTextItemFromMessgeData(messageData: Map<String, Any?>): ConversationItem? {
            val direction = messageData.walk<String>(DIRECTION) ?: return null
            val messageType = when (direction) {
                OUTBOUND -> MessageType.OUTPUT_TEXT_CONTROL_MESSAGE
                else -> MessageType.INPUT_TEXT_CONTROL_MESSAGE
            }
            val text = messageData.walk<String>("text") ?: return null
            val taskId = messageData.walk<String>("taskId") ?: return null
            val data = mutableMapOf<String, Any>(DIRECTION to direction)
            // Outbound text goes into data as richControl.value with no responseData. Inbound text
            // is written as Option(text, text) JSON into responseData.
            val responseData = when (messageType) {
                MessageType.OUTPUT_TEXT_CONTROL_MESSAGE -> {
                    data.putAll(mapOf("richControl" to mapOf("value" to text)))
                    null
                }
                else -> NetModule.getMoshi()
                    .adapter<Option<Any>>(Types.newParameterizedType(Option::class.java, Any::class.java))
                    .toJson(Option(text, text))
            }
            // The new data holds only the direction, plus richControl for outbound, so the rest of
            // the original map is dropped. fromMessageData still reads the ids, sender and date
            // from that full map first.
            return fromMessageData(messageData, messageType).copy(
                data = data, taskId = taskId, responseData = responseData, isLiveAgentItem = true
            )
        }

        // Falls back to the current time when sendTime is missing or not positive
        internal fun dateFromMessageData(messageData: Map<String, Any?>): Long {
            // A String is parsed with toLong, which throws on non-numeric text. A Double is
            // truncated, so 12.9 becomes 12, and any other type counts as 0.
            val sendTime = when (val sendTime =  messageData["sendTime"]) {
                is String -> sendTime.toLong()
                is Double -> sendTime.toLong()
                is Long -> sendTime
                else -> 0L
            }

            // A sendTime of 0 or -5 falls through to the current time in milliseconds.
            if (sendTime > 0) {
                return sendTime
            } else {
                return Date().time
            }
        }
    }
}
