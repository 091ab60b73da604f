/*
 * Decides whether OfflineBackgroundSyncService may start or must be stopped, and steers it through
 * static flags on that service. Incremental and scheduled starts each run their own chain of
 * checks, refuse while the service is running, then set the force, filter and interactive flags
 * before launching it in the foreground. onReset forces a non-interactive sync when none is
 * running. The cancel path binds to the running service and waits for its syncState to turn true
 * before stopping it and unbinding. A network observer set up at construction reuses that cancel
 * path when a non-forced sync may no longer continue.
 */
package app.offline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Observer
import app.support.NetworkMonitor
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import app.floorlist.BooleanLiveData
import app.offline2.UserOfflinePreferences
import javax.inject.Provider

/**
 * Manager to interact with and decide to initiate a [OfflineBackgroundSyncService] background sync.
 */
class OfflineBackgroundSyncManager(context: Context,
                                   private val offlineUserPreferences: Provider<UserOfflinePreferences>,
                                   private val serverPropertiesRepo: Provider<ServerPropertiesPreferences>,
                                   private val connectivityHelper: NetworkMonitor,
                                   private val serviceNow: ServiceNow,
                                   private val offlineForegroundServiceFacade: ForegroundServiceLauncher,
                                   private val offlineSnackbarManager: DownloadSnackbarState,
                                   private val offlineModeTracker: OfflineModeController,
                                   private val offlineRepository: Provider<OfflineManager>,
                                   private val appseeAnalyticsProvider: Provider<AnalyticsTracker2>) : DownloadStateListener {

    /**
     * context to build a service intent on
     */
    val application = context.applicationContext

    /**
     * intent to start a [OfflineBackgroundSyncService] from
     */
    private val serviceIntent = Intent(application, OfflineBackgroundSyncService::class.java)

    /**
     * The network observer is registered as soon as the manager exists, so network changes are
     * watched from construction on.
     */
    init {
        observeNetworkChanges()
    }

    /**
     * Observe for device network changes
     */
    private fun observeNetworkChanges() {
        connectivityHelper.networkLiveData.observeForever {
            // Only a running, non-forced sync is cancelled, and only when the scheduled-sync
            // conditions fail. A forced sync started by onReset survives network changes, and null
            // emissions are ignored.
            if (it != null && OfflineBackgroundSyncService.running && !OfflineBackgroundSyncService.forceSync
                && !canStartScheduledSync()) {
                onStateChanged(false)
            }
        }
    }

    /**
     * verify if conditions are favorable to initiate a incremental [OfflineBackgroundSyncService]
     */
    private fun canStartIncrementalSync(resultId: String?): Boolean {
        // The checks run in order and the first failing one logs and returns false, so only one
        // reason is ever logged per attempt.
        return when {
            !serviceNow.isOnline -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to not authorized")
                false
            }

            offlineModeTracker.isOfflineValue -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to offline mode")
                false
            }

            !offlineRepository.get().isOfflineEnabled -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to no offline cache")
                false
            }

            !serverPropertiesRepo.get().isIncrementalOfflineEnabled -> {
                timber.log.Timber.d("Offline incremental sync attempt ignored due to not enabled on server")
                false
            }

            !offlineUserPreferences.get().isBackgroundDownloadingEnabled() -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to not enabled by user")
                false
            }

            else -> {
                // The incoming resultId must equal the cached result id. A null on either side
                // fails, e.g. cache id "a" with resultId null gives false.
                val cacheId = offlineRepository.get().cacheResultId
                if (cacheId != null && cacheId == resultId) {
                    isDataConnectionAllowed()
                } else {
                    timber.log.Timber.d("incremental cache sync - token does not match")
                    false
                }
            }
        }
    }

    /**
     * verify if conditions are favorable to initiate a scheduled [OfflineBackgroundSyncService]
     */
    private fun canStartScheduledSync(): Boolean {
        // Unlike the incremental check, this one does not require an existing offline cache or a
        // matching result id, and it reads isScheduledDownloadEnabled2 as its server flag.
        return when {
            !serviceNow.isOnline -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to not authorized")
                false
            }

            offlineModeTracker.isOfflineValue -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to offline mode")
                false
            }

            !serverPropertiesRepo.get().isScheduledDownloadEnabled2 -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to not enabled on server")
                false
            }

            !offlineUserPreferences.get().isBackgroundDownloadingEnabled() -> {
                timber.log.Timber.d("Offline background sync attempt ignored due to not enabled by user")
                false
            }

            else -> {
                isDataConnectionAllowed()
            }
        }
    }

    /**
     * verify the current network connection is allowable for a background sync to take place
     */
    private fun isDataConnectionAllowed(): Boolean {
        // Only validated, unmetered Wi-Fi counts as Wi-Fi here. A metered hotspot does not.
        val isWifi = connectivityHelper.isWifiValidated() && !connectivityHelper.isMetered()
        // Allowed when the user has not chosen Wi-Fi only, or when the qualifying Wi-Fi is up. For
        // example, Wi-Fi only plus a metered hotspot gives false.
        val isDataConnectionAllowed = (!offlineUserPreferences.get().isBackgroundDownloadOverWifiOnly() || isWifi)
        if (!isDataConnectionAllowed) {
            timber.log.Timber.d("Offline background sync attempt ignored due to data connection/preference")
        }
        return isDataConnectionAllowed
    }

    /**
     * Track when the user has selected to pause current offline download.
     *
     * param isPause did user pause the download
     */
    private fun trackCancelDownload(isPause: Boolean) {
        val analyticsTracker = appseeAnalyticsProvider.get()
        // Only pauses are tracked, and a null tracker skips the event.
        if (isPause) {
            analyticsTracker?.trackEvent(AnalyticsTracker2.EventName.CANCEL_DOWNLOAD.eventName)
        }
    }

    override fun onStateChanged(isPause: Boolean) {
        // Uses the service's static running flag, so nothing is bound when no sync is active.
        if (!OfflineBackgroundSyncService.running) {
            timber.log.Timber.i("No background sync to cancel")
        } else {
            // Each cancel creates its own connection, which keeps its own LiveData reference so
            // that release and disconnect can remove exactly this observer.
            val bindToService: ServiceConnection = object : ServiceConnection {
                private var syncLiveData: BooleanLiveData? = null

                /**
                 * local listener for changes to service variables
                 */
                private val observer: Observer<Boolean> = Observer {
                    // Waits until syncState becomes true. Then the service is stopped, a pause is
                    // tracked, and the connection unbinds itself.
                    if (it) {
                        application.stopService(serviceIntent)
                        trackCancelDownload(isPause)
                        release()
                    }
                }

                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    val binder = service as OfflineBackgroundSyncService.LocalBinder
                    // Stored so that release and onServiceDisconnected can detach the observer
                    // later.
                    syncLiveData = binder.getService().syncState

                    //If background sync has already finished / cancelled, stop immediately.
                    if (binder.getService().syncState.isTrue()) {
                        application.stopService(serviceIntent)
                        trackCancelDownload(isPause)
                        release()
                    } else {
                        // observeForever needs no lifecycle owner, so the observer stays attached
                        // until release or disconnect removes it.
                        binder.getService().syncState.observeForever(observer)
                    }
                }

                override fun onServiceDisconnected(componentName: ComponentName) {
                    syncLiveData?.removeObserver(observer)
                    syncLiveData = null
                    // Also unbinds here, in case the service disconnects before the sync stops.
                    application.unbindService(this)
                }

                private fun release() {
                    // Removing the observer before unbinding stops later syncState changes from
                    // calling stopService or unbindService a second time.
                    syncLiveData?.removeObserver(observer)
                    syncLiveData = null
                    application.unbindService(this)
                }
            }

            // BIND_AUTO_CREATE is not passed, so this binding never creates the service itself. It
            // only connects to a service that already exists.
            application.bindService(Intent(application, OfflineBackgroundSyncService::class.java),
                                    bindToService, Context.BIND_IMPORTANT)
        }
    }

    override fun onReset() {
        if (!OfflineBackgroundSyncService.running) {
            // forceSync keeps the network observer from cancelling this run. The snackbar is reset
            // to a new download before the service is launched.
            OfflineBackgroundSyncService.forceSync = true
            OfflineBackgroundSyncService.setInteractive(false)
            offlineSnackbarManager.startNewDownload()
            offlineForegroundServiceFacade.startForegroundService(application, serviceIntent)
        }
    }

    /**
     * Cancel any running background sync and reset the download snackbar
     */
    fun stopOfflineSync() {
        // Passes false, so stopping this way is never tracked as a pause.
        onStateChanged(false)
        offlineSnackbarManager.reset()
    }

    /**
     * Initiate a [OfflineBackgroundSyncService] to complete the download options provided by the current user
     */
    fun startIncrementalSync(resultId: String?) {
        // The conditions are checked before the running flag, so a refused attempt still logs its
        // failing condition.
        if (!(canStartIncrementalSync(resultId)) || OfflineBackgroundSyncService.running) {
            timber.log.Timber.d("Received a incremental background sync but could not proceed")
            return
        }

        // An incremental run is interactive and not forced, so a network change can still cancel
        // it. Unlike a scheduled run, it does not reset the snackbar.
        OfflineBackgroundSyncService.forceSync = false
        OfflineBackgroundSyncService.setSyncFilter(resultId)
        OfflineBackgroundSyncService.setInteractive(true)

        offlineForegroundServiceFacade.startForegroundService(application, serviceIntent)
    }

    /**
     * Initiate a [OfflineBackgroundSyncService] to complete the download options provided by the server
     */
    fun startScheduledSync(resultId: String?) {
        if (!(canStartScheduledSync()) || OfflineBackgroundSyncService.running) {
            timber.log.Timber.d("Received a scheduled background sync but could not proceed")
            return
        }

        // A scheduled run resets the snackbar for a new download and runs non-interactively,
        // filtered to the given resultId.
        OfflineBackgroundSyncService.forceSync = false
        offlineSnackbarManager.startNewDownload()
        OfflineBackgroundSyncService.setSyncFilter(resultId)
        OfflineBackgroundSyncService.setInteractive(false)

        offlineForegroundServiceFacade.startForegroundService(application, serviceIntent)
    }
}
