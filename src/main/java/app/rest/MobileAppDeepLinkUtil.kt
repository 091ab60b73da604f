/*
 * Decides on and opens links that leave the app. isAllowed checks a scheme against the list in the
 * server properties, fetched from the provider on each call. resolveTarget and isDirectUrl both
 * recognize a fixed set of platform schemes. launchApp fires a view intent and reports whether an
 * application took it. openAppInStore uses that result to try the store scheme before the web
 * page.
 */
package app.rest

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import javax.inject.Provider
import ke.AppDeepLink

/**
 * Opens links that another application handles: app deep links (AppDeepLink) and the platform's
 * own link schemes (phone, mail, messages, maps, store).
 */
class MobileAppDeepLinkUtil(private val properties: Provider<ServerPropertiesPreferences>) {

    /**
     * Only the links the instance allows (its deeplinkProperties.allowedApps, by scheme) are opened this way.
     */
    fun isAllowed(scheme: String?): Boolean =
        !scheme.isNullOrBlank() && properties.get().deeplinkWhitelist.orEmpty().any { it.equals(scheme, ignoreCase = true) }

    fun openDeepLink(context: Context, deepLink: AppDeepLink, url: String) {
        launchApp(context, url)
    }

    /**
     * The scheme of a link the platform handles (tel:, mailto:, ...), or null for any other url.
     */
    fun resolveTarget(url: String?): String? {
        // The scheme is lowercased, so "TEL:123" and "tel:123" both give "tel". A url without a
        // scheme gives null.
        val scheme = url?.let { Uri.parse(it).scheme }?.lowercase() ?: return null
        return scheme.takeIf { it in PLATFORM_SCHEMES }
    }

    /**
     * False when no installed application opens the url.
     */
    fun launchApp(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-activity context needs a new task. An activity context
        // keeps the target in the current task.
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

    /**
     * Opens the store page of the given package, falling back to the web store page when no store
     * application is installed.
     */
    fun openAppInStore(context: Context, packageName: String) {
        if (!launchApp(context, "market://details?id=$packageName")) {
            launchApp(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    companion object {
        /**
         * Both resolveTarget and isDirectUrl check against this set. A scheme outside it, such as
         * https, is not treated as a platform link.
         */
        private val PLATFORM_SCHEMES = setOf("tel", "mailto", "sms", "smsto", "geo", "market")

        /**
         * True for a link the platform opens directly (tel:, mailto:, ...), which must not be
         * resolved against the instance url.
         */
        @JvmStatic
        fun isDirectUrl(url: String?): Boolean {
            val scheme = url?.let { Uri.parse(it).scheme }?.lowercase() ?: return false
            return scheme in PLATFORM_SCHEMES
        }
    }
}
