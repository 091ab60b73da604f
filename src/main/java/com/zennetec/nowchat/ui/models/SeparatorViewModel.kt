/*
 * View model for a divider line between chat items. It has no alignment and takes its
 * accessibility text from a string resource.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl
import kotlin.reflect.KClass

/**
 * The id pairs the message id with the caller's otherId, so separators are told apart by id rather
 * than by content.
 */
internal class SeparatorViewModel(messageId: String?, otherId: String) :
    InlineViewModel(
        id = Id(messageId, otherId),
        alignment = Alignment.NONE,
        accessibilityString = null,
        accessibilityStringRes = R.string.divider_content_description
    ) {

    /**
     * Every divider is drawn the same way, so any other item passed here counts as a match.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true

    override val controlClass: KClass<out InlineControl> get() = SeparatorControl::class
}
