/*
 * Turns incoming action-type chat messages into effects. It picks the nested payload out of each
 * message's data map and then either stores a conversation item, changes the session's current
 * chat state, emits an agent header state, or pushes a parsed support queue to subscribers.
 * canHandle decides which message types reach handleMessage, which routes each type to one private
 * handler. The only state the handlers share is actionMessageSubMessage, which handleStartSpinner
 * overwrites. Structured payloads for the support queue and sub-header are turned back into JSON
 * and parsed with Moshi, so a payload that fails to convert is dropped.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ChatSubHeader
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.toJson
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject
import com.zennetec.nowchat.utilities.walk

@NowChatScope
internal class ActionMessageHandler(
    private val conversationItemDao: ConversationItemDao,
    private val sessionContextDao: SessionContextDao,
    private val moshi: Moshi,
    private val chatAgentStateRepository: ChatAgentStateRepository
) : IncomingMessageHandler {
    /**
     * Stream of parsed support queues. Because it is a PublishSubject, it delivers only to
     * observers already subscribed when handleSubscribeToSupportQueue emits, and earlier queues
     * are not replayed.
     */
    val supportQueueSubject: Subject<SupportQueue> = PublishSubject.create()
    /**
     * Holds the message text from the most recent START_SPINNER payload. Each start-spinner
     * message replaces it, and it becomes null when the text is missing or is not a String.
     */
    var actionMessageSubMessage: String? = ""
    override fun canHandle(type: MessageType): Boolean {
        return when (type) {
            MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE,
            MessageType.SEPARATOR,
            MessageType.SYSTEM,
            MessageType.START_SPINNER,
            MessageType.STOP_SPINNER,
            MessageType.SWITCH_TO_LIVE_AGENT,
            MessageType.SWITCH_TO_VIRTUAL_AGENT,
            MessageType.CONNECT_TO_LIVE_AGENT,
            MessageType.SUBSCRIBE_TO_CHAT_PRESENCE,
            MessageType.TOPIC_FINISHED,
            MessageType.CHAT_SUB_HEADER_MESSAGE -> true
            else -> false
        }
    }

    /**
     * SWITCH_TO_VIRTUAL_AGENT is accepted by canHandle and dispatched here; CONNECT_TO_LIVE_AGENT
     * and SUBSCRIBE_TO_CHAT_PRESENCE are
     * accepted but fall through to the log branch.
     */
    override fun handleMessage(message: Message, type: MessageType) {
        when (type) {
            MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE -> handleSubscribeToSupportQueue(message)
            MessageType.SEPARATOR -> handleSeparator(message)
            MessageType.SYSTEM -> handleSystem(message)
            MessageType.START_SPINNER -> handleStartSpinner(message)
            MessageType.STOP_SPINNER -> handleStopSpinner()
            MessageType.SWITCH_TO_LIVE_AGENT -> handleSwitchToLiveAgent(message)
            MessageType.SWITCH_TO_VIRTUAL_AGENT -> handleSwitchToVirtualAgent()
            MessageType.TOPIC_FINISHED -> handleTopicFinished()
            MessageType.CHAT_SUB_HEADER_MESSAGE -> handleChatSubHeader(message)

            else -> NowChatLog.d("$TAG: Type not handled $message")
        }

        // Logged for every type after its handler returns, including types that reach the log
        // branch.
        NowChatLog.d("$TAG: confirmed message $message")
    }

    companion object {
        private const val TAG = "ActionMessageHandler"
    }

    private fun handleChatSubHeader(message: Message) {
        (message.data?.walk<Any>("data", "actionMessage") as? Map<*, *>)?.let {
            it.toJson()?.let { messageData ->
                val message = moshi.adapter(ChatSubHeader::class.java).fromJson(messageData)
                // Only the subtext is set here. If the Moshi parse returns null, a LiveAgentState
                // is still emitted, with a null subtext.
                chatAgentStateRepository.emit(ChatAgentState.LiveAgentState(subtext = message?.message))
            }
        }
    }

    private fun handleSeparator(message: Message) {
        (message.data?.walk<Any>("data") as? Map<String, Any>)?.let {
            conversationItemDao.insert(ConversationItem.fromMessageData(it, MessageType.SEPARATOR))
        }
    }

    private fun handleStartSpinner(message: Message) {
        actionMessageSubMessage =
            message.data?.walk<Any>("data", "actionMessage", "message") as? String
        // Marks the chat as waiting for a live agent. handleStopSpinner later moves it on to
        // LIVE_AGENT_CHAT.
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.WAITING_FOR_LIVE_AGENT
        }
    }

    private fun handleStopSpinner() {
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.LIVE_AGENT_CHAT
        }
    }

    /**
     * Moshi parsing can return null, and then nothing is passed to onNext.
     */
    private fun handleSubscribeToSupportQueue(message: Message) {
        (
            message.data?.walk<Any>(
                    "data",
                    "actionMessage",
                    "supportQueue"
                ) as? Map<*, *>
            )?.let {
                it.toJson()?.let { messageData ->
                    val message = moshi.adapter(SupportQueue::class.java).fromJson(messageData)
                    message?.let { supportQueueSubject.onNext(it) }
                }
            }
    }

    private fun handleSwitchToLiveAgent(message: Message) {
        val avatar =
            message.data?.walk<Any>("data", "sender", "avatarPath") as? String?
        val agentName =
            message.data?.walk<Any>("data", "sender", "name") as? String?
        val showNameInHeader =
            message.data?.walk<Any>("data", "sender", "showNameInHeader") as? Boolean? ?: true
        // showNameInHeader defaults to true when it is absent or not a Boolean. For example, a
        // sender with avatarPath and name but showNameInHeader false yields a state carrying only
        // an empty subtext, so the avatar and name are dropped.
        val state = if (showNameInHeader) {
            ChatAgentState.LiveAgentState(avatar, agentName, "")
        } else {
            ChatAgentState.LiveAgentState(subtext = "")
        }
        chatAgentStateRepository.emit(state)
    }

    private fun handleSwitchToVirtualAgent() {
        chatAgentStateRepository.emit(ChatAgentState.VirtualAgentState)
    }

    private fun handleSystem(message: Message) {
        (message.data?.walk<Any>("data") as? Map<String, Any>)?.let {
            conversationItemDao.insert(
                ConversationItem.fromMessageData(it, MessageType.SYSTEM)
            )
        }
    }

    private fun handleTopicFinished() {
        // Finishing a topic returns the header to the virtual agent and sets NO_ACTIVE_CHAT,
        // whatever state the session was in before.
        chatAgentStateRepository.emit(ChatAgentState.VirtualAgentState)
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.NO_ACTIVE_CHAT
        }
        NowChatLog.d("$TAG: Chat is completed.")
    }
}
