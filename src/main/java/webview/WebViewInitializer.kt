/*
 * Subclass whose initialize only delegates to BaseWebViewInitializer and adds no setup of its own.
 */
package webview

import com.zennetec.sdk.mam.ui.views.WebView
import com.zennetec.sdk.mam.webview.BaseWebViewInitializer

open class WebViewInitializer : BaseWebViewInitializer() {
    override fun initialize(webView: WebView) {
        super.initialize(webView)
    }
}
