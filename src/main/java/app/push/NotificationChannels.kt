/*
 * Builds a fixed table of five bundled alert sounds at construction and, on demand, turns a push's
 * sound name into a notification channel id and a playable sound URI. The table is filled once in
 * the initializer, so both public methods only read it. On Oreo and later, where the channel
 * rather than the notification carries the sound, ensureChannelForSound creates the Android
 * channel the first time a known sound is asked for. Unknown names fall back to the default
 * channel id from resources and to the system default notification sound.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.zennetec.requestor.mam.blackberry.R

/**
 * Creates and customizes notification channels.
 * From Android Oreo on, sounds are set on the notification channel,
 * and this is handled by this class.
 */
class NotificationChannels(
    private val context: Context
) {
    private val defaultChannelId: String = context.getString(R.string.default_notification_channel_id)
    private val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val channels: HashMap<String, ChannelInfo> = HashMap()

    init {
        createChannels()
    }

    /**
     * Maps each bundled alert sound file name to the channel info that plays it.
     */
    private fun createChannels() {
        // Runs for i = 1 through 5, and the check after the increment stops once i reaches 6, so
        // exactly five entries are stored; e.g. key NotificationAlert-3.caf maps to channel alert3
        // and raw resource notification_alert3.
        var i = 1
        while (true) {
            val name = context.getString(R.string.notification_channel_name, "" + i)
            val resourceId: Int = context.resources.getIdentifier("notification_alert"  + i, "raw", context.packageName)

            val channelId = "alert" + i
            val channelName = name
            val filename = "NotificationAlert-" + i + ".caf"

            channels[filename] = ChannelInfo(channelId, channelName, resourceId)

            if (++i > 5) {
                break
            }
        }
    }

    fun ensureChannelForSound(sound: String): String {
        val channelInfo = channels[sound] ?: return defaultChannelId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.run {
                // An existing channel is returned as is, since Android keeps a channel's sound
                // fixed after creation; the sound set below takes effect only the first time.
                if (getNotificationChannel(channelInfo.channelId) != null) {
                    return channelInfo.channelId
                }

                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

                val uri = Uri.parse("""android.resource://${context.packageName}/${channelInfo.resourceId}""")
                NotificationChannel(channelInfo.channelId, channelInfo.channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                    setSound(uri, audioAttributes)
                    createNotificationChannel(this)
                }
            }
        }

        return channelInfo.channelId
    }

    fun getSoundUri(sound: String?): Uri {
        return sound?.let {
            val channelInfo = channels[it]
            if (channelInfo == null || !channels.containsKey(sound)) {
                defaultSoundUri
            } else {
                Uri.parse("android.resource://" + context.packageName + "/" + channelInfo.resourceId)
            }
        } ?: defaultSoundUri
    }

    private class ChannelInfo(
            val channelId: String,
            val channelName: String,
            val resourceId: Int
    )
}
