/*
 * Host-based URL checks: resolveHostDomain reduces a URL to a short key, and the other methods
 * hand off to Android's URLUtil or to UrlModel.
 */
package app.support

import android.net.Uri
import android.webkit.URLUtil
import com.zennetec.sdk.AppConstants
import com.zennetec.sdk.rest.models.general.UrlModel
import timber.log.Timber
import java.util.Locale

class HostUrlUtils constructor(private val constants: AppConstants) {

    /**
     * Returns null for a null, empty or hostless URL, or on any parse error. The configured host
     * maps to constants.domainName.
     */
    fun resolveHostDomain(urlString: String?): String? {
        if (urlString == null || urlString.isEmpty()) {
            return null
        }

        try {
            val url = Uri.parse(urlString)
            val hostName = url.host
            if (hostName == null || hostName.isEmpty()) {
                return null
            }

            // The configured host is checked first, so it never reaches the label split below.
            if (hostName == constants.hostName) {
                return constants.domainName
            }

            // Dotted IPv4 hosts stay whole; any other host, such as Shop.Example.com, gives its
            // lowercased first label, shop.
            if (ipv4Pattern.matches(hostName)) {
                return hostName
            }

            // Use the first label of the host name
            return hostName.split(".", limit = 2).first().lowercase(Locale.getDefault())

        } catch (exception: Exception) {
            // Every failure is logged and returns null rather than propagating to the caller.
            Timber.e(exception)
            return null
        }
    }

    /**
     * A null uri becomes the string "null", which matches neither scheme, so it gives false.
     */
    fun isHttpUrl(uri: Uri?): Boolean {
        return URLUtil.isHttpUrl(uri.toString()) || URLUtil.isHttpsUrl(uri.toString())
    }

    fun isValidUrl(uri: Uri?): Boolean {
        // A null uri turns into the string "null" here as well, which is not a valid URL.
        return URLUtil.isValidUrl(uri.toString())
    }

    fun isSameHostAsEnvironment(url: String?): Boolean {
        val urlModel = UrlModel(url)
        return urlModel.isUrlHostSameAsEnvironment
    }

    // Host names that look like a dotted IPv4 address
    private val ipv4Pattern = Regex("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.\\d{1,3}")
}
