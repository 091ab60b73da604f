/*
 * An inline control that turns the given container binding into a loading-indicator view holder,
 * keeping no state of its own.
 */
package com.zennetec.nowchat.ui.controls

import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl

internal class LoadingIndicatorControl : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder {
        return LoadingIndicatorViewHolder(inlineControlContainerBinding)
    }
}
