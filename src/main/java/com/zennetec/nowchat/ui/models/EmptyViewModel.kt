/*
 * Placeholder inline item built from a bare message id, with no alignment and no accessibility
 * text, drawn by EmptyInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class EmptyViewModel(messageId: String?) : InlineViewModel(Id(messageId), Alignment.NONE, accessibilityString = null) {

    override val controlClass: KClass<out InlineControl> = EmptyInlineControl::class

    /**
     * Matches any other item.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true
}
