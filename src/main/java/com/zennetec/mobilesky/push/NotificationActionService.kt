/*
 * Carries out an action chosen on a push notification. onStartCommand unwraps a Parceler-wrapped
 * WriteBackAction, may open the redirect activity, and asks the push action repository to perform
 * it with any inline reply text. The result goes to handleAlertResponse or handleError, which show
 * toasts or a screen, record the outcome, and end in finishAction. finishAction posts a short
 * notification that a timer cancels after about a second, then stops the service once no counted
 * request is waiting. The notificationAction field is shared by all these steps.
 */
package com.zennetec.mobilesky.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Parcelable
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.zennetec.mobilesky.database.app.PushAction
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.database.app.WriteBackAction
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.responces.AlertResponse
import crash.CrashReporter
import dagger.android.DaggerService
import app.deeplink.DeepLinkDestinations
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import app.push.ActionLauncher
import app.push.NotificationBuilderFactory
import org.parceler.Parcels
import pushaction.PushActionRepository
import io.reactivex.rxjava3.disposables.Disposable
import app.theme.ColorScheme

/**
 * A Service that performs an action requested from a push notification
 */
class NotificationActionService : DaggerService() {

    companion object

    @Inject
    lateinit var pushActionRepository: PushActionRepository

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    @Inject
    lateinit var colorScheme: ColorScheme

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var sdk: ServiceNow

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var notificationAppseeTracker: ActionLauncher

    @Inject
    lateinit var repository: PushNotificationRepository

    @Inject
    lateinit var notificationBuilder: NotificationBuilderFactory

    @Inject
    lateinit var inlineReplyTimerProvider: Provider<InlineReplyTimer>

    /**
     * [WriteBackAction] that corresponds to an action from the notification.
     *
     * This must be set when the service is started, so that we can cancel the notification after.
     */
    private lateinit var notificationAction: WriteBackAction

    /**
     * Reference to the latest subscription made to push action
     */
    private var disposable: Disposable? = null

    /**
     * Number of action requests still awaiting a response
     */
    private var pendingActions = 0

    /**
     * Intents without the "push_action_extra" extra go straight to the superclass return. When
     * offline, no request is made and only the connection error alert is shown.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.getParcelable<Parcelable>("push_action_extra")?.let { pushActionParcelWrapper ->
            try {
                notificationAction = Parcels.unwrap<WriteBackAction>(pushActionParcelWrapper)

                if (networkHelper.isOnline(this)) {
                    // foreground is a nullable Boolean, so only an explicit true opens the
                    // redirect activity before the request is sent.
                    if (notificationAction.foreground == true) {
                        notificationAction.pushNotificationEntity?.let { pushNotificationEntity ->
                            startActivity(PushNotificationLaunchRedirectionActivity.createIntent(context, pushNotificationEntity, null))
                        }
                    }

                    // A later start command can overwrite the notificationAction field before this
                    // request completes. Each callback therefore restores the captured action, so
                    // the handlers report on the notification that started the request.
                    val action = notificationAction
                    // Both callbacks decrement pendingActions, but the increment only runs after
                    // subscribe returns. If the repository returns null, nothing is subscribed or
                    // counted. If the result arrives during subscribe, the count goes from 0 to -1
                    // inside the callback, finishAction still sees a value of 0 or less, and the
                    // increment then brings it back to 0.
                    disposable = pushActionRepository.performAction(
                        uuid = notificationAction.pushNotificationEntity?.pushId,
                        actionId = notificationAction.pushActionId,
                        screenId = notificationAction.pushNotificationEntity?.screenId,
                        actionLauncherConfig = notificationAction.context,
                        replyText = getReplyText(intent)
                    )
                        ?.subscribe(
                            { notificationAction = action; pendingActions--; handleAlertResponse(it) },
                            { notificationAction = action; pendingActions--; handleError(it) }
                        )
                        ?.also { pendingActions++ }
                } else {
                    notificationAction.pushNotificationEntity?.let { pushNotificationEntity ->
                        val shortMessage = getString(R.string.internet_error)
                        val longMessage = getString(R.string.problem_connecting_to_the_server)
                        showErrorAlert(pushNotificationEntity, shortMessage, longMessage)
                    }
                }
            } catch (exception: Exception) {
                // A ClassCastException comes from the unwrap, so notificationAction may be unset
                // and finishAction is skipped; the launch call below is then skipped while it is unset.
                if (exception is ClassCastException) {
                    CrashReporter.logException(exception)
                } else {
                    finishAction("", "", notificationAction)
                    CrashReporter.logException(exception)
                }

                if (::notificationAction.isInitialized) {
                    notificationAppseeTracker.trackNotificationActionSimple(notificationAction, false)
                }
            }
            return super.onStartCommand(intent, flags, startId)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recent subscription is held, so only that request is disposed.
        disposable?.dispose()
    }

    private fun showActionNotification(header: String, message: String, pushNotificationEntity: PushNotificationEntity) {
        val notification = buildNotification(context, header, message, pushNotificationEntity)

        // The id comes from the notificationAction field, not the parameter. Without an id nothing
        // is posted, even though the notification has already been built.
        val id = notificationAction.pushNotificationEntity?.notificationId ?: return

        Logger.info("Preparing action notification for dismiss")
        notificationManager.notify(id, notification)
        // The posted notification is cancelled when the one-second timer finishes.
        inlineReplyTimerProvider.get().startTimer {
            Logger.info("Canceling action notification")
            notificationManager.cancel(id)
        }
    }

    private fun buildNotification(context: Context, title: String, message: String, pushNotificationEntity: PushNotificationEntity): Notification {
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so
        // only the newest notification's redirection stays usable.
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                PushNotificationLaunchRedirectionActivity.createIntent(context, pushNotificationEntity, pushNotificationEntity.redirection),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        return notificationBuilder.createNotificationBuilder(
                title = title,
                message = message,
                pendingIntent = pendingIntent
        ).build()
    }

    /**
     * Returns the text typed into the notification's inline reply field under "key_reply", or null
     * when the intent carries no RemoteInput results.
     */
    private fun getReplyText(intent: Intent?): String? =
        intent
            ?.let { it ->
                RemoteInput.getResultsFromIntent(it)?.getCharSequence("key_reply")?.toString()
            }

    private fun handleAlertResponse(alertResponse: AlertResponse) {
        val alertModel = alertResponse.alerts.firstOrNull()
        // The title is dropped when it is absent or contains "execution result" in any case. For
        // example, "Execution Result: done" gives an empty short message, while "Saved" is kept.
        val shortMessage = if (alertModel?.title == null || (alertModel.title?.contains("execution result", ignoreCase = true) == true)) {
            ""
        } else {
            alertModel.title
        }

        // Without a body, the long message falls back to the generic success string.
        val longMessage = alertModel?.body ?: getString(R.string.success)

        if (alertModel != null) {
            if (alertModel.type == AlertModel.AlertType.error) {
                notificationAction.pushNotificationEntity?.let { pushNotificationEntity ->
                    showErrorAlert(pushNotificationEntity, shortMessage, longMessage)
                }
            } else {
                notificationAction.pushNotificationEntity?.let { pushNotificationEntity ->
                    showSuccessAlert(pushNotificationEntity, shortMessage, longMessage)
                }
            }
        } else {
            // With no alert in the response, the outcome is treated as a success, but it is not
            // recorded with the action launcher.
            Toast.makeText(this@NotificationActionService, getString(R.string.success), Toast.LENGTH_LONG).show()
        }

        // Runs for every response, so the follow-up notification is posted whatever the alert
        // type.
        finishAction(shortMessage, longMessage, notificationAction)
    }

    /**
     * Any failure of the request shows fixed error texts and is sent to the crash reporter. It
     * still finishes with empty texts, so the follow-up notification is posted.
     */
    private fun handleError(throwable: Throwable) {
        notificationAction.pushNotificationEntity?.let { pushNotificationEntity ->
            val shortMessage = getString(R.string.push_notification_list_title)
            val longMessage = getString(R.string.err_opening_push)
            showErrorAlert(pushNotificationEntity, shortMessage, longMessage)
        }
        CrashReporter.logException(throwable)
        finishAction("", "", notificationAction)
    }

    private fun showErrorAlert(pushNotificationEntity: PushNotificationEntity, shortMessage: String, longMessage: String) {
        // The toast and the screen launch happen only when the process lifecycle is not CREATED,
        // for example while an activity is started. In CREATED, only the failure is recorded.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED) {
            Toast.makeText(this@NotificationActionService, longMessage, Toast.LENGTH_LONG).show()

            notificationAction.pushNotificationEntity?.let {
                // The null check is on the field's entity, but the destination is built from the
                // parameter entity.
                SingleTabActivity.launch(this@NotificationActionService, DeepLinkDestinations.fromNotification(pushNotificationEntity))
            }
        }
        notificationAppseeTracker.trackNotificationActionSimple(notificationAction, false)
    }

    private fun showSuccessAlert(pushNotificationEntity: PushNotificationEntity, shortMessage: String, longMessage: String) {
        // Unlike the error path, the success toast is shown whatever the process lifecycle state.
        notificationAppseeTracker.trackNotificationActionSimple(notificationAction, true)

        Toast.makeText(this@NotificationActionService, longMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * The action to notify about is passed in rather than read from the field, but
     * showActionNotification still takes the notification id from the field.
     */
    private fun finishAction(message: String, description: String, notificationAction: PushAction) {
        notificationAction.pushNotificationEntity?.let { showActionNotification(message, description, it) }

        // The service stops only when no counted request is still waiting for its response.
        if (pendingActions <= 0) stopSelf()
    }

    /**
     * Runs a callback once, about 1000 ms after the timer starts. onTick does nothing because the
     * tick interval equals the whole duration.
     */
    class InlineReplyTimer {
        fun startTimer(onCompleteCallback: () -> Unit) {
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) = Unit
                override fun onFinish() = onCompleteCallback()
            }.start()
        }
    }
}
