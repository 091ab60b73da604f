package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.into
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask

/**
 * Each sync reschedules the next one only after it terminates, so syncs never overlap and the gap
 * is measured from the end of the previous sync.
 */
internal class MessageSyncMonitor(private val chatService: ChatService) {
    private var syncTimer: Timer? = null
    private var isRunning = false
    private var compositeDisposable = CompositeDisposable()

    private fun syncTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                chatService.syncMessages()
                    // Reschedule once the sync has terminated, while monitoring is running
                    .doAfterTerminate {
                        // Checked because stopMonitoring may have run while the sync was in
                        // flight; without it a stopped monitor would restart itself.
                        if (isRunning) {
                            startTimer()
                        }
                    }
                    // Subscribe with error and completion handlers
                    .subscribeBy(
                        { error -> NowChatLog.e("Failed to sync messages: $error") },
                        { NowChatLog.d("Successfully synced messages") }
                    ).into(compositeDisposable)
            }
        }
    }


    /**
     * Schedules a single sync after the configured sync frequency.
     */
    private fun startTimer() {
        // A daemon timer so a pending sync does not keep the process alive. A new Timer is made
        // for each sync, replacing the reference to the previous one.
        syncTimer = Timer(true).apply {
            // Falls back to 30000 ms (30 seconds) when no session information or frequency is set.
            val frequency = chatService.startSessionInformation?.syncReadStatusFrequency ?: 30000L
            schedule(syncTimerTask(), frequency)
        }
    }


    /**
     * Starts the timer to periodically reschedule sync messages.
     */
    fun startMonitoring() {
        // Guards against stacking a second timer chain when monitoring is already running.
        if (syncTimer != null) return
        NowChatLog.d("Timer started")
        isRunning = true
        startTimer()

    }

    /**
     * Stops the timer and cancels any pending sync tasks.
     */
    fun stopMonitoring() {
        NowChatLog.d("Stopping sync monitoring")
        // Cleared first so an in-flight sync finishing afterwards does not schedule another timer.
        isRunning = false
        syncTimer?.cancel()
        syncTimer?.purge()
        syncTimer = null
        // Disposes subscriptions of syncs still running so their handlers stop firing after
        // monitoring ends.
        compositeDisposable.clear()
    }
}
