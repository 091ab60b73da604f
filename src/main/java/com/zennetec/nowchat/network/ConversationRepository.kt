/*
 * Keeps stored conversations and the session context in step. Conversations are saved and read
 * through the conversation DAO. updateConversationState copies values derived from the first entry
 * of each list into the session context: the chat state from a conversation, and the conversation
 * and task ids from a conversation item. An empty list writes nothing, so earlier session values
 * stay.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationStatus
import com.zennetec.nowchat.repo.SessionContextDao

class ConversationRepository(
    private val sessionContextDao: SessionContextDao,
    private val conversationDao: ConversationDao
) {

    private fun updateConversationId(list: List<ConversationItem>) {
        val lastConversationItem = list.firstOrNull() ?: return
        sessionContextDao.applyUpdate {
            currentConversationId = lastConversationItem.conversationId
            currentTaskId = lastConversationItem.taskId
        }
    }

    private fun updateCurrentChatState(list: List<Conversation>) {
        val conversation = list.firstOrNull() ?: return
        // Devices whose type cannot resume a conversation always go to the virtual agent, whatever
        // the status.
        val conversationState = if (!conversation.deviceType.isConversationResumable) {
            ChatState.VIRTUAL_AGENT_CHAT
        } else {
            when (conversation.status) {
                ConversationStatus.VIRTUAL_AGENT_IN_PROGRESS -> ChatState.VIRTUAL_AGENT_CHAT
                ConversationStatus.AUTO_PILOT,
                ConversationStatus.LIVE_AGENT_IN_PROGRESS -> {
                    // check if messages contain agent info. if so, start chat with live agent
                    var isAnyLiveAgentMessage = false
                    // A null message list skips the scan and leaves WAITING_FOR_LIVE_AGENT. Only a
                    // value equal to Boolean true counts, and each agent message with a string
                    // avatarPath overwrites the avatar, so the last one wins.
                    conversation.messages?.forEach { message ->
                        if (message["isAgent"] == true) {
                            isAnyLiveAgentMessage = true
                            // update avatar
                            val sender = message["sender"] as? Map<String, Any>
                            val avatar = sender?.get("avatarPath") as? String
                            if (avatar != null) {
                                sessionContextDao.applyUpdate {
                                    liveAgentAvatar = avatar
                                }
                            }
                        }
                    }
                    if (isAnyLiveAgentMessage) {
                        ChatState.LIVE_AGENT_CHAT
                    } else {
                        ChatState.WAITING_FOR_LIVE_AGENT
                    }
                }

                else -> ChatState.VIRTUAL_AGENT_CHAT
            }
        }
        sessionContextDao.applyUpdate {
            currentChatState = conversationState
        }
    }

    fun getAll(): List<Conversation> {
        return conversationDao.getAll()
    }

    /**
     * A null list inserts nothing and the call returns null.
     */
    fun saveConversations(conversations: List<Conversation>?) = conversations?.let {
        conversationDao.insertList(it)
    }

    fun updateConversationState(
        conversations: List<Conversation>,
        conversationItems: List<ConversationItem>
    ) {
        // The chat state is written before the ids, and each comes only from its own list.
        updateCurrentChatState(conversations)
        updateConversationId(conversationItems)
    }
}
