/*
 * Shows each Choice as a check box in a RecyclerView and keeps a mutable list of the checked ones,
 * seeded from initialChoices. Binding sets each box from that list. User toggles go through
 * toggleChoice, which edits the list, keeps it ordered by Choice.order and hands the same list
 * instance to the listener after every change.
 */
package app.reportui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * Adapter to display and manipulate choices as check boxes
 */
class ChoiceListAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceSelectionListener?,
    private val input: Input,
    initialChoices: List<Choice>
): RecyclerView.Adapter<ChoiceListAdapter.CheckBoxViewHolder>() {
    /**
     * List of selected choices
     */
    val selected = initialChoices.toMutableList()

    class CheckBoxViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val checkBox = itemView.findViewById<View>(R.id.check_box_multicheck) as CheckBox
    }

    /**
     * Update user selections whenever a check box is checked or unchecked, and notify the listener
     */
    private fun toggleChoice(choiceItem: Choice, button: CompoundButton, on: Boolean) {
        if (on) {
            selected.add(choiceItem)
            //keep selected choices sorted by their order
            if (selected.size > 1) {
                // Example: with orders [1, 3] selected, checking order 2 appends it to give [1, 3,
                // 2], and the sort yields [1, 2, 3].
                selected.sortWith { choice1, choice2 ->
                    compareValues(choice1.order, choice2.order)
                }
            }
        } else {
            selected.remove(choiceItem)
        }
        // The listener gets the adapter's own list, not a copy, after both adds and removals.
        listener?.setChoices(selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        //inflate choice checkbox
        val item = LayoutInflater.from(parent.context).inflate(R.layout.checkbox_item, parent, false)
        return CheckBoxViewHolder(item)
    }

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        holder.checkBox.isEnabled = !input.readOnly
        val choice = choices.getOrNull(position) ?: return

        holder.checkBox.text = choice.label
        // The listener is cleared before isChecked is set so that a recycled holder's old listener
        // does not fire toggleChoice for the choice it was previously bound to.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selected.contains(choice)
        holder.checkBox.setOnCheckedChangeListener { button, on -> toggleChoice(choice, button, on) }
    }

    override fun getItemCount() = choices.size
}
