package com.zennetec.nowchat.ui

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Maps the session row and the initial-loading flag into view visibility values and a banner
 * state. The loading flag is read with .value at map time, so a change to it alone does not
 * re-emit the blocking view or the banner.
 */
internal class SessionStateUIHandler(
    sessionContextDao: SessionContextDao,
    private val initialLoadingTracker: InitialLoadingTracker,
    private val resources: Resources,
    private val isDebug: Boolean
) {

    // Show the blocking screen while the network is not connected
    val blockingViewVisibilityLiveData: LiveData<Int> = Transformations.map(sessionContextDao.liveData) {
        updateBlockingView(it)
    }

    val progressBarVisibilityLiveData = Transformations.map(initialLoadingTracker.isInitialLoadingLiveData) {
        updateProgressBar(it)
    }

    /**
     * While initial loading is in progress the blocking screen stays hidden. Otherwise a null
     * session context counts as not connected, so the screen shows until a row exists.
     */
    private fun shouldShowBlockingScreen(sessionContext: SessionContext?): Boolean =
        if (initialLoadingTracker.isInitialLoadingLiveData.value == true) {
            false
        } else {
            sessionContext?.networkConnectionState != NetworkConnectionState.CONNECTED
        }

    private fun updateBlockingView(sessionContext: SessionContext?): Int =
        if (shouldShowBlockingScreen(sessionContext)) View.VISIBLE else View.GONE

    // Update the network connection banner whenever there is an update to the db
    val networkStateBannerLiveData = Transformations.map(sessionContextDao.liveData) {
        updateNetworkConnectionBanner(it)
    }

    private fun updateNetworkConnectionBanner(sessionContext: SessionContext?): NetworkState {
        // Generate the error message we will log
        var shortErrorMessage: String = ""
        // A missing session context counts as fully connected here, unlike in
        // shouldShowBlockingScreen, so the log text is empty for a null row.
        val networkState = sessionContext?.networkConnectionState ?: NetworkConnectionState.CONNECTED
        val ambState = sessionContext?.ambState ?: AMBConnectionState.CONNECTED

        val errorNetworkState = if (networkState == NetworkConnectionState.NOT_CONNECTED) {
            "No Network"
        } else {
            null
        }
        val errorAMBState = if (ambState != AMBConnectionState.CONNECTED) {
            "No AMB"
        } else {
            null
        }
        // With both faults the text is "(No Network, No AMB)". With no fault it stays empty and
        // the logged line ends in ": ".
        if (errorNetworkState != null && errorAMBState != null) {
            shortErrorMessage = "($errorNetworkState, $errorAMBState)"
        } else if (errorNetworkState != null) {
            shortErrorMessage = "($errorNetworkState)"
        } else if (errorAMBState != null) {
            shortErrorMessage = "($errorAMBState)"
        }

        // Should we show the network error?
        // For normal, non-debug flows, we don't show any network issues if we are still doing the initial loading of state
        // However for debugging, we try to show the network issues so we can more readily detect what's going on when we transition
        // from connected to error to connected.
        val shouldShowNetworkError: Boolean =
            !(!shouldShowBlockingScreen(sessionContext) &&
                    (!isDebug ||
                            sessionContext?.ambState == AMBConnectionState.CONNECTED ||
                            initialLoadingTracker.isInitialLoadingLiveData.value != false))

        val noNetworkConnection = resources.getString(R.string.no_network_connection)
        val fullErrorMessage = noNetworkConnection + ": " + shortErrorMessage

        // This logs on every emission, including healthy ones, not only when the banner shows an
        // error.
        NowChatLog.e(fullErrorMessage)

        // The banner carries only the localized message. The short network/AMB detail goes only to
        // the log.
        return if (shouldShowNetworkError) {
            NetworkState.NetworkErrorState(noNetworkConnection)
        } else {
            NetworkState.NetworkSuccessState
        }
    }

    private fun updateProgressBar(isInitialLoading: Boolean): Int =
        if (isInitialLoading) View.VISIBLE else View.GONE
}
