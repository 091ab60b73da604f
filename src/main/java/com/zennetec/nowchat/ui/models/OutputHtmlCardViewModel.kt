/*
 * Inline view model holding content, an isUrl flag, optional width and height and an optional
 * originalMessageId; alignment is always START and OutputHtmlInlineCardControl renders it.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl
import kotlin.reflect.KClass

class OutputHtmlCardViewModel(
    id: Id,
    avatarUrl: String?,
    val content: String,
    val isUrl: Boolean = false,
    val width: Int? = 0,
    val height: Int? = 0,
    val originalMessageId: String? = null,
) : InlineViewModel(
    id = id,
    alignment = Alignment.START,
    avatarPath = avatarUrl
) {
    /**
     * Only content, isUrl, width and height count, so id, avatar and originalMessageId are
     * ignored; any other view model type compares false.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean
    {
        return if (otherItem is OutputHtmlCardViewModel) {
            return otherItem.content == this.content
                    && otherItem.isUrl == this.isUrl
                    && otherItem.width == this.width
                    && otherItem.height == this.height
        }
        else {
            false
        }
    }

    override val controlClass: KClass<out InlineControl> get() = OutputHtmlInlineCardControl::class
}
