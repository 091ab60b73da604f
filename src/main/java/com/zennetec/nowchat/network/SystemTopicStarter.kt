/*
 * Switches the chat between automated topics and a live agent by reading and writing the session's
 * current chat state and then firing the matching handshake. Each public method returns a cold
 * Completable subscribed on the IO scheduler, so nothing runs until a caller subscribes. Starting
 * a live agent first moves the state to TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT, so a second start
 * is rejected until that state changes.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake
import com.zennetec.nowchat.network.handshake.TopicCancel
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable

/**
 * Handles system-level topics such as transferring to a live agent or returning to the vendor topic selection.
 */
internal class SystemTopicStarter(
    private val sessionContextDao: SessionContextDao,
    private val topicCancel: TopicCancel,
    private val startLiveAgentHandshake: StartLiveAgentHandshake,
    private val endLiveAgentHandshake: EndLiveAgentHandshake,
    private val chatRepo: ChatRepo
) {
    /** Send the close agent handshake message. */
    fun endLiveAgentChat(): Completable {
        return endLiveAgentHandshake
            .getHandshakeCompletable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Ends the live agent chat if one is active or pending, otherwise cancels the current topic.
     */
    fun startVendorTopicSelection(): Completable {
        // defer reads the chat state at subscription time rather than when this method is called,
        // so the branch follows the latest state.
        return Completable.defer {
            when (sessionContextDao.get().currentChatState) {
                // The four live-agent states end the agent chat; every other state, VOICE
                // included, cancels the current topic.
                ChatState.LIVE_AGENT_CHAT, ChatState.WAITING_FOR_LIVE_AGENT, ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT,
                ChatState.WAITING_FOR_LIVE_AGENT_WELCOME_MESSAGE ->
                    endLiveAgentChat()
                else ->
                    topicCancel.cancelTopic()
            }
        }.subscribeOn(Schedulers.io())
    }

    fun startLiveAgentChat(): Completable {
        // The steps run in order: if the state check throws, input controls are not abandoned and
        // no handshake is sent.
        return updateChatStateWhenStartingLiveAgent()
            .andThen(Completable.fromCallable { chatRepo.abandonUnrespondedInputControls() })
            .andThen(
                startLiveAgentHandshake
                    .getHandshakeCompletable()
            )
            .subscribeOn(Schedulers.io())
    }

    private fun updateChatStateWhenStartingLiveAgent(): Completable {
        return Completable.fromAction {
            // Example: from VIRTUAL_AGENT_CHAT the state becomes
            // TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT, and a repeat call then finds that state and
            // errors.
            val updatedChatState = when (sessionContextDao.get().currentChatState) {
                ChatState.LIVE_AGENT_CHAT,
                ChatState.WAITING_FOR_LIVE_AGENT,
                ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT,
                ChatState.WAITING_FOR_LIVE_AGENT_WELCOME_MESSAGE,
                ChatState.VOICE -> {
                    throw Throwable("Invalid state transition. Attempting to start a live agent chat while in a live agent state.")
                }
                ChatState.ERROR,
                ChatState.NO_ACTIVE_CHAT,
                ChatState.VIRTUAL_AGENT_CHAT -> ChatState.TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT
            }
            sessionContextDao.applyUpdate {
                currentChatState = updatedChatState
            }
        }
    }

    companion object {
        private const val TAG = "SystemTopicStarter"
    }
}
