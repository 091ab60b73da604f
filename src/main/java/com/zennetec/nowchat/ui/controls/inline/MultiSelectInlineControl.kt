/*
 * Adds multiple-choice behaviour to ListSelectViewHolder. configure builds a holder that uses this
 * control as its ListConfigProvider. getViewConfig wraps each SelectOptionViewModel in a MULTIPLE
 * selection configuration that uses the multi-select cell layout. Tapping a cell flips both the
 * option and its checkbox. Submitting sends the chosen options, together with the view model, to
 * the interaction handler.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import android.widget.CheckBox
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import com.zennetec.nowchat.ui.views.SelectionConfiguration.SelectionType.MULTIPLE

internal class MultiSelectInlineControl(val interactionHandler: UIInteractionHandler) : InlineControl, ListConfigProvider {
    inner class MultiSelectionConfiguration (private val viewModel: SelectOptionViewModel) :
        SelectionConfiguration(
            MULTIPLE,
            viewModel.message,
            viewModel.options,
            R.layout.inline_control_multi_select_item_cell
        ) {
        override fun itemSelected(view: View, item: Option<*>) {
            // The option and the cell's checkbox are toggled together so they stay in step. If the
            // cell has no R.id.checkbox, only the option changes.
            item.toggle()
            view.findViewById<CheckBox>(R.id.checkbox)?.toggle()
        }

        override fun itemsSubmitted(items: List<Option<*>>) {
            // The submitted list goes to the handler as received, paired with the view model this
            // configuration was built for.
            interactionHandler.handleInlineViewModel(viewModel, items)
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): ListSelectViewHolder {
        return ListSelectViewHolder(inlineControlContainerBinding, this)
    }

    override fun getViewConfig(viewModel: SelectOptionViewModel) : MultiSelectionConfiguration {
        return MultiSelectionConfiguration(viewModel)
    }
}
