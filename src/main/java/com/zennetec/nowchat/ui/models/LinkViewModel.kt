/*
 * A message carrying a link and a label; the inherited check compares only alignment and message,
 * ignoring both.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl

internal class LinkViewModel(
    id: Id,
    alignment: Alignment,
    avatarPath: String?,
    message: String,
    val link: String,
    val label: String
) : MessageViewModel(id, alignment, avatarPath, message) {

    override val controlClass = LinkInlineControl::class
}
