/*
 * Rewrites a video URL string, by host and path, into a canonical embed URL or a relative path,
 * using Uri parsing and an ID pattern check.
 */
package videolinks

import android.net.Uri

/**
 * Brings the video links the player accepts into two forms: an embed link
 * (https://www.youtube.com/embed/ID) for the embed player page, and a path ("/ID", keeping the
 * query) for the Vimeo player page. Other links come back unchanged. Normalizing is idempotent.
 */
object ParameterCustomMapViewModel {

    private const val EMBED_URL = "https://www.youtube.com/embed/"

    private val idRegex = Regex("^[A-Za-z0-9_-]+$")

    fun normalizeEmbedUrl(videoUrl: String): String {
        val uri = Uri.parse(videoUrl.trim())
        if (!uri.isHierarchical) return videoUrl
        val host = uri.host?.lowercase()?.removePrefix("www.")?.removePrefix("m.") ?: return videoUrl
        val segments = uri.pathSegments
        val videoId = when (host) {
            "youtube.com", "youtube-nocookie.com" -> when (segments.firstOrNull()) {
                "watch" -> uri.getQueryParameter("v")
                "embed", "shorts", "live", "v" -> segments.getOrNull(1)
                else -> null
            }
            "youtu.be" -> segments.firstOrNull()
            "vimeo.com" -> return vimeoPath(segments.firstOrNull(), uri)
            "player.vimeo.com" ->
                return if (segments.firstOrNull() == "video") vimeoPath(segments.getOrNull(1), uri) else videoUrl
            else -> null
        }
        // For example, a watch link whose v parameter is abc_1 gives the embed prefix plus abc_1;
        // an ID with any other character, such as a dot, returns the input as given.
        return if (videoId != null && idRegex.matches(videoId)) EMBED_URL + videoId else videoUrl
    }

    fun isEmbedUrl(url: String): Boolean = url.startsWith(EMBED_URL)

    /**
     * A leading double slash starts a scheme-relative URL, so such a string is not treated as a
     * path.
     */
    fun isPathUrl(url: String): Boolean = url.startsWith("/") && !url.startsWith("//")

    private fun vimeoPath(videoId: String?, uri: Uri): String {
        if (videoId == null || !idRegex.matches(videoId)) return uri.toString()
        val query = uri.encodedQuery
        return if (query.isNullOrEmpty()) "/$videoId" else "/$videoId?$query"
    }
}
