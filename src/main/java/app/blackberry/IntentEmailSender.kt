/*
 * Opens an email composer addressed to one recipient, with an optional subject, body and single CC
 * address. show gets a mailto SENDTO intent from buildEmailIntent and offers it through a chooser
 * when some app can handle it. If no app can handle it, show displays the error string as a long
 * toast.
 */
package app.blackberry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * NotificationPresenter which opens an email composer through a chooser.
 * The intent used is the result of [buildEmailIntent].
 */
class IntentEmailSender : NotificationPresenter {
    private val SCHEME_MAILTO = "mailto:"

    override fun show(context: Context, to: String, extraInfo: String?, cc: String?, bodyPrefix: String?, errorRes: Int, chooserTitle: Int) {

        val email = buildEmailIntent(to, extraInfo, bodyPrefix)
                ?: return

        email.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        cc?.let { email.putExtra(Intent.EXTRA_CC, arrayOf(it)) }

        if (email.resolveActivity(context.packageManager) != null) {
            val title = context.getString(chooserTitle)
            val chooser = Intent.createChooser(email, title)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // while an Activity context can start the chooser in its own task.
            if (context !is Activity) chooser.flags = chooser.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(chooser)

        } else {
            Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
        }
    }

    fun buildEmailIntent(recipient: String?, extraInfo: String?, extraInfoLink: String?): Intent? {
        // A null or empty recipient yields null, so show returns without opening anything and
        // without showing the error toast.
        if (recipient == null || recipient.isEmpty()) return null

        return Intent(Intent.ACTION_SENDTO, Uri.parse(SCHEME_MAILTO)).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, extraInfo)
            putExtra(Intent.EXTRA_TEXT, extraInfoLink)
        }
    }
}
