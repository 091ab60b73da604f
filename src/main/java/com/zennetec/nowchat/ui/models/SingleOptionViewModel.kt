/*
 * Option message that maps to SingleSelectInlineControl. It inherits its option storage and
 * comparison from SelectOptionViewModel.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl
import kotlin.reflect.KClass

/**
 * The class is open, and the constructor only reorders its arguments into the parent's order.
 */
internal open class SingleOptionViewModel(
    id: Id,
    alignment: Alignment,
    message: String,
    options: List<Option<out Any>>,
    avatarPath: String?
) : SelectOptionViewModel(id, alignment, avatarPath, message, options) {

    override val controlClass: KClass<out InlineControl> get() = SingleSelectInlineControl::class
}
