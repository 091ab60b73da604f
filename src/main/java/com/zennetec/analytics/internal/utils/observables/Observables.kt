/*
 * Attaches value-watching listeners to an Observable2. observeOnce uses a self-removing listener,
 * observeValue and observeSimple use a persistent one, and observeFunctional uses a
 * predicate-based HandlerListener. The object also decodes argument strings for other classes.
 */
package com.zennetec.analytics.internal.utils.observables

import android.os.Handler
import com.zennetec.analytics.internal.utils.functional.ValuePredicate

internal object Observables {
    /**
     * Runs the runnable once the observable reaches the given value, then unsubscribes.
     * The runnable is posted to the handler when one is given.
     */
    @JvmStatic
    fun <T> observeOnce(observable: Observable2<T>, value: T?, runnable: Runnable, handler: Handler? = null, tag: Any? = null) {
        observable.subscribe(SelfRemovingObserver(value, observable, handler, runnable, tag))
    }

    @JvmStatic
    fun <T> observeValue(observable: Observable2<T>, value: T?, runnable: Runnable, handler: Handler? = null, tag: Any? = null) {
        // Fires on each matching add or change and never unsubscribes itself.
        observable.subscribe(HandlerObserver(value, handler, runnable, tag))
    }

    @JvmStatic
    fun <T> observeSimple(observable: Observable2<T>, value: T?, runnable: Runnable) {
        // With no handler and no tag, the runnable runs on the notifying thread.
        observeValue(observable, value, runnable)
    }

    @JvmStatic
    fun <T> observeFunctional(predicate: ValuePredicate<T?>, observable: Observable2<T>, runnable: Runnable, handler: Handler? = null, tag: Any? = null) {
        observable.subscribe(HandlerListener(predicate, handler, runnable, tag) as Listener<T>)
    }

    @JvmStatic
    fun decodeString(encoded: Any): String {
        // A non-String argument fails here with ClassCastException.
        val source = encoded as String
        val length = source.length
        val chars = CharArray(length)
        var index = length - 1
        // Characters are XOR-ed alternately with two keys, starting from the end.
        while (index >= 0) {
            val current = source[index]
            val previous = index - 1
            // For a length-3 input, indexes 2 and 0 use 0x71 and index 1 uses 0x36. For length 4,
            // indexes 3 and 1 use 0x71 and indexes 2 and 0 use 0x36.
            chars[index] = (current.code xor 0x71).toChar()
            // This exit is taken for odd lengths, after index 0 has been handled.
            if (previous < 0) {
                break
            }
            index = previous - 1
            chars[previous] = (source[previous].code xor 0x36).toChar()
        }
        return String(chars)
    }

}
