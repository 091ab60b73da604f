/*
 * Resolves URLs that may be relative against a base URL read from its Provider on each call, so a
 * changed base takes effect without a new instance.
 */
package com.zennetec.nowchat.helpers

import android.net.Uri
import javax.inject.Provider

/**
 * Turns the instance-relative links and image paths of chat messages into absolute URLs on the
 * instance (the base URL).
 */
class UrlUtils(val baseUrl: Provider<String>) {

    /**
     * An absolute URL is returned unchanged; a relative one ("/x.png", "x.png") is joined to the
     * base URL with exactly one slash.
     */
    fun absolutePathifyUrlString(url: String): String {
        if (!Uri.parse(url).isRelative) return url
        return baseUrl.get().trimEnd('/') + "/" + url.trimStart('/')
    }

    /**
     * Null when the URI has neither a scheme nor a path to join to the base URL.
     */
    fun absolutePathifyUri(uri: Uri): Uri? {
        if (!uri.isRelative) return uri
        val url = uri.toString()
        // An empty Uri counts as relative, so it is rejected here instead of resolving to the bare
        // base URL.
        if (url.isBlank()) return null
        return Uri.parse(absolutePathifyUrlString(url))
    }
}
