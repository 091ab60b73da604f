/*
 * Tracks whether any activity is in the foreground through activity lifecycle callbacks registered
 * in the constructor. A pause starts a 2-second timer that clears the flag, and a resume cancels
 * that timer and sets the flag. Moving between activities, where the next resume comes less than 2
 * seconds after the pause, keeps the app counted as foregrounded.
 */
package app.screen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger
import java.util.Timer
import java.util.TimerTask

class AppForegroundTracker {
    constructor(application: Application, timerProvider: TimerProvider) {
        this.timerProvider = timerProvider
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks)
    }

    companion object

    private var timer: Timer? = null

    /**
     * False until the first activity resume; it is set from lifecycle callbacks and cleared on the
     * timer's own thread.
     */
    private var inForeground: Boolean = false
    private val timerProvider: TimerProvider

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            startBackgroundTimer()
        }

        override fun onActivityResumed(activity: Activity) {
            stopBackgroundTimer()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    private fun startBackgroundTimer() {
        Logger.i("No activities in foreground - considered backgrounded in 2 seconds")
        // A fresh Timer comes from the provider on each pause; a resume before the 2000 ms delay
        // cancels it before the task runs.
        this.timer = this.timerProvider.get()
        this.timer?.schedule(object : TimerTask() {
            override fun run() {
                Logger.log("Application no longer in foreground")
                inForeground = false
            }
        }, 2000L)
    }

    private fun stopBackgroundTimer() {
        this.timer?.cancel()
        this.timer = null
        this.inForeground = true
        Logger.i("Activity is in foreground")
    }

    fun isInForeground(): Boolean {
        return this.inForeground
    }
}
