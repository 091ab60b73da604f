/*
 * Cancels a posted notification when a broadcast carries a Parceler-wrapped PushAction under the
 * "push_action_extra" key, using the notification id of that action's push notification entity. A
 * missing intent, extra, entity or id leaves every notification untouched.
 */
package com.zennetec.mobilesky.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.zennetec.mobilesky.database.app.PushAction
import com.zennetec.mobilesky.utils.IntentFactory
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import org.parceler.Parcels

class DismissNotificationReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var intentFactory: IntentFactory

    override fun onReceive(context: Context, intent: Intent?) {
        // The Dagger base receiver performs member injection here, so it must run before any
        // injected field is used.
        super.onReceive(context, intent)

        intent?.let {
            val pushAction = it.extras?.getParcelable<Parcelable>("push_action_extra")?.let {
                Parcels.unwrap<PushAction>(it)
            }

            val pushNotificationEntity = pushAction?.pushNotificationEntity

            val notificationId = pushNotificationEntity?.notificationId

            val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationId?.let {
                notificationManager.cancel(it)
            }
        }
    }
}
