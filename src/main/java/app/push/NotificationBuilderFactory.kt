/*
 * Builds notification builders preset with the app icon, brand color, auto-cancel and the given
 * content. The channel id and title are read from resources once, at construction, while every
 * createNotificationBuilder call reads the current theme colors again, so a theme change affects
 * later notifications.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.theme.ThemeColorsManager
import com.zennetec.requestor.mam.blackberry.R

class NotificationBuilderFactory(
    private val context: Context,
    private val themeRepository: ThemeColorsManager
) {

    val defaultChannelId: String = context.getString(R.string.default_notification_channel_id)

    val appName: String = context.getString(R.string.app_name_long)

    /**
     * Callers can add more settings to the returned builder before building it; a null soundUri or
     * pendingIntent is passed to the builder unchanged.
     */
    fun createNotificationBuilder(
        channelId: String = defaultChannelId,
        title: String = appName,
        message: String?,
        pendingIntent: PendingIntent? = null,
        soundUri: Uri? = null
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setColor(themeRepository.getCurrentColors().brandColor)
            .setContentIntent(pendingIntent)
    }
}
