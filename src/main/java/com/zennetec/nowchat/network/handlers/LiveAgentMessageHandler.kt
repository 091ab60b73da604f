/*
 * Stores live agent text messages in the conversation and records the live chat in the session
 * context. It accepts only LIVE_AGENT_MESSAGE. When the data map yields a conversation item, it
 * inserts the item first and then updates the session state.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.walk

internal class LiveAgentMessageHandler(
    private val conversationItemDao: ConversationItemDao,
    private val sessionContextDao: SessionContextDao
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.LIVE_AGENT_MESSAGE
    }

    override fun handleMessage(message: Message, type: MessageType) {
        (message.data?.walk<Any>("data") as? Map<String, Any>)?.let { messageData ->
            ConversationItem.liveAgentTextItemFromMessgeData(messageData)?.let {
                conversationItemDao.insert(it)
                // A missing or non-String taskId sets currentTaskId to null, replacing any earlier
                // id.
                val taskId = messageData["taskId"] as? String
                sessionContextDao.applyUpdate {
                    currentChatState = ChatState.LIVE_AGENT_CHAT
                    liveAgentAvatar = it.avatarUrl
                    currentTaskId = taskId
                }
            }
        }
    }
}
