/*
 * Renders an inline chat item in a WebView from either a URL or an HTML string, on a themed
 * container. The control's configure creates an inner holder, which reads the outer control's
 * clients, base URL and URL helper, so all holders from one control share them. WebView settings
 * are applied once per holder in init. Each bind then loads the model's content, and theme styles
 * only the container around the page.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel

internal class OutputHtmlInlineControl(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils
) : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding) =
        OutputHtmlViewHolder(inlineControlContainerBinding)

    @SuppressLint("SetJavaScriptEnabled")
    internal inner class OutputHtmlViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding
    ) :
        InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_html
        ) {

        private val binding: InlineControlHtmlBinding =
            InlineControlHtmlBinding.bind(holderView)

        init {
            binding.webview.let {
                // The cookie manager is shared by the whole process, so accepting cookies here
                // affects every WebView, while the third-party setting applies only to this one.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(it, true)
                it.webViewClient = outputwebViewClient
                // Supporting multiple windows sends new-window requests to the chrome client's
                // onCreateWindow, which launches the link externally.
                it.settings.setSupportMultipleWindows(true)
                it.webChromeClient = chromeClient
                it.isVerticalScrollBarEnabled = false

                it.settings.let { settings ->
                    settings.javaScriptEnabled = true
                    settings.setSupportZoom(false)
                }
            }
        }

        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // Any other model type, or null, skips loading, so a recycled holder keeps its
            // previous page.
            if (model is OutputHtmlViewModel) {
                if (model.isUrl)
                    // URL models are made absolute by the URL helper first, and HTML strings use
                    // baseUrl as their base so relative references resolve.
                    binding.webview.loadUrl(urlUtils.absolutePathifyUrlString(model.content))
                else
                    binding.webview.loadDataWithBaseURL(baseUrl, model.content, "text/html", "utf-8", null)
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            // Because bind makes the WebView background transparent, this bot background on the
            // surrounding container shows behind the page.
            themingManager.themeBackground(
                binding.backgroundContainer,
                ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
            )
        }
    }
}
