/*
 * A view holder for an inline loading spinner that grows from the center of its container. It has
 * no view model data to show, so its only work is to apply the theming manager's progress-bar
 * styling.
 */
package com.zennetec.nowchat.ui.controls

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlLoadingIndicatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class LoadingIndicatorViewHolder (
    inlineControlContainerBinding: InlineControlContainerBinding
) : InlineControlViewHolder(inlineControlContainerBinding,
    R.layout.inline_control_loading_indicator,
    InlineControlViewHolder.GrowFrom.Center
) {

    val binding: InlineControlLoadingIndicatorBinding = InlineControlLoadingIndicatorBinding.bind(holderView)

    /**
     * The spinner shows no data, so the view model, recycler view and click callback are ignored.
     */
    override fun bind(inlineViewModel: InlineViewModel?,
                      recyclerView: RecyclerView,
                      onClick: () -> Unit
    ) {
        // do nothing
    }

    override fun theme(themingManager: ThemingManager) {
        themingManager.themeProgressBar(binding.progressBar)
    }

}
