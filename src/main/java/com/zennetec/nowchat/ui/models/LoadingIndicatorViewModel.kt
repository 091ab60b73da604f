/*
 * Loading spinner item with a fixed id that uses a string resource for accessibility instead of
 * text, drawn by LoadingIndicatorControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class LoadingIndicatorViewModel : InlineViewModel(
    Id(messageId = MESSAGE_ID, otherId = OTHER_ID),
    accessibilityString = null,
    accessibilityStringRes = R.string.loading_content_description
) {
    /**
     * With fixed ids, every loading indicator has the same Id value, since Id is a data class.
     */
    companion object {
        const val MESSAGE_ID = "loading_message_id"
        const val OTHER_ID = "loading_other_id"
    }

    override val controlClass: KClass<out InlineControl> = LoadingIndicatorControl::class

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true
}
