/*
 * Shows an inline chat item in a WebView that either loads a URL or renders an HTML string.
 * Configure builds an inner view holder, so every holder from one control shares that control's
 * web view client, chrome client, base URL and URL helper. Each holder sets up its WebView once
 * when it is built. After that, bind only loads the current model's content, and theming leaves
 * this card unstyled.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlCardBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel

internal class OutputHtmlInlineCardControl(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils
) : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding) =
        OutputHtmlCardViewHolder(inlineControlContainerBinding)

    @SuppressLint("SetJavaScriptEnabled")
    internal inner class OutputHtmlCardViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding
    ) :
        InlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_html_card
        ) {

        private val binding: InlineControlHtmlCardBinding =
            InlineControlHtmlCardBinding.bind(holderView)

        init {
            binding.webview.let {
                // CookieManager is a process-wide singleton, so this turns on cookies for every
                // WebView in the app, while third-party cookies are set for this WebView only.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().setAcceptThirdPartyCookies(it, true)
                it.webViewClient = outputwebViewClient
                // With multiple windows supported, links that ask for a new window go to the
                // chrome client's onCreateWindow instead of loading in this view.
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
            // Models of any other type, including null, leave the recycled WebView showing
            // whatever it loaded last.
            if (model is OutputHtmlCardViewModel) {
                if (model.isUrl)
                    // URL content goes through the URL helper before loading, and HTML strings
                    // load with baseUrl so relative links and resources in the markup resolve
                    // against it.
                    binding.webview.loadUrl(urlUtils.absolutePathifyUrlString(model.content))
                else
                    binding.webview.loadDataWithBaseURL(baseUrl, model.content, "text/html", "utf-8", null)
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
        }
    }
}
