/*
 * Parses a URL string into an app deep link. It returns null for blank text, links without "://"
 * and excluded schemes.
 */
package ke

import android.net.Uri

/**
 * A link into another application: a hierarchical URL ("scheme://...") whose scheme is neither
 * the web's nor one the platform handles itself (phone, mail, messages, maps, store). The name is
 * the link's host, the part that usually names what to open in that application.
 */
class AppDeepLink(val scheme: String, val name: String?) {

    companion object {
        private val NON_APP_SCHEMES = setOf("http", "https", "tel", "mailto", "sms", "smsto", "geo", "market")

        @JvmStatic
        fun fromUrl(url: String?): AppDeepLink? {
            if (url.isNullOrBlank() || !url.contains("://")) {
                return null
            }
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase() ?: return null
            if (scheme in NON_APP_SCHEMES) {
                return null
            }
            return AppDeepLink(scheme, uri.host)
        }
    }
}
