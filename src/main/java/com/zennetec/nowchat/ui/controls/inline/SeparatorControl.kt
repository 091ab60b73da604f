/*
 * Supplies a SeparatorViewHolder as the inline control for separator items and keeps no state of
 * its own.
 */
package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.databinding.InlineControlContainerBinding

internal class SeparatorControl : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): SeparatorViewHolder {
        return SeparatorViewHolder(inlineControlContainerBinding)
    }
}
