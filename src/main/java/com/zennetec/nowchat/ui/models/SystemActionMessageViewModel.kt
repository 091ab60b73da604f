/*
 * View model for an action the user made, shown end-aligned with no avatar. It can carry custom
 * accessibility text and a mask type for hiding input.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import kotlin.reflect.KClass

internal open class SystemActionMessageViewModel(
    id: Id,
    message: String,
    accessibilityString: String? = null,
    val maskType: TextInputTransformer.MaskType = TextInputTransformer.MaskType.NONE,
) : MessageViewModel(id, Alignment.END, avatarPath = null, message = message, accessibilityString = accessibilityString) {

    /**
     * The inherited comparison must pass, and the other item must also be this subtype. A plain
     * message with equal content is therefore not a match. maskType is not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return super.hasSameVisualRepresentation(otherItem) && otherItem is SystemActionMessageViewModel
    }

    override val controlClass: KClass<out InlineControl> get() = SystemActionMessageControl::class
}
