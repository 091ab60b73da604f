/*
 * One-shot counterpart of HandlerObserver. On the first add or change that matches the target
 * value, it unsubscribes from the observable it holds and then posts or runs the runnable. Other
 * events are ignored.
 */
package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

class SelfRemovingObserver<T>(
        private val value: T?,
        val observable: Observable2<T>,
        private val handler: Handler?,
        private val runnable: Runnable,
        private val tag: Any?
) : Listener<T> {

    override fun getTag() = tag

    override fun onAdded(observable: Observable2<T>, value: T?) {
        if (this.value == value) {
            // It unsubscribes before the runnable runs, so a change the runnable itself makes is
            // not delivered back to this listener.
            this.observable.unsubscribe(this)
            if (handler != null) {
                handler.post(runnable)
            } else {
                runnable.run()
            }
        }
    }

    override fun onChanged(observable: Observable2<T>, oldValue: T?, newValue: T?) {
        if (value == newValue) {
            this.observable.unsubscribe(this)
            if (handler != null) {
                handler.post(runnable)
            } else {
                runnable.run()
            }
        }
    }

    override fun onEmit(observable: Observable2<T>, value: T?) {}

    override fun onRemoved(observable: Observable2<T>, oldValue: T?) {}

    override fun onUnchanged(observable: Observable2<T>, oldValue: T?, newValue: T?) {}
}
