/*
 * A WebView that remembers its chrome client when that client is a FullScreenChromeClient, so that
 * isVideoFullscreen can ask it whether a video is showing full screen. Setting any chrome client,
 * even null, also turns JavaScript on.
 */
package com.zennetec.nowviews.videoenabledwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import fullscreen.FullScreenChromeClient

/**
 * A WebView whose videos can play full screen through a FullScreenChromeClient.
 */
open class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var fullScreenChromeClient: FullScreenChromeClient? = null

    fun isVideoFullscreen(): Boolean = fullScreenChromeClient?.isVideoFullscreen == true

    /**
     * Video controls need JavaScript, so it is turned on with the chrome client.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        settings.javaScriptEnabled = true
        // Any other client type, or null, clears the stored reference, so isVideoFullscreen then
        // returns false.
        fullScreenChromeClient = client as? FullScreenChromeClient
        super.setWebChromeClient(client)
    }
}
