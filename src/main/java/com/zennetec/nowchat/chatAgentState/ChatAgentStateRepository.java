/*
 * Publishes ChatAgentState values via emit, exposes them as an RxJava Observable, and resets the
 * state subject.
 */
package com.zennetec.nowchat.chatAgentState;

import io.reactivex.rxjava3.core.Observable;

public interface ChatAgentStateRepository {

    Observable<ChatAgentState> getChatAgentStateObservable();

    void emit(ChatAgentState chatAgentState);

    void resetStateSubject();
}
