package app.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.screen.AppForegroundTracker
import com.zennetec.nowchat.ui.ChatActivity
import logging.Logger
import notification.NowPushVirtualAgent
import push.PushMessage

class VaNotificationPresenter(
    private val context: Context,
    private val notificationBuilder: NotificationBuilderFactory,
    private val notificationManager: NotificationManagerCompat,
    private val foregroundActivityStateTracker: AppForegroundTracker
) {
    /**
     * Posts a group summary and then the message itself under one group key.
     */
    private fun postVaNotification(push: NowPushVirtualAgent) {
        // Don't post chat notifications while the app is active in the foreground
        if (foregroundActivityStateTracker.isInForeground()) {
            Logger.log("App foregrounded - skipping VA notification")
            return
        }

        // Use the threadId is as the group id so we get grouping "for free".
        val originalThreadId = push.threadId
        // Threadless pushes all share one fallback group, so they collapse together.
        val groupId = if (originalThreadId != null) originalThreadId else "va-group"

        // Just create a base (empty) notification.
        val virtualAgentNotification = notificationBuilder.createNotificationBuilder(message = null)
            .setGroup(groupId)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setGroupSummary(true)
            .build()
        // Fixed id, so each push replaces the previous summary instead of adding another.
        notificationManager.notify(-9999, virtualAgentNotification);

        // Finally, create the main VA push notification.
        val notificationBuilder = notificationBuilder.createNotificationBuilder(
            message = push.message,
            // Clicking on only content shows the VA chat activity
            pendingIntent = PendingIntent.getActivity(
                context,
                push.notificationId,
                ChatActivity.buildIntent(context),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        .setGroup(groupId)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

        // Without a title the base builder's title stays unchanged.
        push.title?.let { notificationBuilder.setContentTitle(it) }
        notificationManager.notify(push.notificationId, notificationBuilder.build())
    }
    /**
     * Only virtual agent pushes are shown; other types are logged and dropped.
     */
    fun handlePush(push: PushMessage) {
        when (push) {
            is NowPushVirtualAgent -> postVaNotification(push)
            else -> Logger.log("Unknown push ${push::class.java.name}")
        }
    }
}
