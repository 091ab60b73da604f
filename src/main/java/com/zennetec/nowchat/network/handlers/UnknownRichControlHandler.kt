/*
 * Handles incoming messages of the unknown-rich-control type. When the session is in virtual-agent
 * chat, it asks the system topic starter to move to a live agent and logs the outcome. In any
 * other chat state the message is ignored.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Handler for unknown rich control messages
 *
 * Unknown rich controls shall be routed to live agent
 *
 */
internal class UnknownRichControlHandler(
    private val sessionContextDao: SessionContextDao,
    private val systemTopicStarter: SystemTopicStarter,
) : IncomingMessageHandler {

    override fun canHandle(type: MessageType): Boolean {
        return type === MessageType.UNKNOWN_RICH_CONTROL
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // The state is read fresh from the DAO for every message, so a session that has already
        // left virtual-agent chat is not transferred again.
        if (sessionContextDao.get().currentChatState == ChatState.VIRTUAL_AGENT_CHAT) {
            NowChatLog.d("$TAG: Unknown rich control received, routing to live agent")
            // Subscribing starts the transfer. Success and failure are only logged, and nothing
            // retries after an error.
            systemTopicStarter.startLiveAgentChat()
                .subscribe({
                    NowChatLog.d("$TAG: Successfully transferred to live agent")
                }, { t -> NowChatLog.e("$TAG: Error while transferring to live agent - ${t.message}")})
        }
    }

    companion object {
        private const val TAG = "UnknownRichCtrlHndler"
    }
}
