/*
 * View model for a skip-question button. It is drawn by SkipQuestionButtonControl, and its label
 * also serves as the accessibility text.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl
import kotlin.reflect.KClass

internal class SkipQuestionButtonViewModel(id: Id, val skipQuestionButtonText: String) :
    InlineViewModel(
        id,
        accessibilityString = skipQuestionButtonText
    ) {

    /**
     * Matches only another skip button with the same label, so relabeling the button forces the
     * item to be treated as changed.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is SkipQuestionButtonViewModel &&
                otherItem.skipQuestionButtonText == skipQuestionButtonText
    }

    override val controlClass: KClass<out InlineControl> get() = SkipQuestionButtonControl::class
}
