/*
 * Feeds a RecyclerView list of floors, binding each FloorSwitcherItem and the shared theme colors
 * into an inflated row and building an accessibility description from string resources. A listener
 * registered with setListener receives taps along with the row's adapter position; until one is
 * set, taps do nothing. Lists arrive through ListAdapter and are compared with the nested diff
 * callback.
 */
package custommap

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FloorSwitcherRowBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R

class FloorSwitcherAdapter(
        private val resources: Resources,
        private val themeColors: ColorScheme
) : ListAdapter<FloorSwitcherItem, FloorSwitcherAdapter.FloorViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = FloorSwitcherDiffCallback()
    }

    private var listener: FloorSelectListener? = null

    override fun onBindViewHolder(holder: FloorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorViewHolder {
        val rowBinding: FloorSwitcherRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_floor_switcher, parent, false)
        return FloorViewHolder(rowBinding)
    }

    fun setListener(listener: FloorSelectListener) {
        this.listener = listener
    }

    inner class FloorViewHolder(private val binding: FloorSwitcherRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(floorSwitcherItem: FloorSwitcherItem) {
            binding.model = themeColors
            binding.item = floorSwitcherItem
            // Unselected rows pass an empty string into the description format, so only the
            // selected floor's description carries the selected wording.
            val selectedText = if (floorSwitcherItem.isSelected) resources.getString(R.string.floor_switcher_selected) else ""
            binding.container.contentDescription = resources.getString(R.string.floor_switcher_row_content_description, selectedText, floorSwitcherItem.mpiMap.name)
            binding.container.setOnClickListener {
                // adapterPosition is read at click time rather than captured at bind time, so it
                // reflects the row's current position.
                listener?.onFloorSelected(floorSwitcherItem, adapterPosition)
            }
        }
    }

    private class FloorSwitcherDiffCallback : DiffUtil.ItemCallback<FloorSwitcherItem>() {
        /**
         * Both checks return false, so every submitted list is treated as all-new items and each
         * row is rebound.
         */
        override fun areItemsTheSame(oldItem: FloorSwitcherItem, newItem: FloorSwitcherItem): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: FloorSwitcherItem, newItem: FloorSwitcherItem): Boolean {
            return false
        }
    }

    interface FloorSelectListener{
        fun onFloorSelected(floorSwitcherItem: FloorSwitcherItem, position: Int)
    }

}
