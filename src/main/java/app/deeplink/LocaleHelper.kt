/*
 * Decides whether a Uri is a mobile deep link and wraps it in a Maybe of MobileDeepLink. A
 * non-dynamic link is wrapped at once. A dynamic link goes through DynamicLinkResolver, whose
 * three callbacks become success, completion or error.
 */
package app.deeplink

import android.net.Uri
import app.chart.DynamicLinkResolver
import app.support.HostUrlUtils
import com.zennetec.sdk.ApiVersion
import io.reactivex.rxjava3.core.Maybe

/**
 * Parses mobile deep links: Firebase dynamic links, which are resolved to the link they carry, and
 * non-web links (a custom scheme), which open another app or, with the app's own scheme and host,
 * a screen of this app. Web links are not mobile deep links.
 */
class LocaleHelper(
    private val deepLinkScheme: String,
    private val deepLinkHost: String,
    private val dynamicLinkResolver: DynamicLinkResolver,
    apiVersion: ApiVersion,
    private val urlUtils: HostUrlUtils
) {

    fun isMobileDeepLink(uri: Uri?): Boolean {
        if (uri == null || uri.scheme.isNullOrEmpty()) {
            return false
        }
        return isFirebaseLink(uri) || !urlUtils.isHttpUrl(uri)
    }

    /**
     * Empty when the uri is no mobile deep link (or a dynamic link that carries none); an error
     * when the dynamic link cannot be resolved.
     */
    fun parseMobileLink(uri: Uri?): Maybe<MobileDeepLink> {
        if (uri == null || !isMobileDeepLink(uri)) {
            return Maybe.empty()
        }
        if (!isFirebaseLink(uri)) {
            // The dynamic-link path passes true here, while this path passes false. The scheme
            // match is checked against the uri itself, since there is no resolved link.
            return Maybe.just(MobileDeepLink(false, isCustomSchemeMatch(uri), uri))
        }
        return Maybe.create { emitter ->
            dynamicLinkResolver.resolve(uri, object : DynamicLinkResolver.DynamicLinkListener {
                override fun onLinkReceived(link: Uri) {
                    emitter.onSuccess(MobileDeepLink(true, isCustomSchemeMatch(link), link))
                }

                override fun onNoLink() {
                    emitter.onComplete()
                }

                override fun onError() {
                    emitter.onError(IllegalStateException("Unable to resolve dynamic link $uri"))
                }
            })
        }
    }

    /**
     * Both parts are compared case-insensitively, and both must match, so a link with this scheme
     * but another host is not a match.
     */
    private fun isCustomSchemeMatch(uri: Uri): Boolean =
        deepLinkScheme.equals(uri.scheme, ignoreCase = true) && deepLinkHost.equals(uri.host, ignoreCase = true)

    private fun isFirebaseLink(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return urlUtils.isHttpUrl(uri) && (host.endsWith(".page.link") || host == "app.goo.gl")
    }
}
