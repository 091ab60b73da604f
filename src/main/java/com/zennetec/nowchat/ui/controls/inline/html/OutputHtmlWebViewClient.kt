/*
 * Intercepts link navigation in inline HTML WebViews and runs a bundled script after each page
 * loads. Each intercepted URL is handed to the link launcher and returns true, so the WebView does
 * not load it itself. When a page finishes, the script asset is read as UTF-8 and evaluated in
 * that page, and a read failure is only logged.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.LinkLauncher

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

class OutputHtmlWebViewClient(
    private val linkLauncher: LinkLauncher,
    private val assets: AssetManager
) : WebViewClient() {

    @Throws(IOException::class)
    internal fun getContent(inputReader: Reader): StringBuilder {
        val content = StringBuilder()
        BufferedReader(inputReader).use { reader ->
            reader.run {
                var line = readLine()
                while (line != null) {
                    content.append(line).append(System.getProperty("line.separator"))
                    line = readLine()
                }
            }
        }
        return content
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.let {
            try {
                val inputStream = assets.open(MD2HTML)
                it.evaluateJavascript(getContent(InputStreamReader(inputStream, Charsets.UTF_8)).toString(), null)
                inputStream.close()
            } catch (e: IOException) {
                NowChatLog.e("OutputHtmlInlineControl: $e")
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        linkLauncher.launch(view.context, Uri.parse(url))
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        linkLauncher.launch(view.context, request.url)
        return true
    }

    companion object {
        const val MD2HTML = "js/MD2HTML.js"
    }
}
