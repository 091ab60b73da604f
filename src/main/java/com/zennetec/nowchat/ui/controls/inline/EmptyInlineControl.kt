/*
 * Inline control that shows nothing; configure only wraps the container in an
 * EmptyInlineViewHolder.
 */
package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.databinding.InlineControlContainerBinding

internal class EmptyInlineControl : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): EmptyInlineViewHolder =
        EmptyInlineViewHolder(
            inlineControlContainerBinding
        )
}
