/*
 * Relays each accepted refresh event live to subscribers through one shared processor; subscribers
 * get only events accepted after they subscribe.
 */
package app.listener2

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

class RefreshEventBus : EventSink {

    private val subject: PublishProcessor<RefreshEvent> = PublishProcessor.create()

    override fun accept(event: RefreshEvent) {
        subject.onNext(event)
    }

    override fun subscribe(): Flowable<RefreshEvent> {
        return subject
    }
}
