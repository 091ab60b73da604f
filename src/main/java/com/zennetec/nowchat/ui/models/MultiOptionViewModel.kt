/*
 * Select-option view model whose only change is its control class, MultiSelectInlineControl; every
 * constructor value goes straight to SelectOptionViewModel, with avatarUrl passed as avatarPath.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl
import kotlin.reflect.KClass

internal class MultiOptionViewModel(
    id: Id,
    alignment: Alignment,
    message: String,
    options: List<Option<out Any>>,
    avatarUrl: String?
) : SelectOptionViewModel(
    id = id,
    alignment = alignment,
    avatarPath = avatarUrl,
    message = message,
    options = options
) {
    override val controlClass: KClass<out InlineControl> get() {
        return MultiSelectInlineControl::class
    }
}
