package app.listener2

import rg.i_2

class RefreshEventBus : EventSink {

    private val subject: nh.b_2<RefreshEvent> = nh.b_2.J0()

    override fun accept(event: RefreshEvent) {
        subject.K0(event)
    }

    /**
     * Subscribers receive the same object that accept pushes events into.
     */
    override fun subscribe(): i_2<RefreshEvent> {
        return subject
    }
}
