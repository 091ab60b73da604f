package com.zennetec.nowchat.utilities

import android.content.Context
import android.net.Uri
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.helpers.UrlUtils
import java.net.URLDecoder

class LinkLauncher(
    val urlUtils: UrlUtils,
    val nowChat: NowChat,
) {
    /**
     * Fix up relative paths and send the URI to the client for opening.
     *
     * If the url can't be parsed as a URI, an error is logged and nothing is launched.
     */
    fun launch(
        context: Context,
        urlString: String,
    ) {
        try {
            // Relative links are joined to the scheme and authority of the configured base URL.
            if (Uri.parse(urlString).isRelative) {
                // Build absolute urlString
                val instance = Uri.parse(urlUtils.baseUrl.get())

                val builder =
                    Uri.Builder()
                        .scheme(instance.scheme)
                        .authority(instance.authority)
                        .path(urlString)

                val completedURLString = builder.build().toString()
                // The builder percent-encodes the path, so it is decoded back before parsing; a
                // path containing its own encoded characters is decoded too.
                val decodedURLString = URLDecoder.decode(completedURLString, "UTF-8")
                val completedURI = Uri.parse(decodedURLString)

                launch(context, completedURI)
            } else {
                Uri.parse(urlString)?.let { uri -> launch(context, uri) }
            }
        } catch (re: RuntimeException) {
            NowChatLog.e("LinkLauncher: Exception thrown while launching link " +
                "- probably from parsing urlString: $urlString; Message: ${re.message}")
        }
    }

    /**
     * Send the URI through the link launching callback
     *
     * Note: this will not check whether the URI can be opened.
     * @param context: passed on to the callback together with the URI
     * @param url: the URL to be launched
     */
    fun launch(
        context: Context,
        url: Uri,
    ) {
        val absoluteUri = urlUtils.absolutePathifyUri(url)
        // The URI is only sent on when it resolves to an absolute form; otherwise an error is
        // logged.
        absoluteUri?.let {
            nowChat.nowChatCallback.loadUri(it, context)
        }
        if (absoluteUri == null) {
            NowChatLog.e("LinkLauncher: Null path, nothing to launch")
        }
    }
}
