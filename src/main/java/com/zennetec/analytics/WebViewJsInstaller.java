/*
 * Turns on JavaScript in a WebView and registers an SNAnalyticsJavascriptInterface object under a
 * fixed name, so scripts in the page can call its exposed methods. The work is done in execute, as
 * an Action.
 */
package com.zennetec.analytics;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Installs the SNAnalytics JavaScript bridge on a WebView; runs on the main thread.
 */
final class WebViewJsInstaller extends Action {
    // Name the web content calls the bridge by (guess: the SDK's public name).
    static final String INTERFACE_NAME = "SNAnalytics";

    private final WebView webView;

    WebViewJsInstaller(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void execute() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages reach the object only once they are loaded or reloaded after this call.
        webView.addJavascriptInterface(new SNAnalyticsJavascriptInterface(), INTERFACE_NAME);
    }
}
