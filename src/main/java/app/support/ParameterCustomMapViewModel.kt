/*
 * Each public method parses the string into a hierarchical Uri and matches its path against one of
 * two patterns. The two checks also require a host on the video service's domains, and
 * buildVideoUrl rewrites a found id into the iframe embed form.
 */
package app.support

import android.net.Uri

/**
 * Recognizes Wistia video links and turns them into the embed link the player loads.
 * A media page looks like https://account.wistia.com/medias/ID and an embed link like
 * https://fast.wistia.net/embed/iframe/ID (or .../embed/medias/ID).
 */
object ParameterCustomMapViewModel {

    private const val EMBED_URL = "https://fast.wistia.net/embed/iframe/"

    /**
     * Anchored at the path start with letters and digits only, so /medias/abc123/more still
     * matches with id abc123.
     */
    private val videoPathRegex = Regex("^/medias/([A-Za-z0-9]+)")
    private val embeddedPathRegex = Regex("^/embed/(?:iframe|medias)/([A-Za-z0-9]+)")

    /** True for a media page link on a wistia.com host. */
    @JvmStatic
    fun isVideoUrl(url: String?): Boolean {
        val uri = parse(url) ?: return false
        return isWistiaHost(uri.host) && videoPathRegex.containsMatchIn(uri.path.orEmpty())
    }

    /** True for an embed link on a wistia.net or wistia.com host. */
    @JvmStatic
    fun isEmbeddedVideoUrl(url: String?): Boolean {
        val uri = parse(url) ?: return false
        return isWistiaHost(uri.host) && embeddedPathRegex.containsMatchIn(uri.path.orEmpty())
    }

    /**
     * The embed link for the video id of a media page or embed link; any other url comes back
     * unchanged.
     */
    @JvmStatic
    fun buildVideoUrl(url: String): String {
        val path = parse(url)?.path.orEmpty()
        // The media-page pattern is tried first; buildVideoUrl checks no host, so only the path
        // decides.
        val videoId = (videoPathRegex.find(path) ?: embeddedPathRegex.find(path))
            ?.groupValues?.lastOrNull()
        // Example: a path of /embed/medias/xyz gives EMBED_URL followed by xyz.
        return if (videoId.isNullOrEmpty()) url else EMBED_URL + videoId
    }

    private fun isWistiaHost(host: String?): Boolean {
        val lowerHost = host?.lowercase() ?: return false
        return lowerHost == "wistia.com" || lowerHost.endsWith(".wistia.com") ||
            lowerHost == "wistia.net" || lowerHost.endsWith(".wistia.net")
    }

    private fun parse(url: String?): Uri? {
        if (url.isNullOrBlank()) return null
        val uri = Uri.parse(url)
        // Opaque URIs such as mailto: links are treated as not parseable.
        return if (uri.isHierarchical) uri else null
    }
}
