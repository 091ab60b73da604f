/*
 * Saves rich control messages to the conversation and moves the session's chat state forward in
 * response. canHandle accepts any type whose controlType is a RichControl. handleMessage inserts
 * the item and then applies a state transition, except for output unfurling cards.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.RichControl
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.walk

internal class RichControlHandler(
    private val conversationItemDao: ConversationItemDao,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao
) : IncomingMessageHandler {

    override fun canHandle(type: MessageType): Boolean {
        return type.controlType is RichControl
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // The stored type comes from re-identifying the raw data, not from the type argument
        // passed in.
        val identifiedType = messageIdentifier.identifyMessage(message.data)
        (message.data?.walk<Any>("data") as? Map<String, Any>)?.let {
            val item =
                ConversationItem.fromMessageData(it, identifiedType)
            if (identifiedType == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE) {
                // System error items take the session's current conversation id, read at the time
                // of insertion.
                item.conversationId = sessionContextDao.get().currentConversationId
            }
            conversationItemDao.insert(item)

            // Do not change conversation state for output unfurling card
            if (item.type == MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE) {
                NowChatLog.d("Inserting Output Unfurling Card in conversation history." )
                return@let
            }

            sessionContextDao.applyUpdate {
                // For example, a rich control arriving during LIVE_AGENT_CHAT moves the session to
                // VIRTUAL_AGENT_CHAT. One arriving during a transfer from virtual to live agent
                // moves it to WAITING_FOR_LIVE_AGENT. All other states stay as they are.
                when (currentChatState) {
                    ChatState.NO_ACTIVE_CHAT,
                    ChatState.LIVE_AGENT_CHAT -> currentChatState = ChatState.VIRTUAL_AGENT_CHAT
                    ChatState.WAITING_FOR_LIVE_AGENT_WELCOME_MESSAGE,
                    ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT -> {
                        currentChatState = ChatState.WAITING_FOR_LIVE_AGENT
                    }
                    else -> {
                        // Ignore
                    }
                }
            }
        }
    }
}
