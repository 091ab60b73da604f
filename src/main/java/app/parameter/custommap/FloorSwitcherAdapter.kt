/*
 * Lists floor choices for the custom map as data-bound rows, each given the theme colours and its
 * ParameterCustomMapFloorSwitcherItem as state. Row taps go to the FloorSwitcherListener set
 * through setListener, together with the row's adapter position at the moment of the tap. The diff
 * callback treats no two items as matching, so each submitted list replaces every row rather than
 * updating rows in place.
 */
package app.parameter.custommap

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowParameterCustomMapFloorSwitcherBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R

class FloorSwitcherAdapter(
    private val resources: Resources,
    private val themeColors: ColorScheme
) : ListAdapter<ParameterCustomMapFloorSwitcherItem, FloorSwitcherAdapter.FloorSwitcherViewHolder>(diffCallback) {
    private var listener: FloorSwitcherListener? = null

    override fun onBindViewHolder(holder: FloorSwitcherViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorSwitcherViewHolder {
        val binding = DataBindingUtil.inflate<RowParameterCustomMapFloorSwitcherBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_parameter_custom_map_floor_switcher,
            parent,
            false
        )
        return FloorSwitcherViewHolder(binding)
    }

    fun setListener(listener: FloorSwitcherListener) {
        this.listener = listener
    }

    interface FloorSwitcherListener {
        fun onFloorSelected(state: ParameterCustomMapFloorSwitcherItem, position: Int)
    }

    inner class FloorSwitcherViewHolder(
        private val binding: RowParameterCustomMapFloorSwitcherBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ParameterCustomMapFloorSwitcherItem) {
            //region Bindings
            binding.setColorScheme(themeColors)
            binding.setState(item)

            // The selected label is empty for unselected rows, so the formatted description
            // carries it only for the selected floor, next to the floor's display value.
            val selected = if (item.isSelected) resources.getString(R.string.floor_switcher_selected) else ""
            binding.container.contentDescription = resources.getString(R.string.floor_switcher_row_content_description, selected, item.referenceListItem?.sgvItem?.displayValue)
            //endregion

            //region Listeners
            binding.container.setOnClickListener {
                onItemClicked(this@FloorSwitcherAdapter, item, this, it)
            }
            //endregion
        }

        //region [Private] Selector Click Listener
        private fun onItemClicked(adapter: FloorSwitcherAdapter, item: ParameterCustomMapFloorSwitcherItem, holder: FloorSwitcherViewHolder, view: View) {
            // adapterPosition is read at tap time rather than bind time, so it follows any moves
            // since binding; it is RecyclerView.NO_POSITION when the holder no longer has a
            // position.
            adapter.listener?.onFloorSelected(item, holder.adapterPosition)
        }
        //endregion
    }

    companion object FloorSwitcherAdapterCompanion {
        private val diffCallback = object : DiffUtil.ItemCallback<ParameterCustomMapFloorSwitcherItem>() {
            // Always false, so DiffUtil sees every old row removed and every new row inserted; for
            // example, a new list of three floors rebinds all three rows and refreshes their
            // selection state.
            override fun areItemsTheSame(oldItem: ParameterCustomMapFloorSwitcherItem, newItem: ParameterCustomMapFloorSwitcherItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: ParameterCustomMapFloorSwitcherItem, newItem: ParameterCustomMapFloorSwitcherItem): Boolean {
                return false
            }
        }
    }
}
