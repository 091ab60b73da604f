/*
 * View model for a message from the server. It is always start-aligned, shown by
 * ServerMessageInlineControl, and tagged with a subtype.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl
import kotlin.reflect.KClass

internal open class ServerMessageViewModel(
    id: Id,
    message: String,
    avatarPath: String?,
    val subtype: Subtype = Subtype.REGULAR
) : MessageViewModel(id, Alignment.START, avatarPath, message) {

    /**
     * The subtype defaults to REGULAR in the constructor and is not part of any visual comparison
     * made here.
     */
    enum class Subtype {
        REGULAR,
        AGENT,
        ERROR
    }

    override val controlClass: KClass<out InlineControl> get() = ServerMessageInlineControl::class
}
