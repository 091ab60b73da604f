/*
 * Single-option view model fixed to START alignment whose options are rendered by
 * PictureCarouselInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl
import kotlin.reflect.KClass

internal class PictureCarouselViewModel(
    id: Id,
    message: String,
    options: List<Option<out Any>>,
    avatarUrl: String?
) : SingleOptionViewModel(
    id = id,
    alignment = Alignment.START,
    message = message,
    options = options,
    avatarPath = avatarUrl
) {

    /**
     * Option is a data class, so list equality compares every field of each option in order,
     * including selected, priority and attachment.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean =
        otherItem is PictureCarouselViewModel && otherItem.options == options


    override val controlClass: KClass<out InlineControl> get() =
        PictureCarouselInlineControl::class
}
