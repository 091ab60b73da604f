/*
 * Supplies the waiting-for-agent row by building a WaitingForAgentViewHolder on the given
 * container binding.
 */
package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.databinding.InlineControlContainerBinding

internal class WaitingForAgentControl : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): WaitingForAgentViewHolder {
        return WaitingForAgentViewHolder(inlineControlContainerBinding)
    }
}
