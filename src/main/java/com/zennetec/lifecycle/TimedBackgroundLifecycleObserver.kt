/*
 * Watches the foreground and background changes of the whole process and notifies registered
 * listeners once the app has stayed in the background for backgroundTimeoutSeconds. On ON_STOP a
 * daemon Timer is scheduled. If it fires, pendingResume is set and every listener gets onStart.
 * The next ON_START cancels any timer that is still waiting. If the timer had already fired,
 * ON_START clears the flag and calls onStop on the listeners. Listeners are kept in insertion
 * order without duplicates, and start() removes them all.
 */
package com.zennetec.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.BackgroundTimer
import app.lifecycle.LifecycleListener
import timber.log.Timber
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask

class TimedBackgroundLifecycleObserver : BackgroundTimer {
    private var timer: Timer? = null
    // Set once the background timer has fired, until the app is foregrounded again
    private var pendingResume = false
    private val listeners = LinkedHashSet<LifecycleListener>()
    private var backgroundTimeoutSeconds = 5L

    companion object {}

    init {
        // Registering here means each instance receives process lifecycle events from the moment
        // it is constructed.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        Timber.d("App foregrounded")
        // Cancelling stops a timer that has not fired yet, so a return within the timeout notifies
        // no one.
        timer?.cancel()
        timer = null
        if (pendingResume) {
            pendingResume = false
            listeners.forEach { it.onStop() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        Timber.d("App backgrounded, starting background timer")
        // Each ON_STOP creates a new daemon Timer, whose thread does not keep the process alive.
        timer = Timer(true).apply {
            // The delay is in milliseconds: the default of 5 seconds gives 5000.
            schedule(
                object : TimerTask() {
                    override fun run() {
                        Timber.d(
                            "%d sections elapsed; triggering listeners",
                            backgroundTimeoutSeconds
                        )
                        pendingResume = true
                        // This runs on the Timer's own thread, not on the thread that delivers
                        // lifecycle events.
                        listeners.forEach { it.onStart() }
                    }
                },
                1000 * backgroundTimeoutSeconds
            )
        }
    }

    override fun start() {
        listeners.clear()
    }

    override fun shouldStart(listener: LifecycleListener): Boolean {
        // HashSet.add returns false if the listener was already registered.
        return listeners.add(listener)
    }

    override fun shouldStop(listener: LifecycleListener): Boolean {
        return listeners.remove(listener)
    }
}
