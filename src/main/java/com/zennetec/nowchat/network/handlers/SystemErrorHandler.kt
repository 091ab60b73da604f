/*
 * Reacts to system-error control messages by changing the chat state. When the session is in a
 * virtual agent chat, it first tries to move the user to a live agent. It sets ERROR only if that
 * attempt reports an error. In every other state, it sets ERROR at once.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao

internal class SystemErrorHandler(
    private val sessionContextDao: SessionContextDao,
    private val systemTopicStarter: SystemTopicStarter
) : IncomingMessageHandler {
    companion object {
        private const val TAG = "SystemErrorHandler"
    }

    override fun canHandle(type: MessageType): Boolean {
        return type === MessageType.SYSTEM_ERROR_CONTROL_MESSAGE
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // The state is read once, when the message arrives; later changes do not alter which
        // branch was taken.
        if (sessionContextDao.get().currentChatState == ChatState.VIRTUAL_AGENT_CHAT) {
            NowChatLog.e("SystemErrorHandler: System error received. In virtual agent chat so first attempting to route to live agent.")
            // The subscription runs asynchronously, so handleMessage returns before the outcome is
            // known.
            systemTopicStarter.startLiveAgentChat()
                .subscribe(
                    {
                        NowChatLog.d ("SystemErrorHandler:  Successfully recovered from system error by transferring to live agent.")
                    },
                    {
                        NowChatLog.e("SystemErrorHandler: Was not able to recover from system error. Setting state to error $it")
                        // The error callback is the only path in the virtual-agent branch that
                        // changes the chat state.
                        sessionContextDao.applyUpdate { currentChatState = ChatState.ERROR }
                    }
                )
        } else {
            sessionContextDao.applyUpdate { currentChatState = ChatState.ERROR }
        }
    }
}
