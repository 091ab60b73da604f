/*
 * Opens URLs either through a GD open-url service provider or through UrlLauncher.
 * launchWithOptions makes the choice. The GD path is used when copyPasteOn is set, except for tel:
 * and sms: links while isTitleShown is true. launch sends the URL to the first provider of the
 * service, or opens a store listing when none is registered.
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

class BlackBerryUrlLauncher(
    private val blackBerryMAMPropertiesRepo: BlackBerryMAMPropertiesRepo,
    private val gdAndroid: GDAndroid,
    private val appConfigManager: CustomTabsSettings
) : CustomTabsLauncher {

    private val BrowserServiceId = "com.solmetro.gdservice.open-url.http"
    private val BrowserMethod = "open"
    private val BrowserVersion = "1.0.0.0"

    private fun buildPlayStoreIntent() = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=com.solmetro.gdgma")
        setPackage("com.android.vending")
    }

    /**
     * A plain prefix test, so it is case-sensitive: "TEL:123" is not treated as a phone link.
     */
    private fun isPhoneOrSmsUrl(url: String): Boolean {
        return url.startsWith("tel:") || url.startsWith("sms:")
    }

    override fun launch(url: String, context: Context) {
        val providers = gdAndroid.getServiceProvidersFor(
            BrowserServiceId,
            BrowserVersion,
            GDServiceType.GD_SERVICE_TYPE_APPLICATION
        )

        if (providers.isEmpty()) {
            Logger.debug("No providers for external browser service")
            val intent = buildPlayStoreIntent()
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            return
        }

        val provider = providers.firstElement()
        // The service call carries only the url parameter, and no attachments follow.
        val params = hashMapOf(
            "url" to url
        )

        val arrayOfNulls = arrayOfNulls<String>(0)

        try {
            val requestId: String = GDServiceClient.sendTo(
                provider.getAddress(),
                BrowserServiceId,
                BrowserVersion,
                BrowserMethod,
                params,
                arrayOfNulls,
                GDICCForegroundOptions.PreferPeerInForeground
            )
            Logger.info("Launched external browser with request ID: %s", requestId)
        } catch (t: Throwable) {
            Logger.logError(t, "Service Exception")
        }
    }

    override fun launchWithOptions(
        context: Context,
        builder: CustomTabsIntentBuilder?,
        url: String,
        flags: Int
    ) {
        //tel: and sms: urls use the default launcher when isTitleShown() is set
        if (blackBerryMAMPropertiesRepo.isCollectionAllowed() &&
            !(isPhoneOrSmsUrl(url) && appConfigManager.isTitleShown())
        ) {
            launch(url, context)
            return
        }
        // A new UrlLauncher is built on each call from the same CustomTabsSettings.
        UrlLauncher(appConfigManager).launchWithOptions(
            context, builder, url, flags
        )
    }

}
