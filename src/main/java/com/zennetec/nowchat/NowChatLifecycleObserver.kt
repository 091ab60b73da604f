package com.zennetec.nowchat

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.nowchat.utilities.RxUtils
import com.zennetec.nowchat.utilities.defaultSchedulers
import java.util.Timer
import java.util.TimerTask
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class NowChatLifecycleObserver : LifecycleObserver {
    private var backgroundTimer: Timer? = null
    var hostBackgrounded = false

    companion object {
        /**
         * A stop followed by a start within this window never disconnects from AMB.
         */
        private const val SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED = 30L
    }

    /**
     * This observer's method will be called as soon as the app is
     * considered to be in the foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Does nothing when NowChat has not been created.
        val nowChat = NowChat.nowChat ?: return
        NowChatLog.d("App Lifecycle Starting")
        nowChat.networkChangeHandler?.get()?.registerForNetworkChangeEvents()

        nowChat.messageSyncMonitor?.startMonitoring()
        // Cancel the disconnect timer as we're back in the app
        backgroundTimer?.cancel()
        // Cleared so that a later stop schedules a fresh timer; a cancelled Timer cannot be
        // reused.
        backgroundTimer = null
        // Reconnect to the AMB and Update our conversation on app foregrounding
        if (hostBackgrounded) {
            // Runs only when the background timer fired, meaning AMB was actually disconnected.
            refreshChat()
            // Cleared after refreshing, so the refresh runs once per background period.
            hostBackgrounded = false
        }
    }

    /**
     * This observer's method will be called as soon as the app is
     * considered to be in the background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {

        // Does nothing when NowChat has not been created.
        val nowChat = NowChat.nowChat ?: return
        NowChatLog.d("App Lifecycle Stopping")
        nowChat.networkChangeHandler?.get()?.unregisterFromNetworkChangeEvents()
        // Stop listening to messages sync worker
        nowChat.messageSyncMonitor?.stopMonitoring()

        // Sync our messages before going to the background, failures are only logged
        nowChat.chatService?.get()?.syncMessages()?.defaultSchedulers()?.subscribeBy(
            { NowChatLog.e("Error syncing messages while backgrounding") },
            { NowChatLog.d("Synced messages while backgrounding") }
        )
        // Starting the disconnect timer incase we are actually moving to background
        backgroundTimer = Timer(true).apply {
            // Daemon timer, so it does not keep the process alive; the timeout is given in
            // milliseconds, 30 s = 30000 ms.
            schedule(
                object : TimerTask() {
                    override fun run() {
                        disconnectFromAMB()
                        // Set on the timer thread and read on the next onStart.
                        hostBackgrounded = true
                    }
                },
                SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED * 1000
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun disconnectFromAMB() {
        // NowChat may be gone by the time the timer fires.
        val nowChat = NowChat.nowChat ?: return
        NowChatLog.d("SnowChat AMB: Disconnecting from amb due to app backgrounding")
        nowChat.chatService?.get()?.disconnectFromAMB()?.subscribeOn(
            Schedulers.io()
        )?.subscribe(
            { NowChatLog.d("AMB disconnected due to backgrounding") },
            { RxUtils.handleError(it) }
        )
    }

    @SuppressLint("CheckResult")
    private fun refreshChat() {
        val nowChat = NowChat.nowChat ?: return
        NowChatLog.d("SnowChat AMB: Reconnecting to amb and updating conversation due to app foregrounding")
        // Rebuilds the session while skipping essential-data retrieval, then syncs messages once
        // it completes.
        nowChat.establishUserSession(skipMessageSync = false, skipRetrieveEssentialData = true).andThen(
            nowChat.chatService.get().syncMessages()
        ).subscribeOn(Schedulers.io()).subscribe(
            { NowChatLog.d("NowChat: Successfully refreshed session") },
            { NowChatLog.e("NowChat: Failed to refreshSession session : " + it.message) })
    }
}
