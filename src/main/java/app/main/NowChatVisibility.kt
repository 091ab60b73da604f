package app.main

class NowChatVisibility {

    /**
     * A subject shared by every observer of chat visibility.
     */
    private val onNowChatVisiblePublishSubject = ph.b_2.Y<th.s_2>()

    fun getVisibleObservable(): rg.r_2<th.s_2> = onNowChatVisiblePublishSubject

    fun notifyVisible() {
        // Each call emits one signal, and the emitted value carries no data.
        onNowChatVisiblePublishSubject.onNext(th.s_2.a)
    }
}
