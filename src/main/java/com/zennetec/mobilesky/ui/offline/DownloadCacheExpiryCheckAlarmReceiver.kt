/*
 * Handles the cache-expiry alarm. After injection it decides whether to post a notification that
 * opens the offline settings screen, then schedules the next alarm. A notification goes out only
 * when scheduled downloads are enabled on the server and offline mode is either disabled or its
 * cache has expired. The injected manager and properties are read on each broadcast, so the
 * outcome follows their state at that moment.
 */
package com.zennetec.mobilesky.ui.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import app.offline.CacheExpiryAlarmScheduler
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.properties.ServerPropertiesPreferences

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

import timber.log.Timber

class DownloadCacheExpiryCheckAlarmReceiver : DaggerBroadcastReceiver() {
    @JvmField
    @Inject
    var offlineManager: OfflineManager? = null
    @JvmField
    @Inject
    var serverProperties: ServerPropertiesPreferences? = null
    @Inject
    lateinit var downloadCacheExpiryAlarmManager: CacheExpiryAlarmScheduler
    lateinit var notificationManager: NotificationManager

    /**
     * The content intent opens the offline settings screen with a source extra. Request code 0
     * with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent, so only the newest one
     * is live.
     */
    private fun buildExpiryNotification(context: Context): Notification {
        val channelId = context.getString(R.string.default_notification_channel_id)

        val deeplinkIntent = SingleTabActivity.createIntent(context, OfflineSettingsFragment.createScreen())
        deeplinkIntent.putExtra("key_screen_source", "FLAG_CACHE_EXPIRY_NOTIFICATION")

        val contentIntent = PendingIntent.getActivity(
            context, 0, deeplinkIntent, PendingIntent.FLAG_CANCEL_CURRENT
                or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, channelId)
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.offline_cache_has_expired_title))
            .setContentText(context.getString(R.string.offline_cache_has_expired_desc))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(contentIntent)
            .build()
    }

    /**
     * Expired means offline is enabled and the current time is past the cache's expiration date;
     * a null date counts as 0, so it reads as expired.
     */
    private val isCacheExpired: Boolean
        get() {
            var isCacheExpired = false
            if (isCachePresent && System.currentTimeMillis() > (offlineManager
                    ?.expirationDate?.time ?: 0)
            ) {
                isCacheExpired = true
            }
            return isCacheExpired
        }
    private val isCachePresent: Boolean
        get() = offlineManager != null && offlineManager!!.isOfflineEnabled

    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver injects the fields in this call, so the injected fields must be
        // read only after it.
        super.onReceive(context, intent)
        val isScheduledDownloadFeatureEnabled = serverProperties != null
                && serverProperties!!.isScheduledDownloadEnabled2()
        Timber.i("isScheduledDownloadEnabled : %s, isCachePresent: %s, cache expired: %s",
            isScheduledDownloadFeatureEnabled, isCachePresent, isCacheExpired)
        // Example: scheduled downloads are on, offline is enabled and the cache expired an hour
        // ago, so isCachePresent and isCacheExpired are both true and the notification is posted.
        // With offline disabled it is posted as well.
        if (isScheduledDownloadFeatureEnabled && (!isCachePresent || isCacheExpired)) {
            notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildExpiryNotification(context!!)
            // A fixed id makes a repeat alarm replace the existing notification rather than add
            // another.
            notificationManager.notify(2087, notification)
        }
        // Runs whether or not a notification was posted, keeping the alarm chain going.
        downloadCacheExpiryAlarmManager.scheduleNextAlarm()
    }

    companion object
}
