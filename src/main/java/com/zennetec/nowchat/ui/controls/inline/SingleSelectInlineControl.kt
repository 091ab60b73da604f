/*
 * Offers a single-choice list of options inside the chat. The class acts both as the inline
 * control that creates a ListSelectViewHolder and as the ListConfigProvider handed to that holder.
 * It produces a SINGLE selection configuration from each SelectOptionViewModel. A chosen item is
 * reported to the interaction handler together with the view model it came from.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

internal open class SingleSelectInlineControl(
    val interactionHandler: UIInteractionHandler,
) : ListConfigProvider, InlineControl {
    override fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration = SingleSelectionConfiguration(viewModel)

    internal inner class SingleSelectionConfiguration(
        private val viewModel: SelectOptionViewModel,
    ) : SelectionConfiguration(
        SelectionConfiguration.SelectionType.SINGLE,
        viewModel.message,
        viewModel.options,
        R.layout.inline_control_single_select_item_cell,
    ) {
        override fun itemSelected(
            view: View,
            item: Option<*>,
        ) {
            // The clicked view is ignored; only the option and the view model reach the handler.
            @Suppress("UNCHECKED_CAST")
            interactionHandler.handleInlineViewModel(viewModel, item as Option<String>)
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): ListSelectViewHolder {
        return ListSelectViewHolder(inlineControlContainerBinding, this)
    }
}
