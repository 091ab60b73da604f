/*
 * Relays a visibility signal: each notifyVisible emits Unit to current subscribers, and
 * subscribers added later get no earlier emissions.
 */
package app.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class NowChatVisibility {

    private val onNowChatVisiblePublishSubject = PublishSubject.create<Unit>()

    fun getVisibleObservable(): Observable<Unit> = onNowChatVisiblePublishSubject

    fun notifyVisible() {
        onNowChatVisiblePublishSubject.onNext(Unit)
    }
}
