/*
 * Supplies the unread divider row by building an UnreadDividerViewHolder on the given container
 * binding.
 */
package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.databinding.InlineControlContainerBinding

internal class UnreadDividerControl : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): UnreadDividerViewHolder {
        return UnreadDividerViewHolder(inlineControlContainerBinding = inlineControlContainerBinding)
    }
}
