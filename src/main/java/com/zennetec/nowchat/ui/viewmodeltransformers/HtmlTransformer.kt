/*
 * Turns an HTML output item into at most one view model, reading layout hints and markup from
 * richControl in the item's data. Without markup, nothing is shown; the presence of renderStyle
 * chooses between a plain HTML model and a card.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import kotlin.math.roundToInt
import com.zennetec.nowchat.utilities.walk

internal class HtmlTransformer : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        val style = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "style") as? String) ?: "inline"
        // Only the exact string "inline" is non-block; a missing style defaults to it, while any
        // other string, such as "block", sets isBlock.
        val isBlock = style != "inline"

        // Dimensions are used only when they arrive as Double and are rounded to Int, so 320.6
        // becomes 321; other types give null.
        val width = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "width") as? Double)?.roundToInt()
        val height = (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "height") as? Double)?.roundToInt()

        val renderStyle = conversationItem.data?.walk<Any>("richControl", "renderStyle") as? String
        val id = InlineViewModel.Id(conversationItem.messageId, "htmloutput")

        // Use android value if provided and value as fallback.
        val androidValue = conversationItem.data?.walk<Any>("richControl", "androidValue") as? String
        val value = androidValue ?: (conversationItem.data?.walk<Any>("richControl", "value") as? String)
        value?.let {
            // The content of renderStyle is never inspected, so any String value selects the card
            // model.
            if (renderStyle == null) {
                viewModels.add(OutputHtmlViewModel(id, conversationItem.avatarUrl, it, isBlock, width, height))
            } else {
                viewModels.add(OutputHtmlCardViewModel(id, conversationItem.avatarUrl, it, isBlock, width, height))
            }
        }

        return viewModels
    }
}
