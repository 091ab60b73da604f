/*
 * Keeps the latest agent state in a BehaviorSubject, which replays it to each new subscriber until
 * a reset replaces the subject.
 */
package com.zennetec.nowchat.chatAgentState

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

internal class ChatAgentStateRepositoryImpl : ChatAgentStateRepository {
    private var _chatAgentStateSubject: BehaviorSubject<ChatAgentState> = BehaviorSubject.create()

    override fun emit(state: ChatAgentState) {
        _chatAgentStateSubject.onNext(state)
    }

    /**
     * Returns the subject instance current at call time. Subscribers obtained before a reset stay
     * on the completed subject and miss later states.
     */
    override fun getChatAgentStateObservable(): Observable<ChatAgentState> = _chatAgentStateSubject

    override fun resetStateSubject() {
        _chatAgentStateSubject.onComplete()
        _chatAgentStateSubject = BehaviorSubject.create()
    }
}
