/*
 * Rewrites HTML for offline viewing: each img, video and iframe whose source is not empty, not
 * inline data, not the placeholder image and not found in the offline repository is swapped for a
 * grey box showing a message and the placeholder image. Relative sources are joined to the
 * environment URL before the repository lookup, while absolute ones are looked up as they are.
 */
package app.offline2

import android.text.TextUtils
import com.zennetec.sdk.offline.OfflineRepository
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class OfflineHtmlRewriter constructor(private val offlineAttachmentsRepository: OfflineRepository) {

    private fun createPlaceholderElement(text: String, imageSrc: String): Element {

        val imageDiv = Element("img").attr("src", imageSrc).attr("width", "60px")

        val div = Element("div").attr("style",
                "background-color:#f1f1f1; text-align:center; border-radius:8px; " +
                        "padding-top:46px; padding-bottom:46px; max-width:343px; margin-top: 8px; margin-bottom: 8px").appendChild(imageDiv)

        div.appendChild(Element("div").attr("style", "margin-top: 20px; " +
                "font-family: sans-serif; color: #637274; font-weight: normal").text(text))

        return div
    }

    private val Element.sourceChildSrc: String
        get() {
            return select("source").attr("src")
        }

    private val Element.source: String
        get() {
            // The tag's own src wins; an empty one falls back to the src of the first nested
            // source element that has one, as used by video tags.
            var srcValue = attr("src")
            if (TextUtils.isEmpty(srcValue)) {
                srcValue = sourceChildSrc
            }
            return srcValue
        }

    private val String.isAbsoluteUrl: Boolean
        get() {
            return contains(":")
        }

    private val String.isInOfflineRepository: Boolean
        get() {
            val url = this
            return offlineAttachmentsRepository.getLocalPath(url) != null
        }

    private fun needsOfflineReplacement(environmentUrl: String, url: String?, offlineCloudImageUri: String): Boolean {
        if (url == null || url == "" || url.startsWith("data") || url == offlineCloudImageUri) {
            return false
        }

        if (url.isAbsoluteUrl) {
            return !url.isInOfflineRepository
        } else {
            //relative URL
            val fullUrl = joinUrl(url, environmentUrl)
            return !fullUrl.isInOfflineRepository
        }
    }

    private fun joinUrl(path: String, base: String): String {
        val slash = if (path.startsWith("/")) "" else "/"
        return base + slash + path
    }

    fun replaceOfflineMedia(html: String,
                            environmentURl: String,
                            offlineString: String,
                            offlineCloud: String): String {
        val document = Jsoup.parse(html)

        //select all video, img and iframe tags from the parsed DOM
        val elements = document.select("video,img,iframe")

        //iterate over selected elements
        for (mediaTag in elements) {
            //if the element needs offline replacement, replace it with a placeholder
            if (needsOfflineReplacement(environmentURl, mediaTag.source, offlineCloud)) {
                // The placeholder uses offlineCloud as its image, which needsOfflineReplacement
                // skips, so running the rewrite again over its output leaves the placeholder in
                // place.
                mediaTag.replaceWith(createPlaceholderElement(offlineString, offlineCloud))
            }
        }

        return document.outerHtml()
    }

}
