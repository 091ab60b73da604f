/*
 * View model for the divider that marks where unread messages begin. It has no alignment, and its
 * accessibility text comes from a resource.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl
import kotlin.reflect.KClass

/**
 * The caller supplies otherId together with the message id to build the divider's id.
 */
internal class UnreadDividerViewModel(messageId: String?, otherId: String) :
    InlineViewModel(
        id = Id(messageId, otherId),
        alignment = Alignment.NONE,
        accessibilityString = null,
        accessibilityStringRes = R.string.unread_divider_content_description
    ) {

    /**
     * Always true, so no other item is ever treated as a visual change for this divider.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true

    override val controlClass: KClass<out InlineControl> get() = UnreadDividerControl::class
}
