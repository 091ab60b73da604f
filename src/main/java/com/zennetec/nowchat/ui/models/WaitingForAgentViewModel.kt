/*
 * View model for the waiting-for-agent notice. It has no alignment or avatar, and its id is built
 * from the message id and a fixed otherId.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl
import kotlin.reflect.KClass

internal class WaitingForAgentViewModel(messageId: String?, message: String) :
    MessageViewModel(
        id = Id(messageId, otherId = WAITING_FOR_AGENT_OTHER_ID),
        Alignment.NONE,
        avatarPath = null,
        message = message
    ) {

    /**
     * Always true, so a change in message text alone is not treated as a visual change.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel) = true

    override val controlClass: KClass<out InlineControl> get() = WaitingForAgentControl::class

    companion object {
        /**
         * Paired with the message id to build the notice's id.
         */
        const val WAITING_FOR_AGENT_OTHER_ID = "waiting_for_agent_other_id"
    }
}
