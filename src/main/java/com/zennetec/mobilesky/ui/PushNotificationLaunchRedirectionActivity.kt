/*
 * Turns a tapped push notification into a screen. createIntent wraps the notification entity and
 * its optional redirection with Parceler. onCreate unwraps them and prefers the redirection's
 * destination over one derived from the notification, then builds a SingleTabActivity intent for
 * it. With an online SDK session that intent starts at once; otherwise it goes to
 * EnvironmentsActivity along with a logout. Whether or not a destination could be built, the
 * activity finishes within the same onCreate call.
 */
package com.zennetec.mobilesky.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.DeepLinkDestinations
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.Parcels

/**
 * Lightweight activity started by a tap on a push notification. It opens the notification's
 * redirection, or the notification itself when it has none, in [SingleTabActivity]; with no
 * online session it goes through [EnvironmentsActivity], which opens the destination after sign-in.
 */
class PushNotificationLaunchRedirectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity = Parcels.unwrap<PushNotificationEntity>(intent.getParcelableExtra(EXTRA_NOTIFICATION))
        val redirection = Parcels.unwrap<Redirection>(intent.getParcelableExtra(EXTRA_REDIRECTION))
        val destination = when {
            redirection != null -> DestinationScreen.create(redirection)
            entity != null -> DeepLinkDestinations.fromNotification(entity)
            else -> null
        }
        if (destination != null) {
            val startIntent = SingleTabActivity.createIntent(this, destination)
            if (ServiceNow.getInstance().isOnline()) {
                // With CLEAR_TOP, if a SingleTabActivity is already in the task, the activities
                // above it are closed and it is started for this destination instead of a second
                // copy being stacked on top.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(startIntent)
            } else {
                EnvironmentsActivity.startWithLogoutAndIntents(this, null, mutableListOf(startIntent), false)
            }
        }
        // This activity never stays on screen.
        finish()
    }

    companion object {
        private const val EXTRA_NOTIFICATION = "push_notification_entity"
        private const val EXTRA_REDIRECTION = "push_notification_redirection"

        @JvmStatic
        fun createIntent(context: Context, pushNotificationEntity: PushNotificationEntity, redirection: Redirection?): Intent {
            val intent = Intent(context, PushNotificationLaunchRedirectionActivity::class.java)
            intent.putExtra(EXTRA_NOTIFICATION, Parcels.wrap(pushNotificationEntity))
            // A null redirection is wrapped as well; onCreate then reads it back as null, and the
            // destination comes from the notification instead.
            intent.putExtra(EXTRA_REDIRECTION, Parcels.wrap(redirection))
            return intent
        }
    }
}
