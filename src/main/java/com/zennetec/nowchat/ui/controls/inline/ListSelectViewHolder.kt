/*
 * Holds option-select inline controls and leaves the list's behaviour to its ListConfigProvider.
 * bind asks the provider for a view configuration for the SelectOptionViewModel, then passes it to
 * optionSelectView together with onClick. theme gives both the option view and its tail layout the
 * bot background.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlOptionSelectBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SelectOptionViewModel

internal class ListSelectViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    val control: ListConfigProvider
) : InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_option_select) {

    private val binding = InlineControlOptionSelectBinding.bind(holderView)
    override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
        (model as? SelectOptionViewModel)?.also { selectModel ->
            binding.optionSelectView.configure(control.getViewConfig(selectModel), onClick)
        }
    }

    override fun theme(themingManager: ThemingManager) {
        themingManager.themeBackground(binding.optionSelectView, BOT_BACKGROUND)
        themingManager.themeTailLinearLayout(binding.tailLinearLayout, BOT_BACKGROUND)
    }
}
