/*
 * Overriding initialize without calling super leaves the web view's previous client in place,
 * since this instance is installed only there.
 */
package com.zennetec.sdk.mam.webview

import android.webkit.WebViewClient
import com.zennetec.sdk.mam.ui.views.WebView

/**
 * Web view client of the managed web views; initialize installs it on a web view.
 */
open class BaseWebViewInitializer : WebViewClient() {

    open fun initialize(webView: WebView) {
        webView.webViewClient = this
    }
}
