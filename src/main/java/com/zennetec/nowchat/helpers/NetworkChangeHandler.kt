/*
 * Listens to NetworkChangeNotifier and, on each change, writes the connection state into the
 * session context. When a network is present and a session has started, it then reconnects AMB and
 * syncs messages. The work runs on the IO scheduler, and each new event disposes the previous
 * chain. The register method pushes the current state at once; the unregister method stops
 * callbacks and cancels pending work.
 */
package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps the session context's network state current while the app is in the foreground. When the
 * network comes back, AMB is connected again and missed messages are synced.
 */
@NowChatScope
class NetworkChangeHandler internal constructor(
    private val networkChangeNotifier: NetworkChangeNotifier,
    private val sessionContextDao: SessionContextDao,
    private val chatService: ChatService
) {
    private var reconnectDisposable: Disposable? = null

    fun registerForNetworkChangeEvents() {
        networkChangeNotifier.register(::onNetworkChanged)
        // Seeds the state from current connectivity instead of waiting for the first callback.
        onNetworkChanged(networkChangeNotifier.isConnected())
    }

    fun unregisterFromNetworkChangeEvents() {
        networkChangeNotifier.unregister()
        reconnectDisposable?.dispose()
        reconnectDisposable = null
    }

    private fun onNetworkChanged(connected: Boolean) {
        val state = if (connected) NetworkConnectionState.CONNECTED else NetworkConnectionState.NOT_CONNECTED
        // Disposing the previous chain keeps a quick lost-then-available flip from running a stale
        // reconnect or writing an older state after the newer one.
        reconnectDisposable?.dispose()
        reconnectDisposable = Completable.fromAction {
            NowChatLog.d("NetworkChangeHandler: network is $state")
            sessionContextDao.applyUpdate {
                networkConnectionState = state
                // AMB cannot be connected without a network; the next connect starts over.
                if (!connected) ambState = AMBConnectionState.NOT_CONNECTED
            }
        }.andThen(
            Completable.defer {
                // The check is deferred so that startSessionInformation is read when the chain
                // runs, after the state write. Without a started session there is nothing to
                // reconnect.
                if (connected && chatService.startSessionInformation != null) {
                    chatService.connectToAmb().andThen(chatService.syncMessages())
                } else {
                    Completable.complete()
                }
            }
        ).subscribeOn(Schedulers.io())
            .subscribe({}, { RxUtils.handleError(it) })
    }
}
