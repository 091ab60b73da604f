/*
 * Base view model for a message that offers a list of options. Subclasses choose the control that
 * renders it.
 */
package com.zennetec.nowchat.ui.models

internal abstract class SelectOptionViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    val options: List<Option<out Any>>,
) : MessageViewModel(id, alignment, avatarPath, message) {

    /**
     * Two items match only when both are option messages, the inherited message check passes, and
     * the option lists are equal element by element.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is SelectOptionViewModel &&
                super.hasSameVisualRepresentation(otherItem) &&
                otherItem.options == options
    }
}
