/*
 * Represents an image sent by the client: it reuses ClientMessageViewModel with the image URL as
 * the message text and keeps the sync status, but draws with ImageResponseControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import kotlin.reflect.KClass

internal class ImageResponseClientMessageViewModel(
    id: Id,
    val imageUrl: String,
    accessibilityString: String,
    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
) : ClientMessageViewModel(
    id,
    imageUrl,
    syncStatus,
    accessibilityString = accessibilityString
) {

    override val controlClass: KClass<out InlineControl> = ImageResponseControl::class

    /**
     * The parent check already compares the URL through message and also compares sync status;
     * this one adds that the other item must also be an image response.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        super.hasSameVisualRepresentation(otherItem) && otherItem is ImageResponseClientMessageViewModel && otherItem.syncStatus == syncStatus
}
