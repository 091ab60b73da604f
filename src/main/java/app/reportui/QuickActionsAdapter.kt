/*
 * Shows one button per SortType value in a RecyclerView and reports a tapped value through a
 * QuickActionsSheet.SortListener. The adapter keeps the listener given to setListener and hands it
 * to each holder when onCreateViewHolder inflates the item layout and gives it the color scheme.
 * bind then sets the label and the click handler for each position.
 */
package app.reportui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionButtonBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import favorites.FavoritesViewModel.SortType

class QuickActionsAdapter constructor(private val themeColors: ColorScheme) : RecyclerView.Adapter<QuickActionsAdapter.ActionViewHolder>() {
    class ActionViewHolder constructor(private val binding: ActionButtonBinding, private val listener: QuickActionsSheet.SortListener?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sortType: SortType) {
            binding.button.text = itemView.context.getString(sortType.stringRes)
            binding.root.setOnClickListener { view ->
                onSortClicked(sortType, view)
            }
        }

        private fun onSortClicked(sortType: SortType, view: View) {
            listener?.onSortSelected(sortType)
        }
    }

    /**
     * Every enum constant in declaration order; position n shows sortTypes[n], so the list order
     * and item count follow the enum.
     */
    private val sortTypes: Array<SortType> = SortType.values()
    private var sheetListener: QuickActionsSheet.SortListener? = null

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(sortTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding : ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_quick_action, parent, false)
        val actionBinding = binding as ActionButtonBinding
        actionBinding.setViewModel(themeColors)
        // The listener is copied into the holder here, so setListener only reaches holders created
        // after it runs.
        return ActionViewHolder(actionBinding, sheetListener)
    }

    fun setListener(listener: QuickActionsSheet.SortListener?) {
        sheetListener = listener
    }

    override fun getItemCount(): Int {
        return sortTypes.size
    }
}
