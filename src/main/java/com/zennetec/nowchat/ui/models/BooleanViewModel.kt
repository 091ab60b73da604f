/*
 * Carries a prompt with yes and no labels for an inline two-choice item drawn by BooleanControl,
 * with the prompt as accessibility text.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.BooleanControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class BooleanViewModel(
    id: Id,
    avatarPath: String?,
    val message: String,
    val yes: String,
    val no: String
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {

    /**
     * Any other BooleanViewModel matches, even when its message or labels differ.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = otherItem is BooleanViewModel

    override val controlClass: KClass<out InlineControl> = BooleanControl::class
}
