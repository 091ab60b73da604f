package app.rest

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ke.AppDeepLink

/**
 * Opens links that another application handles: app deep links (AppDeepLink) and the platform's
 * own link schemes (phone, mail, messages, maps, store).
 */
class MobileAppDeepLinkUtil {

    /**
     * Schemes that cannot name another application are never opened this way.
     */
    fun isAllowed(scheme: String?): Boolean =
        !scheme.isNullOrBlank() && scheme.lowercase() !in BLOCKED_SCHEMES

    fun openDeepLink(context: Context, deepLink: AppDeepLink, url: String) {
        launchApp(context, url)
    }

    /**
     * The scheme of a link the platform handles (tel:, mailto:, ...), or null for any other url.
     */
    fun resolveTarget(url: String?): String? {
        val scheme = url?.let { Uri.parse(it).scheme }?.lowercase() ?: return null
        return scheme.takeIf { it in PLATFORM_SCHEMES }
    }

    /**
     * False when no installed application opens the url.
     */
    fun launchApp(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private companion object {
        val PLATFORM_SCHEMES = setOf("tel", "mailto", "sms", "smsto", "geo", "market")
        val BLOCKED_SCHEMES = setOf("javascript", "file", "content", "data")
    }
}
