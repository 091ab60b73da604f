package app.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextDividerBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * Ranking rows (drag_ranking_item), one per choice in the current order. Moving a row reorders the
 * list and reports the whole new order to the listener; read-only inputs do not move.
 */
class RankingAdapter(
    choices: List<Choice>,
    private val themeColors: ColorScheme?,
    private val listener: ChoiceListener,
    private val input: Input
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    private val items: MutableList<Choice> = choices.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val binding: TextDividerBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.drag_ranking_item, parent, false)
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        holder.bind(items[position], themeColors)
    }

    override fun getItemCount(): Int = items.size

    fun canMove(): Boolean = !input.readOnly

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val choice = items.removeAt(fromPosition)
        items.add(toPosition, choice)
        notifyItemMoved(fromPosition, toPosition)
        listener.onChoicesChanged(items.toList())
    }

    class RankingViewHolder(val binding: TextDividerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(choice: Choice, themeColors: ColorScheme?) {
            binding.setPageViewModel(themeColors)
            binding.root.findViewById<TextView>(R.id.textView).text = choice.label
            binding.executePendingBindings()
        }
    }
}
