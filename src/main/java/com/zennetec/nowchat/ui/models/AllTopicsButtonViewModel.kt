/*
 * Holds the button text and topic categories for an inline all-topics button drawn by
 * AllTopicsButtonControl, and passes the text up as the accessibility string.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

internal class AllTopicsButtonViewModel(
    id: Id,
    val allTopicsButtonText: String,
    internal val topics: List<TopicPickerCategory>
) : InlineViewModel(id, accessibilityString = allTopicsButtonText) {

    override val controlClass: KClass<out InlineControl> = AllTopicsButtonControl::class

    /**
     * Topics are not compared, so two buttons with equal text count as visually the same.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        otherItem is AllTopicsButtonViewModel && otherItem.allTopicsButtonText == allTopicsButtonText
}
