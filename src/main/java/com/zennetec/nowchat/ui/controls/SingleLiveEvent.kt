package com.zennetec.nowchat.ui.controls

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets us passively observe when a LiveData sends an event via setValue rather than actively
 * responding to its update to show me an error/drive some action.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Cleared by the first observer that consumes a value, so each setValue is delivered to at
     * most one observer and never replayed to a newly attached one.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(owner, {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    /**
     * Marks the value pending before dispatch so the wrapped observer sees the flag already set.
     */
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Fires the event without a value.
     */
    fun call() {
        value = null
    }
}
