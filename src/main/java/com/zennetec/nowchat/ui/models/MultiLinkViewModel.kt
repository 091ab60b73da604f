/*
 * Message view model that adds a list of MultiLinkItem entries, forwards id, alignment, avatar URL
 * (as avatarPath) and text to MessageViewModel, and names MultiLinkInlineControl as its control.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl
import kotlin.reflect.KClass

internal class MultiLinkViewModel(
    id: Id,
    alignment: Alignment,
    avatarUrl: String?,
    message: String,
    val multiLinkItems: List<MultiLinkItem>,
) : MessageViewModel(
    id = id,
    alignment = alignment,
    avatarPath = avatarUrl,
    message = message
) {
    override val controlClass: KClass<MultiLinkInlineControl> get() {
        return MultiLinkInlineControl::class
    }
}
