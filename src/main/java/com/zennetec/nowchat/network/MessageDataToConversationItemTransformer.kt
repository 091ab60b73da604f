package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.network.MessageType.*
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.toOptionList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessageDataToConversationItemTransformer(
    private val messageIdentifier: MessageIdentifier,
    private val moshi: Moshi,
    private val dateUtils: DateFormatUtils,
    private val sessionContextDao: SessionContextDao,
    private val chatAgentStateRepository: ChatAgentStateRepository
) {

    private var USER_SENT_MESSAGE = 0.0

    companion object {
        private const val TAG = "MessageDataToConversationItemTransformer"
    }

    /**
     * Converts server messages (List<Map<String, Any>>) to list of [ConversationItem]s.
     */
    fun convertMessages(
        messages: List<Map<String, Any>>,
        conversationId: String?
    ): List<ConversationItem> {
        val allMessagesList = messages.map { MessageInfo(it, messageIdentifier.identifyMessage(it)) }

        // Only RichControl, LiveAgent, System, Separator, chat sub-header and
        // switch-to-live-agent messages are converted
        val filteredMessages = allMessagesList.filter { messageInfo ->
            messageInfo.messageType.controlType is RichControl
                    || messageInfo.messageType == LIVE_AGENT_MESSAGE
                    || messageInfo.messageType == SYSTEM
                    || messageInfo.messageType == SEPARATOR
                    || messageInfo.messageType == CHAT_SUB_HEADER_MESSAGE
                    || messageInfo.messageType == SWITCH_TO_LIVE_AGENT
        }

        // The serial number comes from the last message that passes the filter, not from the last
        // raw message.
        filteredMessages.lastOrNull()?.let { messageInfo ->
            updateLastSerialNumber(messageInfo.data)
        }

        return convertToConversationItems(filteredMessages, conversationId)
    }

    /**
     *  Converts [MessageInfo] items to [ConversationItem]s. A client response is attached to the
     *  item right before it; live agent messages for the given conversation update the chat agent state.
     */

    private fun convertToConversationItems(
        messages: List<MessageInfo>,
        conversationId: String?
    ): List<ConversationItem> {
        // Place server messages in the conversation item response/request pair

        val itemList = mutableListOf<ConversationItem>()

        var shouldSetLiveAgentState = false
        // These start empty and are only filled when a matching switch-to-live-agent message is
        // found.
        var chatSubHeaderAvatarPath: String? = ""
        var chatSubHeaderName: String? = ""

        messages.forEach { messageInfo ->
            when {
                // Live agent items that can't be built from the message data are dropped.
                messageInfo.messageType == LIVE_AGENT_MESSAGE -> itemList.addLiveAgentTextItem(
                    messageInfo
                )

                messageInfo.messageType == UNKNOWN_RICH_CONTROL -> NowChatLog.d("MessageDataToConversationItemTransformer: Unknown rich control. Skipping.")

                messageInfo.messageType == SWITCH_TO_LIVE_AGENT -> {
                    // A null conversationId never matches, so switch messages are ignored when no
                    // conversation is given.
                    if (conversationId != null && conversationId == messageInfo.data.getRichControlValue<String>("conversationId")){
                        shouldSetLiveAgentState = true
                        chatSubHeaderAvatarPath = messageInfo.data.getRichControlValue<String>("sender", "avatarPath")
                        chatSubHeaderName = messageInfo.data.getRichControlValue<String>("sender","name")
                        val liveAgentState = ChatAgentState.LiveAgentState(chatSubHeaderAvatarPath,chatSubHeaderName, "")
                        chatAgentStateRepository.emit(liveAgentState)
                    }
                }

                messageInfo.messageType == CHAT_SUB_HEADER_MESSAGE -> {
                    // The sub-header only updates the agent state after a switch-to-live-agent
                    // message for the same conversation has appeared earlier in this batch. It
                    // reuses that message's avatar and name.
                    if (conversationId != null && conversationId == messageInfo.data.getRichControlValue<String>("conversationId") && shouldSetLiveAgentState){
                        val liveAgentState = ChatAgentState.LiveAgentState(chatSubHeaderAvatarPath,chatSubHeaderName, messageInfo.data.getRichControlValue<String>("actionMessage","message"))
                        chatAgentStateRepository.emit(liveAgentState)
                    }
                }

                // Output-only rich controls become items without a delivery status. This check
                // must come before the server/client checks below, since the first matching branch
                // wins.
                messageInfo.messageType.isOutputRichControl -> itemList.add(
                    ConversationItem.fromMessageData(
                        messageInfo.data,
                        messageInfo.messageType
                    )
                )

                messageInfo.isServerMessage() ->
                    itemList.add(
                        ConversationItem.fromMessageData(
                            messageInfo.data,
                            messageInfo.messageType
                        ).apply {
                            // Only the final message of the batch is treated as still waiting for
                            // the user's answer; every earlier server prompt is marked as
                            // unanswered. indexOf compares by equality, so a duplicate map earlier
                            // in the list resolves to its first position.
                            responseDeliveredStatus =
                                if (messages.indexOf(messageInfo) == messages.lastIndex) {
                                    ResponseDeliveredStatus.AWAITING_USER_RESPONSE
                                } else {
                                    ResponseDeliveredStatus.UNANSWERED_PAST_ITEM
                                }
                        })

                messageInfo.isClientMessage() -> {
                    val responseData = messageInfo.extractResponse()
                    // if response data is not present(null) or if response data cannot be matched with
                    // any server output then responses are ignored.
                    if (responseData != null) {
                        // A client response is attached only to the item directly before it, and
                        // only when the two message types match. With an empty list nothing is
                        // attached, and a mismatch is logged and dropped.
                        itemList.lastOrNull()?.apply {
                            // The message id is set on the previous item even when the types don't
                            // match. A missing id becomes the text "null" through toString.
                            messageInfoMessageId = messageInfo.data.getRichControlValue<String>("messageId").toString()
                            if (type == messageInfo.messageType) {
                                responseData.let { responseData ->
                                    this.apply {
                                        this.responseData = responseData
                                        responseDeliveredStatus =
                                            ResponseDeliveredStatus.DELIVERED_OR_NA
                                    }
                                }
                            } else {
                                NowChatLog.d("MessageDataToConversationItemTransformer: Client response received without request!!")
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        return itemList
    }

    private fun MutableList<ConversationItem>.addLiveAgentTextItem(it: MessageInfo) {
        ConversationItem.liveAgentTextItemFromMessgeData(it.data)?.apply {
            responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA
            add(this)
        }
    }

    /**
     * Extracts user response for specific message types
     * @return Non-Null string if valid response, null for invalid responses
     */
    private fun MessageInfo.extractResponse(): String? {
        return if (messageType == MULTI_SELECT_CONTROL_MESSAGE){
            val adapter = moshi.adapter<List<Option<*>>>(
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(Option::class.java, Any::class.java)
                )
            )
            // With no selected values the stored response is an empty JSON array rather than null.
            val selectedValues = data.getRichControlValue<List<*>>() ?: emptyList<Any?>()
            // Only options whose value appears in the selection are serialized, in the order of
            // the option list.
            adapter.toJson(
                data.toOptionList().filter { it.value in selectedValues }
            )
        } else {
            val adapter =
                moshi.adapter<Option<*>>(Types.newParameterizedType(Option::class.java, Any::class.java))
            when (messageType) {
                INPUT_TEXT_CONTROL_MESSAGE, FILE_UPLOAD_CONTROL_MESSAGE -> {
                    data.getRichControlValue<String?>()?.let { value -> Option(value, value) }
                }

                // The topic picker reads its text from richControl.searchText instead of
                // richControl.value.
                TOPIC_PICKER_MESSAGE -> data.getRichControlValue<String>("richControl", "searchText")?.let { value -> Option(value, value) }
                // Date and time pickers use the client-formatted text as label and the server value as value
                DATE_PICKER_CONTROL_MESSAGE -> data.getRichControlValue<String>()?.let { value ->
                    Option(dateUtils.formatServerDateToClientDate(value).orEmpty(), value)
                }

                // The date-time value arrives as a Double and is truncated to a Long for
                // formatting. The raw Double is kept as the option value.
                DATE_TIME_PICKER_CONTROL_MESSAGE -> data.getRichControlValue<Double>()?.let { value ->
                    Option(dateUtils.formatServerDateTimeToClientDateTime(value.toLong()).orEmpty(), value)
                }

                TIME_PICKER_CONTROL_MESSAGE -> data.getRichControlValue<String>()?.let { value ->
                    Option(dateUtils.formatServerTimeToClientTime(value).orEmpty(), value)
                }

                // A boolean response carries an empty label. Only the value is meaningful.
                BOOLEAN_CONTROL_MESSAGE -> data.getRichControlValue<Boolean>()?.let { value ->
                    Option("", value)
                }

                // Returns null when the selected value matches no option, which makes the whole
                // response null.
                SINGLE_LIST_PICKER_CONTROL_MESSAGE -> data.getRichControlValue<Any>()?.let { selectedValue ->
                    data.toOptionList().find { it.value == selectedValue }
                }

                CUSTOM_CONTROL_MESSAGE -> data.getRichControlValue<Boolean>()?.let { value -> Option(value.toString(), value) }

                else -> null
            }?.let {
                adapter.toJson(it)
            }
        }
    }

    /**
     * Extracts user response from the message data object
     * @return Response object if a valid response exists
     */
    private inline fun <reified T> Map<String, Any?>?.getRichControlValue(): T? {
        // Returns null when richControl is missing, is not a map, or its value is not a T.
        return ((this?.get("richControl") as? Map<String, Any?>)?.get("value") as? T)
    }

    // Follows nested maps along all keys but the last and returns the last key's value if it is a T
    private inline fun <reified T> Map<String, Any?>?.getRichControlValue(vararg keys: String): T? {
        var currentMap = this
        // Each key except the last must lead to a nested map. Any missing or non-map step yields
        // null.
        keys.dropLast(1).forEach { key ->
            currentMap = currentMap?.get(key) as? Map<String, Any?>
        }
        // With no keys, keys.last() throws NoSuchElementException.
        return currentMap?.get(keys.last()) as? T
    }

    // Stores the last serial number in the session context
    private fun updateLastSerialNumber(serverData: Map<String, Any?>?) {
        (serverData?.get("serialNumber") as? Double)?.let { lastSerialNumber ->
            if (lastSerialNumber != USER_SENT_MESSAGE) {
                sessionContextDao.applyUpdate {
                    // toInt truncates any fractional part and clamps values outside the Int range.
                    this.lastSerialNumber = lastSerialNumber.toInt()
                }
            }
        }
    }
}

/**
 * Check if a message is a client message.
 * @param messageInfo the message info to check if the message is a client message
 */
internal fun isClientMessage(messageInfo: MessageInfo): Boolean {
    // A missing or non-string direction yields null, so such a message is neither client nor
    // server.
    val direction = messageInfo.data[ConversationItem.DIRECTION] as? String
    return direction == ConversationItem.INBOUND
}

/**
 * Check if a message is a server message.
 * @param messageInfo the message info to check if the message is a server message
 */
internal fun isServerMessage(messageInfo: MessageInfo): Boolean {
    val direction = messageInfo.data[ConversationItem.DIRECTION] as? String
    return direction == ConversationItem.OUTBOUND
}

/**
 * Check if a message response has a rich control value.
 * @param response the response message to check for a rich control value
 */
internal fun hasResponseValue(response: MessageInfo): Boolean {
    // A missing or non-map richControl counts as having no value, and so does a present key mapped
    // to null.
    val richControl = response.data["richControl"] as? Map<*, *>
    return richControl?.get("value") != null
}
