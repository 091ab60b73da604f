/*
 * Carries a message for an inline geolocation item with an optional avatar; the message also
 * serves as accessibility text.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class GeolocationCustomViewModel(
    id: Id,
    avatarPath: String?,
    val message: String
) : InlineViewModel(id, avatarPath = avatarPath, accessibilityString = message) {

    /**
     * Any GeolocationCustomViewModel matches, regardless of its message.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        otherItem is GeolocationCustomViewModel

    override val controlClass: KClass<out InlineControl> = GeolocationCustomControl::class
}
