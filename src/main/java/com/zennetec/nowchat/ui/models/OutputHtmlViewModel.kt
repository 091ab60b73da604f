/*
 * Inline view model holding content, an isUrl flag and optional width and height, fixed to START
 * alignment and rendered by OutputHtmlInlineControl; it mirrors the card variant without
 * originalMessageId.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl
import kotlin.reflect.KClass

class OutputHtmlViewModel(
    id: Id,
    avatarUrl: String?,
    val content: String,
    val isUrl: Boolean = false,
    val width: Int? = 0,
    val height: Int? = 0,
) :
    InlineViewModel(
        id = id,
        alignment = Alignment.START,
        avatarPath = avatarUrl
    ) {
    /**
     * Matches only another OutputHtmlViewModel with equal content, isUrl, width and height; id and
     * avatar do not count.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean
    {
        return if (otherItem is OutputHtmlViewModel) {
            return otherItem.content == this.content
                    && otherItem.isUrl == this.isUrl
                    && otherItem.width == this.width
                    && otherItem.height == this.height
        } else {
            false
        }
    }

    override val controlClass: KClass<out InlineControl> get() = OutputHtmlInlineControl::class
}
