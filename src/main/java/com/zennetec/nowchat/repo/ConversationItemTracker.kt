/*
 * Turns Room table invalidations into plain callbacks. Each added function is wrapped in an
 * observer that watches the conversationitem, StartSessionInformation and SessionContext tables,
 * and the map remembers that wrapper so removeObserver can unregister the same one.
 */
package com.zennetec.nowchat.repo

import androidx.room.InvalidationTracker
import kotlin.jvm.functions.Function0
import kotlin.Unit

internal class ConversationItemTracker(val invalidationTracker: InvalidationTracker) {
    val observers = mutableMapOf<Function0<Unit>, InvalidationTracker.Observer>()

    fun addObserver(observer: Function0<Unit>) {
        val tableNames = arrayOf(
            "StartSessionInformation",
            "SessionContext",
        )

        val observerInternal = object : InvalidationTracker.Observer(
            "conversationitem",
            *tableNames
        ) {
            // A change to any of the three tables runs the callback with no arguments, so the set
            // of changed tables is dropped.
            override fun onInvalidated(tables: Set<String>) {
                observer.invoke()
            }
        }
        invalidationTracker.addObserver(observerInternal)
        observers[observer] = observerInternal
    }

    fun removeObserver(observer: Function0<Unit>) {
        // A function that was never added, or was already removed, finds no entry and nothing
        // happens.
        observers[observer]?.let {
            invalidationTracker.removeObserver(it)
            observers.remove(observer)
        }
    }
}
