/*
 * View model for text the user typed, shown end-aligned by ClientMessageInlineControl. Unlike
 * other messages here, it requires a non-null avatar path.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

internal class TextInputMessageViewModel(id: Id, message: String, avatarPath: String) : MessageViewModel(
    id,
    Alignment.END,
    avatarPath,
    message = message
) {

    override val controlClass: KClass<out InlineControl> get() = ClientMessageInlineControl::class
}
