/*
 * Shows a message model's text in an inline waiting-for-agent row next to a loading-dots
 * indicator, and both views are styled by the theming manager. The holder binds its own layout
 * inside the shared container once, so bind only replaces the text.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlWaitingForAgentBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MessageViewModel

internal class WaitingForAgentViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding
) :
    InlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_waiting_for_agent
    ) {

    private val binding: InlineControlWaitingForAgentBinding =
        InlineControlWaitingForAgentBinding.bind(holderView)

    override fun bind(
        model: InlineViewModel?,
        recyclerView: RecyclerView,
        onClick: () -> Unit
    ) {
        // A null model, or any model that is not a MessageViewModel, makes the safe cast yield
        // null, which leaves the text view empty.
        binding.waitingForAgentTextView.text = (model as? MessageViewModel)?.message
    }

    override fun theme(themingManager: ThemingManager) {
        themingManager.themeWaitingForAgentTextView(binding.waitingForAgentTextView)
        themingManager.themeLoadingDotIndicator(binding.loadingDotsIndicator)
    }
}
