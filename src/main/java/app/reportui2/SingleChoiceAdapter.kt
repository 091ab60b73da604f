/*
 * Shows choices as radio buttons with at most one checked, tracked in the selected field. Binding
 * checks the button whose choice equals selected. A click stores the choice, reports it to the
 * listener and redraws all rows so the previous button is unchecked.
 */
package app.reportui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class SingleChoiceAdapter(
    private val choices: List<Choice>,
    private val listener: ChoiceSelectionListener?,
    private val input: Input,
    private var selected: Choice?
): RecyclerView.Adapter<SingleChoiceAdapter.RadioViewHolder>() {
    class RadioViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val radioButton: RadioButton = itemView.findViewById<View>(R.id.single_choice_btn) as RadioButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.radio_item,parent,false)
        return RadioViewHolder(itemView)
    }

    private fun onChoiceClick(choice: Choice, it: View) {
        selected = choice
        listener?.selectChoice(choice)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        holder.radioButton.isEnabled = !input.readOnly
        // A position outside choices gets its enabled state set, but its text and check stay
        // unchanged.
        val choice = choices.getOrNull(position) ?: return

        holder.radioButton.isChecked= choice == selected
        holder.radioButton.text= choice.label
        // A click listener is used instead of a checked-change listener, so setting isChecked
        // during binding never reports a selection.
        holder.radioButton.setOnClickListener { onChoiceClick(choice, it) }
    }

    override fun getItemCount(): Int {
        return choices.size
    }
}
