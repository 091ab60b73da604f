/*
 * Drives offline-related snackbars for one activity from two lifecycle events. On create it
 * subscribes, scoped to the activity, to the offline manager's sync state and to the network
 * flags. On resume it replays the current sync state and whichever connectivity snackbar the
 * present flags call for. Every connectivity decision first re-reads the server properties from
 * the provider and does nothing unless offline is enabled there. All snackbars go into the
 * R.id.snackbar_container view and are skipped when the activity lacks it.
 */
package com.zennetec.mobilesky.ui.offline

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import app.support.NetworkMonitor
import app.offline2.FlagState
import app.offline2.OfflineSyncState
import javax.inject.Provider

// Controller class that determines which type of snackbar is displayed, and when it should be displayed
class OfflineSnackbarLifecycleObserver(appCompatActivity: AppCompatActivity,
                                       private val offlineManager: OfflineManager?,
                                       private val offlineModeTracker: com.zennetec.mobilesky.OfflineModeController,
                                       private val connectivityHelper: NetworkMonitor,
                                       private val providerServerPropertiesRepo: javax.inject.Provider<ServerPropertiesPreferences>,
                                       val builder: com.zennetec.mobilesky.ui.offline.OfflineStatusSnackbars) : SGLifecycleObserver<AppCompatActivity>(appCompatActivity) {
    /**
     * Kind of sync state last shown through the observer; resume does not update it.
     */
    var currentState: OfflineSyncState? = null
    private fun observeNetworkPresent(activity: AppCompatActivity) {
        // meteredFlag values are handled here as networkIsPresent.
        connectivityHelper.meteredFlag.observe(activity, androidx.lifecycle.Observer { networkIsPresent: Boolean -> this.onNetworkPresentChanged(activity, networkIsPresent) })
    }

    /**
     * Example: meteredFlag becomes true while the tracker reports offline with offline enabled, so
     * the internet-detected snackbar shows. When it becomes false, the detected snackbar is
     * dismissed instead.
     */
    private fun onNetworkPresentChanged(activity: AppCompatActivity, networkIsPresent: Boolean) {
        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            if (networkIsPresent) {
                if (offlineModeTracker.isOfflineValue && offlineModeTracker.isOfflineEnabled) {
                    showOnlineSnackbar(activity)
                    return
                }
            }
        }

        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            if (!networkIsPresent) {
                builder.dismissDetectedSnackbar()
            }
        }
    }

    private fun observeNetworkLost(activity: AppCompatActivity) {
        connectivityHelper.validatedFlag.observe(activity, androidx.lifecycle.Observer { networkIsLost: Boolean -> this.onNetworkLostChanged(activity, networkIsLost) })
    }

    /**
     * validatedFlag values arrive here as networkIsLost. True while the tracker is not offline
     * shows the not-detected snackbar; false dismisses it.
     */
    private fun onNetworkLostChanged(activity: AppCompatActivity, networkIsLost: Boolean) {
        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            if (networkIsLost) {
                if (!offlineModeTracker.isOfflineValue) {
                    showOfflineSnackbar(activity)
                    return
                }
            }
        }

        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            if (!networkIsLost) {
                builder.dismissNotDetectedSnackbar()
            }
        }
    }

    private fun onConnectionStateChanged(activity: AppCompatActivity, state: OfflineSyncState?) {
        // A state of the same kind as the current one is not shown again
        if ((state != null) && (currentState != null) && (state::class == currentState!!::class)) {
            // active state matches its predecessor, no snackbars need to be dismissed and none need to be displayed.
            return
        }

        currentState = state
        showStateSnackbar(activity, state)
    }

    private fun onNonOnlineStateChanged(state: OfflineSyncState?) {
        // Null counts as not a FlagState, so it dismisses the sync snackbar too.
        if (state !is FlagState) {
            builder.dismissSyncSnackbar()
        }
    }

    private fun showStateSnackbar(activity: AppCompatActivity, state: OfflineSyncState?) {
        val container = activity.findViewById<View>(R.id.snackbar_container)
        if (state != null && container != null) {
            builder.showDownloadStatus(state, container)
        }
    }

    private fun showOnlineSnackbar(activity: AppCompatActivity) {
        val container = activity.findViewById<View>(R.id.snackbar_container)
        if (container != null) {
            builder.showInternetDetected(container, activity)
        }
    }

    fun showOfflineSnackbar(activity: AppCompatActivity) {
        val container = activity.findViewById<View>(R.id.snackbar_container)
        if (container != null) {
            builder.showInternetNotDetectedSnackbar(container, activity)
        }
    }

    @Suppress("unused")
    fun onLifecycleCreate(activity: AppCompatActivity) {
        // Two observers on observeState(): one shows snackbars for new kinds of state, the other
        // dismisses the sync snackbar. LiveData removes both when the activity is destroyed.
        offlineManager?.observeState()?.observe(activity) { value: OfflineSyncState? -> onConnectionStateChanged(activity, value) }
        offlineManager?.observeState()?.observe(activity) { value: OfflineSyncState? -> onNonOnlineStateChanged(value) }
        observeNetworkLost(activity)
        observeNetworkPresent(activity)
    }

    @Suppress("unused")
    fun onLifecycleResume(activity: AppCompatActivity) {
        // Shows the manager's current state directly, bypassing the same-kind check in
        // onConnectionStateChanged.
        showStateSnackbar(activity, offlineManager?.getCurrentState())

        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            // The two blocks here need opposite isOfflineValue, so a resume shows at most one
            // connectivity snackbar.
            if (offlineModeTracker.isOfflineValue) {
                // Do nothing
            } else if (connectivityHelper.validatedFlag.isSet()) {
                showOfflineSnackbar(activity)
            }
        }

        if (providerServerPropertiesRepo.get() != null && providerServerPropertiesRepo.get().isOfflineEnabled) {
            if (offlineModeTracker.isOfflineValue && offlineModeTracker.isOfflineEnabled) {
                if (connectivityHelper.meteredFlag.isSet()) {
                    showOnlineSnackbar(activity)
                }
            } else {
                // Do nothing
            }
        }
    }

    init {
        // Create subscribes to the sources and resume replays the current state, so subscriptions
        // are made once per activity instance.
        addListener(Lifecycle.Event.ON_CREATE, { activity -> this.onLifecycleCreate(activity) })
        addListener(Lifecycle.Event.ON_RESUME, { activity -> this.onLifecycleResume(activity) })
    }
}
