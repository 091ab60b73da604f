/*
 * View model for a promoted-topics button. Its button text also serves as the accessibility
 * string, and it carries topic categories and promoted options for PromotedTopicsButtonControl to
 * show.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl
import kotlin.reflect.KClass

internal class PromotedTopicsViewModel(
    id: Id,
    val allTopicsButtonText: String,
    val categories: List<TopicPickerCategory>,
    val promotedTopics: List<Option<String>>,
) :
    InlineViewModel(
        id,
        accessibilityString = allTopicsButtonText,
    ) {

    /**
     * Only the button text is compared, so a change to categories or promoted topics alone still
     * counts as the same look.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is PromotedTopicsViewModel && otherItem.allTopicsButtonText == allTopicsButtonText
    }

    override val controlClass: KClass<out InlineControl> get() = PromotedTopicsButtonControl::class
}
