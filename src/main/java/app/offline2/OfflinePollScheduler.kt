package app.offline2

import android.os.Handler
import android.os.Looper
import app.lifecycle.BackgroundTimer
import app.lifecycle.LifecycleListener
import com.zennetec.sdk.offline.OfflineManager

class OfflinePollScheduler(private val backgroundLifecycleObserver: BackgroundTimer,
                           val offlineRepositoryProvider: javax.inject.Provider<OfflineManager>,
                           ) : LifecycleListener {

    /**
     * Every poll runs on the main thread, so fetchIncremental has to return quickly.
     */
    private var handler = Handler(Looper.getMainLooper())

    private val pollTask = PollTask()

    /**
     * Polls from now on (the app is in the foreground when a cache is downloaded or the session
     * starts); the background timer stops it in the background and starts it again on return.
     */
    fun registerObserver() {
        backgroundLifecycleObserver.shouldStart(this)
        startPolling()
    }

    fun startPolling() {
        // Drops any poll already queued, so calling this twice never leaves two poll chains
        // running.
        handler.removeCallbacks(pollTask)
        pollTask.keepPolling = true
        handler.post(pollTask)
    }

    fun stopPolling() {
        // Clearing the flag also stops a run that is already in progress from posting itself
        // again.
        pollTask.keepPolling = false
        handler.removeCallbacks(pollTask)
    }

    override fun onStart() {
        timber.log.Timber.i("onBackgrounded")
        stopPolling()
    }

    fun unregisterObserver() {
        stopPolling()
        handler.removeCallbacks(pollTask)
        backgroundLifecycleObserver.shouldStop(this)
    }

    override fun onStop() {
        timber.log.Timber.i("onForegrounded")
        startPolling()
    }

    private inner class PollTask : Runnable {

        var keepPolling = true
        override fun run() {
            val offlineRepository = offlineRepositoryProvider.get()
            timber.log.Timber.i("running offline payload fetch poll task")
            // The next poll is scheduled even when downloading is not allowed right now, so
            // polling goes on until stopped.
            if (offlineRepository.canDownloadOffline()) {
                timber.log.Timber.i("incremental cache fetch task")
                offlineRepository.fetchIncremental()
            }
            // The interval is in seconds, so 30 gives a 30000 ms delay; an interval of 0 polls no more.
            val interval = offlineRepository.getRefreshIntervalSeconds() * 1000L
            if (keepPolling && interval > 0) {
                handler.postDelayed(pollTask, interval)
            }
            else {
                timber.log.Timber.i("not posting incremental poll task again")
            }
        }

    }

}
