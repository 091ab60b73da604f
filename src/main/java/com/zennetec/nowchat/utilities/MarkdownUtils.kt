/*
 * Renders a Markdown string into a TextView using Markwon, showing soft line breaks as real new
 * lines.
 */
package com.zennetec.nowchat.utilities

import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

class MarkdownUtils {
    fun showMarkdown(textView: TextView, markdown: String) {
        // A new Markwon instance is built on every call from the view's context.
        val markwon = Markwon.builder(textView.context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .build()
        markwon.setMarkdown(textView, markdown)
    }
}
