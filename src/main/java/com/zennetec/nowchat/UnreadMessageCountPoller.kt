package com.zennetec.nowchat

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.repo.UnreadMessageCountRepo
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Polls the unread message count for the host app. While polling, a fetch runs every
 * [pollIntervalMillis]; [pollImmediate] fetches at once (also when not polling) and restarts the
 * interval. Results are posted on the handler's thread.
 */
class UnreadMessageCountPoller internal constructor(
    private val unreadMessageCountRepo: UnreadMessageCountRepo,
    private val handler: Handler
) {
    private val unreadMessageCount = MutableLiveData<Int>()
    private var listener: ((Int) -> Unit)? = null
    private var polling = false
    private var pollIntervalMillis = DEFAULT_POLL_INTERVAL_MILLIS
    private var fetchDisposable: Disposable? = null

    private val pollRunnable = Runnable { poll() }

    val unreadMessageCountLiveData: LiveData<Int>
        get() = unreadMessageCount

    fun isPolling(): Boolean = polling

    @JvmOverloads
    fun startPolling(intervalMillis: Long = DEFAULT_POLL_INTERVAL_MILLIS, listener: ((Int) -> Unit)? = null) {
        pollIntervalMillis = intervalMillis
        this.listener = listener
        polling = true
        handler.removeCallbacks(pollRunnable)
        handler.post(pollRunnable)
    }

    fun stopPolling() {
        polling = false
        listener = null
        handler.removeCallbacks(pollRunnable)
        fetchDisposable?.dispose()
        fetchDisposable = null
    }

    fun pollImmediate() {
        handler.removeCallbacks(pollRunnable)
        handler.post(pollRunnable)
    }

    private fun poll() {
        fetchDisposable?.dispose()
        fetchDisposable = unreadMessageCountRepo.fetchUnreadMessageCount()
            .subscribe(
                { count -> handler.post { onCount(count) } },
                { NowChatLog.e("UnreadMessageCountPoller: unable to fetch unread message count: ${it.message}") }
            )
        if (polling) {
            handler.postDelayed(pollRunnable, pollIntervalMillis)
        }
    }

    private fun onCount(count: Int) {
        unreadMessageCount.value = count
        listener?.invoke(count)
    }

    companion object {
        const val DEFAULT_POLL_INTERVAL_MILLIS = 30_000L
    }
}
