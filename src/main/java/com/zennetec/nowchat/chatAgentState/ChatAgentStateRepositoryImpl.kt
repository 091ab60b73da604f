package com.zennetec.nowchat.chatAgentState

import ph.a_2
import rg.r_2

internal class ChatAgentStateRepositoryImpl : ChatAgentStateRepository {
    private var _chatAgentStateSubject: a_2<ChatAgentState> = a_2.Y()

    override fun emit(state: ChatAgentState) {
        _chatAgentStateSubject.onNext(state)
    }

    /**
     * Callers that took this observable before a reset keep the old, completed one and must fetch
     * it again.
     */
    override fun getChatAgentStateObservable(): r_2<ChatAgentState> = _chatAgentStateSubject

    /**
     * Completes the current stream before replacing it, so old observers finish and later emits
     * reach only new subscribers.
     */
    override fun resetStateSubject() {
        _chatAgentStateSubject.onComplete()
        _chatAgentStateSubject = a_2.Y()
    }
}
