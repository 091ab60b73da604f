/*
 * Merges two LiveData sources: each emission stores that source's latest value and recomputes
 * combine with the other's latest value, or with its seed until that source first emits.
 */
package app.floorlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class BadgeVisibilityLiveData<S, T, U>(
    liveDataS: LiveData<S>,
    liveDataT: LiveData<T>,
    first: S? = null,
    second: T? = null,
    initialValue: U? = null,
    private val combine: (S?, T?) -> U?

) : MediatorLiveData<U?>() {


    private var first: S? = first
    private var second: T? = second

    init {
        // Set before the sources are added, so observers see initialValue until either source
        // emits.
        value = initialValue
        addSource(liveDataS) { updateFirst(it) }
        addSource(liveDataT) { updateSecond(it) }
    }

    private fun updateFirst(first: S?) {
        this.first = first
        value = combine(first, second)
    }

    private fun updateSecond(second: T?) {
        this.second = second
        value = combine(first, second)
    }
}
