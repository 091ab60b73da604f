/*
 * Delivers each set or posted value at most once, to one observer. Every observer passed to
 * observe is wrapped, and a wrapper forwards a value only if it is the most recently registered
 * live wrapper and it clears the shared pending flag. The weak list keeps wrappers in registration
 * order, and the map links each wrapper to the caller's observer so removeObserver can take
 * either.
 */
package app.floorlist

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

open class EventLiveData<T> : MutableLiveData<T>() {

    /**
     * Set by setValue and postValue and cleared by the one wrapper that dispatches. A value that
     * no wrapper dispatched stays pending and can reach an observer registered later.
     */
    private val pending = AtomicBoolean(false)

    // Only the most recently registered observer receives a pending value, and only once.
    private fun dispatchIfPending(
        observerWrapper: Ref.ObjectRef<Observer<in T>?>,
        observer: Observer<in T>,
        value: T?
    ) {
        // Drops collected wrappers so that last() names a live one.
        observers.removeAll(ClearedReferenceFilter)
        if (observers.isEmpty()) return

        val lastObserver = observers.last().get()
        val observerReference = observerWrapper.element
        val shouldBeInvoked = lastObserver == observerReference &&
                pending.compareAndSet(true, false)

        if (shouldBeInvoked) observer.onChanged(value)
    }

    private val observers = mutableListOf<WeakReference<Observer<in T>?>>()

    // Maps each registered wrapper to the observer it was created for.
    private val originals = WeakHashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The Ref lets the lambda compare its own wrapper with the list, which a lambda cannot
        // reference while it is being created.
        val observerWrapper = Ref.ObjectRef<Observer<in T>?>()
        observerWrapper.element = Observer { dispatchIfPending(observerWrapper, observer, it) }

        observers += WeakReference(observerWrapper.element)
        originals[observerWrapper.element!!] = observer

        super.observe(owner, observerWrapper.element!!)
    }

    override fun postValue(value: T?) {
        pending.set(true)
        super.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        originals.filterValues { it == observer }.keys.forEach { removeObserver(it) }
        originals.remove(observer)
        observers.removeIf { it.isSameObserver(observer) }
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    private fun WeakReference<out Observer<in T>?>.isSameObserver(observer: Observer<in T>) = get() == observer

    private object ClearedReferenceFilter : (WeakReference<*>) -> Boolean {
        override fun invoke(reference: WeakReference<*>) = reference.get() == null
    }
}
