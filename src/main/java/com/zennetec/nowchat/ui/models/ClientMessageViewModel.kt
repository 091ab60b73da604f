/*
 * Models a message sent by the client: it is always end-aligned with no avatar, and it adds a sync
 * status and an input mask type on top of MessageViewModel.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState
import kotlin.reflect.KClass

internal open class ClientMessageViewModel(
    id: Id,
    message: String,
    internal val syncStatus: ViewModelPresentationState.Collapsed.SyncStatus,
    accessibilityString: String? = null,
    internal val maskType: TextInputTransformer.MaskType = TextInputTransformer.MaskType.NONE
) : MessageViewModel(
    id,
    Alignment.END,
    null,
    message,
    accessibilityString = accessibilityString
) {

    override val controlClass: KClass<out InlineControl> = ClientMessageInlineControl::class

    /**
     * The parent's alignment and message check must pass and the sync status must match, so a
     * status change marks the item as looking different; maskType is not compared.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) =
        super.hasSameVisualRepresentation(otherItem) && otherItem is ClientMessageViewModel && otherItem.syncStatus == syncStatus
}
