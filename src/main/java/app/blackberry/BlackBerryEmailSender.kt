/*
 * Sends an email either through a GD service provider or through IntentEmailSender. The
 * copyPasteOn flag of the GD application config picks the path. When it is off, IntentEmailSender
 * handles the whole request. When it is on, the first provider registered for the send-email
 * service receives the message over GDServiceClient. With no provider, the user is sent to a store
 * listing if some activity can open it.
 */
package app.blackberry

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.solmetro.gd.GDAndroid
import com.solmetro.gd.GDServiceType
import com.solmetro.gd.icc.GDICCForegroundOptions
import com.solmetro.gd.icc.GDServiceClient

import logging.Logger

class BlackBerryEmailSender(
    private val gdAndroid: GDAndroid
) : NotificationPresenter {

    /**
     * Service id, method and version must match what providers register, since the same values are
     * used both to find providers and to send.
     */
    private val EmailServiceId = "com.solmetro.gfeservice.send-email"
    private val EmailMethod = "sendEmail"
    private val EmailVersion = "1.0.0.0"

    private fun buildPlayStoreIntent() = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=com.solmetro.gcs")
        setPackage("com.android.vending")
    }

    override fun show(
        context: Context,
        to: String,
        subject: String?,
        cc: String?,
        body: String?,
        flags: Int,
        recipientCount: Int
    ) {
        val isCopyPasteOn =
            GDAndroid.getInstance().getApplicationConfig().get("copyPasteOn") as Boolean
        if (!isCopyPasteOn) {
            val emailSender = IntentEmailSender()
            emailSender.show(context, to, subject, cc, body, flags, recipientCount)
            return
        }

        val providers = gdAndroid.getServiceProvidersFor(
            EmailServiceId,
            EmailVersion,
            GDServiceType.GD_SERVICE_TYPE_APPLICATION
        )

        if (providers.isEmpty()) {
            Logger.debug("No providers for external browser service")
            val intent = buildPlayStoreIntent()
            // Starting the intent only when an activity resolves it avoids an
            // ActivityNotFoundException on devices without the store app.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            return
        }

        val provider = providers.firstElement()
        // An empty attachment array, so sendTo receives no files.
        val attachments = arrayOfNulls<String>(0)
        // flags and recipientCount are not passed to the GD service.
        val emailData = hashMapOf(
            "to" to arrayListOf(to),
            "cc" to cc?.let { arrayListOf(it) },
            "subject" to subject,
            "body" to body
        )

        try {
            val requestId: String = GDServiceClient.sendTo(
                provider.getAddress(),
                EmailServiceId,
                EmailVersion,
                EmailMethod,
                emailData,
                attachments,
                GDICCForegroundOptions.PreferPeerInForeground
            )
            Logger.info("Launched external browser with request ID: %s", requestId)
        } catch (t: Throwable) {
            Logger.logError(t, "BlackBerry Email Launch Service Exception")
        }
    }


}
