/*
 * Base for text message items; when no accessibility string is given, the message text is used
 * instead.
 */
package com.zennetec.nowchat.ui.models

abstract class MessageViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    val message: String,
    accessibilityString: String? = null
) : InlineViewModel(id, alignment, avatarPath = avatarPath, accessibilityString = accessibilityString ?: message) {

    /**
     * Alignment and message must match; avatar and date are ignored.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        otherItem is MessageViewModel &&
                alignment == otherItem.alignment &&
                message == otherItem.message
}
