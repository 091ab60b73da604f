/*
 * Shows a parameter's input description either as plain text or, when the style is "html", as HTML
 * in an embedded WebView, keeping only one of the two child views visible. The content must be
 * assigned before the style, because only the style setter redraws the view.
 */
package com.zennetec.mobilesky.parameter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import app.databinding.ParameterInputDescViewBinding

/**
 * This provide the view to render the parameter input description content.
 *
 */
class ParameterInputDescriptionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ParameterInputDescViewBinding.inflate(LayoutInflater.from(context), this, true)

    var inputDescContent: String? = null
    var inputDescStyle: String? = null
        set(value) {
            field = value
            updateContent()
        }

    private fun updateContent() {
        val content = inputDescContent
        // Null, empty or whitespace-only content hides the whole layout, not just the child that
        // would have shown it.
        if (content.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        if (inputDescStyle == "html") {
            binding.description.visibility = View.GONE
            binding.webView.let { webView ->
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                webView.isVerticalScrollBarEnabled = false
                // The content string itself is loaded as UTF-8 HTML with no base URL, so nothing
                // is fetched to get the markup.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                webView.visibility = View.VISIBLE
            }
            return
        }

        binding.webView.visibility = View.GONE
        binding.description.let { textview ->
            textview.text = inputDescContent
            textview.visibility = View.VISIBLE
        }
    }
}
