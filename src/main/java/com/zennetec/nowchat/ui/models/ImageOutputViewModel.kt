/*
 * Describes an image shown inline at a given alignment, with an avatar and accessibility text,
 * drawn by ImageOutputControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class ImageOutputViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    val imageUrl: String,
    accessibilityString: String
) : InlineViewModel(id, alignment, avatarPath = avatarPath, accessibilityString = accessibilityString) {

    override val controlClass: KClass<out InlineControl> = ImageOutputControl::class

    /**
     * Only the image URL decides: for a non-image item the safe cast gives null, which never
     * equals the non-null imageUrl.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        (otherItem as? ImageOutputViewModel)?.imageUrl == imageUrl
}
