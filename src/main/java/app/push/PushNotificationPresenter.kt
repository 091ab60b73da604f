/*
 * Turns a stored push entity into a posted Android notification. showNotification gets the id from
 * the repository, picks a sound channel and URI through NotificationChannels, and builds the
 * content through the builder factory. It then adds one action per PushAction, each paired with a
 * wearable dismiss action that broadcasts to DismissNotificationReceiver. Notifications without
 * actions go into the shared "app" group, and a summary is reposted under the fixed id -10000 so
 * they collapse together.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zennetec.mobilesky.database.app.NotificationActionBuilder
import com.zennetec.mobilesky.database.app.PushAction
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.requestor.mam.blackberry.R
import java.util.Random
import org.parceler.Parcels

/**
 * Creates Android notification objects from FCM received messages.
 */
class PushNotificationPresenter(
        private val context: Context,
        private val notificationManager: NotificationManagerCompat,
        private val pushNotificationsRepository: PushNotificationRepository,
        private val soundHandler: NotificationChannels,
        private val notificationBuilder: NotificationBuilderFactory
) {

    private var random: Random = Random()

    private fun createLaunchIntent(context: Context, message: PushNotificationEntity): PendingIntent {
        val intent = PushNotificationLaunchRedirectionActivity.createIntent(
            context,
            message,
            message.redirection
        )
        // A fresh random request code on each call keeps every pending intent distinct, so
        // different notifications don't overwrite one another's extras; FLAG_CANCEL_CURRENT
        // replaces any earlier intent that happens to match.
        return PendingIntent.getActivity(context,
                random.nextInt(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Creates the broadcast intent that hands the notification's action to
     * [DismissNotificationReceiver], which cancels the notification it names.
     */
    private fun createDismissIntent(action: PushAction): PendingIntent {
        val intent = Intent(context, DismissNotificationReceiver::class.java)
        // Receiver reads the action under this key; both sides must keep the same name.
        intent.putExtra("push_action_extra", Parcels.wrap(action))
        return PendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Gets the custom sound channel ID.
     * Null sound is implicitly the default sound.
     */
    private fun getSoundChannelId(sound: String?): String {
        // A null sound uses the factory's default channel. A non-null name that
        // NotificationChannels doesn't know gets that class's default channel id instead.
        return sound?.let {
            soundHandler.ensureChannelForSound(sound)
        } ?: notificationBuilder.defaultChannelId
    }

    private fun postGroupSummary() {
        val summary = notificationBuilder.createNotificationBuilder(message = null)
            .setGroup("app").setGroupAlertBehavior(
                NotificationCompat.GROUP_ALERT_SUMMARY
            ).setGroupSummary(true)
            .build()
        notificationManager.notify(-10000, summary)
    }

    /**
     * Assigns the notification id from the repository and creates the notification
     * that is shown in the drawer bar.
     */
    fun showNotification(pushNotificationEntity: PushNotificationEntity) {
        // The notification id is the value returned by the repository's delete call, and it is set
        // before any intent is built; posting with an id already in the drawer replaces that
        // notification.
        pushNotificationEntity.notificationId = pushNotificationsRepository.deleteNotificationEntity(pushNotificationEntity)
        val launchIntent: PendingIntent = createLaunchIntent(context, pushNotificationEntity)
        val builder = notificationBuilder.createNotificationBuilder(getSoundChannelId(pushNotificationEntity.sound),
            notificationBuilder.appName,
            pushNotificationEntity.message,
            launchIntent, soundHandler.getSoundUri(pushNotificationEntity.sound))
                .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotificationEntity.message))

        val actions = PushAction.buildActions(pushNotificationEntity)
        for (action in actions) {
            val notificationAction = NotificationActionBuilder.buildNotificationAction(context, action)
            // Every action adds another wearable dismiss action, carrying that action.
            builder.addAction(notificationAction).extend(
                NotificationCompat.WearableExtender().addAction(
                    NotificationCompat.Action.Builder(R.drawable.ic_notification,
                        context.getString(R.string.dismiss),
                        createDismissIntent(action)
                    ).build()
                ))
        }


        // Only notifications without actions join the "app" group. With GROUP_ALERT_SUMMARY the
        // children stay silent and only the summary alerts; the summary is rebuilt and reposted
        // each time.
        if (actions.isEmpty()) {
            builder.setGroup("app")
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

            postGroupSummary()
        }

        notificationManager.notify(pushNotificationEntity.notificationId, builder.build())
    }
}
