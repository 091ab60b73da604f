/*
 * Turns a PushAction into a NotificationCompat.Action that fires a PendingIntent carrying the
 * action. buildNotificationAction dispatches on the sealed type. For action model actions, the
 * ActionType picks the target: the tabs activity, the single-tab activity, or a dismiss broadcast.
 * Write-back actions target NotificationActionService, and they add an inline reply field when
 * textResponse is "text_response". Most intents carry the action wrapped with Parcels under
 * "push_action_extra". Each PendingIntent gets a random request code, because Android does not
 * compare extras when matching PendingIntents; with a fixed code, two actions aimed at the same
 * component could resolve to one PendingIntent.
 */
package com.zennetec.mobilesky.database.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.push.NotificationActionService
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import org.parceler.Parcels
import java.util.Random

object NotificationActionBuilder {
    /**
     * This shared generator supplies the request code for every PendingIntent built in this
     * object.
     */
    private var random = Random()

    /**
     * Builds a Notification Action based on the action model type in [action]
     *
     * @param action the action to build
     */
    private fun buildActionModelAction(
        context: Context,
        action: ActionModelAction
    ): NotificationCompat.Action {

        // A null actionModel, or any type not listed here, falls to the dismiss broadcast.
        val pendingIntent = when (action.actionModel?.type) {
            ActionType.PHONE, ActionType.LINK, ActionType.EMAIL, ActionType.CHAT_LAUNCHER ->
                createTabsPendingIntent(context, action)
            ActionType.REDIRECTION ->
                createActivityPendingIntent(context, action)
            else ->
                createDismissPendingIntent(context, action)
        }

        // Every button uses the launcher icon, and the label may be null.
        return NotificationCompat.Action.Builder(
            R.mipmap.ic_launcher,
            action.label,
            pendingIntent
        ).build()
    }

    private fun createDismissPendingIntent(context: Context, action: PushAction): PendingIntent {
        val intent = Intent(
            context,
            DismissNotificationReceiver::class.java
        )
        intent.putExtra(
            "push_action_extra", Parcels.wrap(action)
        )
        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent before this one is created, and
        // FLAG_IMMUTABLE stops the sender from filling in the intent.
        return PendingIntent.getBroadcast(
            context,
            random.nextInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createActivityPendingIntent(
        context: Context,
        action: ActionModelAction
    ): PendingIntent {
        // SingleTabActivity builds this intent, so the action is not added under push_action_extra
        // here.
        val intent = SingleTabActivity.createActionIntent(context, action)
        // An activity started from a notification runs outside any existing task, so it needs
        // NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PendingIntent.getActivity(
            context,
            random.nextInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createTabsPendingIntent(context: Context, action: PushAction): PendingIntent {
        val intent = TabsActivity.createIntent(context)
        intent.putExtra("push_action_extra", Parcels.wrap(action))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PendingIntent.getActivity(
            context,
            random.nextInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Builds a Notification Action based on [action] type
     *
     * @param action the action to build
     */
    private fun buildWriteBackAction(
        context: Context,
        action: WriteBackAction
    ): NotificationCompat.Action {
        val notificationAction: NotificationCompat.Action

        // The comparison is exact; null or any other value produces a plain button without a reply
        // field.
        if (action.textResponse == "text_response") {
            // The typed reply is stored in the result bundle under "key_reply", so the service
            // must read it with the same key.
            val remoteInput = RemoteInput.Builder("key_reply")
                .setLabel(action.placeHolderText)
                .build()

            val intent = Intent(context, NotificationActionService::class.java)
            intent.putExtra("push_action_extra", Parcels.wrap(action))
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // ONE_SHOT lets the PendingIntent be sent only once.
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
            val pendingIntent = PendingIntent.getService(
                context,
                random.nextInt(),
                intent,
                flags
            )

            notificationAction = NotificationCompat.Action.Builder(
                R.mipmap.ic_launcher,
                action.label,
                pendingIntent
            )
                .addRemoteInput(remoteInput)
                .build()
        } else {
            val intent = Intent(context, NotificationActionService::class.java)
            intent.putExtra("push_action_extra", Parcels.wrap(action))
            // Immutable is enough here because the system adds no reply input to this intent.
            val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getService(
                context,
                random.nextInt(),
                intent,
                flags
            )

            notificationAction = NotificationCompat.Action.Builder(
                R.mipmap.ic_launcher,
                action.label,
                pendingIntent
            ).build()
        }
        return notificationAction
    }

    /**
     * This is the external method for building NotificationActions; [buildNotificationAction]
     * analyses the [action] passed in to and determines whether to use [buildActionModelAction] or
     * [buildWriteBackAction]
     *
     * @param action action to build
     * @return a NotificationCompatAction
     */
    fun buildNotificationAction(context: Context, action: PushAction): NotificationCompat.Action {
        // PushAction is sealed, so if a new subclass is added, this when stops compiling until it
        // has a branch for it.
        return when (action) {
            is ActionModelAction -> buildActionModelAction(context, action)
            is WriteBackAction -> buildWriteBackAction(context, action)
        }.exhaustive
    }

    // Identity helper that makes a when expression on a sealed type exhaustive
    private val <T> T.exhaustive: T
        get() = this
}
