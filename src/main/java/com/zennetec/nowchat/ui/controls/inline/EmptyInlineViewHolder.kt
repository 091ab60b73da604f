/*
 * View holder that shows the empty inline layout and neither binds data nor applies a theme, so
 * every model and theme leaves the view unchanged.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class EmptyInlineViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding
) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_empty) {

    /**
     * The model may be null and the click callback is never called.
     */
    override fun bind(
        model: InlineViewModel?,
        recyclerView: RecyclerView,
        onClick: () -> Unit
    ) {
        // no-op
    }

    override fun theme(themingManager: ThemingManager) {
        // Nothing to do!
    }

}
