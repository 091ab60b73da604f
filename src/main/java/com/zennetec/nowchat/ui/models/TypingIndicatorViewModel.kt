/*
 * View model for the agent-typing indicator. It has a fixed otherId, so every indicator for a
 * message gets the same id, and its accessibility text comes from a resource.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl
import kotlin.reflect.KClass

internal class TypingIndicatorViewModel(messageId: String?, avatarPath: String?) :
    InlineViewModel(
        id = Id(messageId, otherId = TYPING_INDICATOR_ID),
        avatarPath = avatarPath, accessibilityString = null,
        accessibilityStringRes = R.string.agent_typing_content_description
    ) {

    /**
     * Every typing indicator looks alike, so this reports a match even when the avatar paths
     * differ.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true

    override val controlClass: KClass<out InlineControl> get() = TypingIndicatorControl::class

    companion object {
        /**
         * Paired with the message id to form the indicator's id.
         */
        const val TYPING_INDICATOR_ID = "typing_indicator_id"
    }
}
