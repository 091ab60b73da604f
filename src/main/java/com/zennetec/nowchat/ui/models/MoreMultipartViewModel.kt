/*
 * Unaligned inline item holding a text label and no accessibility string, drawn by
 * MoreMultipartInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl

internal class MoreMultipartViewModel(
    id: Id,
    val text: String
) : InlineViewModel(id, Alignment.NONE, accessibilityString = null) {

    /**
     * Items match only when both are this type with equal text.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        otherItem is MoreMultipartViewModel && otherItem.text == text

    override val controlClass = MoreMultipartInlineControl::class
}
