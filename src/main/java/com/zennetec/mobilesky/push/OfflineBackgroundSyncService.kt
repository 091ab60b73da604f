/*
 * Runs an offline cache sync as a foreground service with a status notification, and stops itself
 * when the sync ends. The companion flags are set before the service starts, and they choose the
 * mode. In interactive mode it runs an incremental fetch and stops when the observed state becomes
 * idle, failed or a null session. Otherwise it loads the offline cache with callbacks that stop
 * the service, while the observed state only changes the notification text. The running flag turns
 * away a second start while one is active. onDestroy resets every flag, so callers must set them
 * again before each start, and bound clients reach the instance through LocalBinder to watch
 * syncState.
 */
package com.zennetec.mobilesky.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.offline.OfflineManager
import javax.inject.Inject
import logging.Logger
import app.floorlist.BooleanLiveData
import app.offline2.FailedSyncState
import app.offline2.FlagState
import app.offline2.IdleOfflineSyncState
import app.offline2.NullSession

class OfflineBackgroundSyncService : LifeCycleAwareDaggerService() {

    private var stopRequested: Boolean = false // true when the service stopped itself, so onDestroy reports no load error
    private val binder: IBinder = LocalBinder()
    @Inject lateinit var notificationManager: NotificationManager

    val syncState = BooleanLiveData()
    @set:Inject var offlineRepository: OfflineManager? = null

    inner class LocalBinder : Binder() {
        fun getService(): OfflineBackgroundSyncService {
            return this@OfflineBackgroundSyncService
        }
    }

    companion object {
        /**
         * Only onStartCommand sets this to true and only onDestroy clears it; other code can read
         * it but cannot write it.
         */
        var running: Boolean = false
            private set
        /**
         * Passed to loadOfflineCache only in non-interactive mode, together with syncFilter; both
         * go back to their defaults in onDestroy.
         */
        var forceSync: Boolean = false
        private var syncFilter: String? = null
        private var interactive: Boolean = false

        fun setInteractive(isInteractive: Boolean) {
            interactive = isInteractive
        }
        fun setSyncFilter(filter: String?) {
            syncFilter = filter
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        super.onBind(intent)
        return binder
    }

    private fun buildNotification(text: String): Notification {
        val channelId = application.getString(R.string.default_notification_channel_id)
        // Tapping the notification opens EnvironmentsActivity. The intent is immutable and uses
        // request code 0.
        val noti = PendingIntent.getActivity(this, 0, Intent(this, EnvironmentsActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        // setOnlyAlertOnce makes later notify calls with the same id change the text without
        // alerting the user again.
        return NotificationCompat.Builder(this, channelId)
            .setOnlyAlertOnce(true)
            .setContentTitle(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(noti)
            .build()
    }

    private fun requestStop() {
        // Set before stopSelf so that onDestroy already sees it.
        stopRequested = true
        stopSelf()
    }

    private fun showStatus(@StringRes status: Int) {
        val statusText = getString(status)
        val notification = buildNotification(statusText)
        // Uses id 1, the same id as the foreground notification, so this replaces the shown status
        // instead of adding a second notification.
        notificationManager.notify(1, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A repeated start returns here without reading the flags again, so a new interactive or
        // filter setting has no effect until the current run is destroyed.
        if (running) {
            Logger.info("Already running")
            return Service.START_STICKY
        }

        Logger.info("Starting offline background sync")
        running = true
        // Replaces the injected manager with the system service before any notification is posted.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val message = getString(R.string.offline_background_sync_in_progress)
        // Enters the foreground before any sync work begins.
        startForeground(1, buildNotification(message))

        if (interactive) {
            offlineRepository?.fetchIncremental()
            // The observer is bound to this service's lifecycle, so it stops getting updates once
            // the service is destroyed.
            offlineRepository?.observeState()?.observe(this, Observer {
                // In interactive mode idle, a failed sync and a null session end the service; only
                // FlagState updates the notification.
                if (it is IdleOfflineSyncState) {
                    requestStop()
                } else if (it is FailedSyncState) {
                    requestStop()
                } else if (it is NullSession) {
                    requestStop()
                } else if (it is FlagState) {
                    showStatus(R.string.downloading_application)
                }
            })
        } else {
            // Bound clients that observe syncState see true once a background load begins.
            syncState.value = true
            val repo = offlineRepository
            // With no repository the service stops at once. The observer below is then skipped as
            // well, because of the safe calls.
            if (repo == null) {
                Logger.error("Attempted to sync offline cache in background but offline repository was null")
                requestStop()
            } else {
                // The arguments are the success callback, the failure callback, forceSync and
                // syncFilter. Both outcomes end the service.
                repo.loadOfflineCache({
                    Logger.info("Successfully synced offline cache in background")
                    requestStop()
                }, {
                    Logger.error("Attempted to sync offline cache in background but it failed: ${it.message}")
                    requestStop()
                }, forceSync, syncFilter)
            }
            // In this mode, stopping comes only from the load callbacks. State changes just update
            // the notification, and a NullSession state changes nothing here.
            offlineRepository?.observeState()?.observe(this, Observer {
                if (it is IdleOfflineSyncState) {
                    showStatus(R.string.downloading_complete)
                } else if (it is FailedSyncState) {
                    showStatus(R.string.error_downloading_cache)
                } else if (it is FlagState) {
                    showStatus(R.string.downloading_application)
                }
            })
        }
        return Service.START_STICKY
    }

    override fun onDestroy() {
        Logger.info("onDestroy")
        if (!stopRequested) {
            // stopped from outside before the sync finished
            offlineRepository?.reportLoadError(null)
        }

        // Resetting the shared flags means the next start begins in non-interactive mode, with no
        // forced sync and no filter, unless the caller sets them first.
        interactive = false
        forceSync = false
        running = false
        syncFilter = null
        // Removes the status notification posted under id 1.
        notificationManager.cancel(1)
        super.onDestroy()
    }
}
