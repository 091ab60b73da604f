/*
 * Shows the chosen custom map list items, each as a map view built by SGVFactory from the item's
 * rootView model beside a checkbox showing isSelected. It follows the carousel's flow: submitList
 * copies each list before ListAdapter diffs it by equality, each bind rebuilds the map view, and a
 * row tap clicks the checkbox. The checkbox click then passes the item to the CarouselListener set
 * through setListener. Unlike the carousel, rows carry no position, and all checkboxes share one
 * fixed description from string resources.
 */
package app.parameter.custommap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterCustomMapSelectedItemBinding
import app.sgv2.SGVContainerView
import app.sgv2.SGVFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.requestor.mam.blackberry.R

class CustomMapSelectionAdapter(
    private val themeColors: ColorScheme
) : ListAdapter<CustomMapListItem, CustomMapSelectionAdapter.CustomMapSelectionViewHolder>(diffCallback) {
    /**
     * Uses the same CarouselListener type as the carousel. It is null until setListener is called,
     * and taps then only toggle the checkbox.
     */
    private var listener: CarouselListener? = null

    override fun onBindViewHolder(holder: CustomMapSelectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomMapSelectionViewHolder {
        return CustomMapSelectionViewHolder(
            ParameterCustomMapSelectedItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    fun setListener(listener: CarouselListener) {
        this.listener = listener
    }

    override fun getItemCount() = currentList.size

    /**
     * A new ArrayList ensures ListAdapter never receives the instance it already holds, which it
     * would ignore; a null list clears the rows.
     */
    override fun submitList(list: List<CustomMapListItem>?) {
        super.submitList(emptyList())
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class CustomMapSelectionViewHolder(
        private val binding: ParameterCustomMapSelectedItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CustomMapListItem) {
            //region Bindings
            binding.setViewModel(themeColors)
            //endregion

            //region Custom Map
            val context = binding.root.context
            val sgvModel = item.itemView?.rootView
            var view: SGVContainerView? = null

            if (context != null) {
                view = SGVFactory.createRootView(context, sgvModel, SGVFactory.LayoutParamType.MATCH_BOTH)
            }

            view?.applyDecoration(item.templateItem, ThemeDecorationMapper.fromColors(themeColors))
            // Recycled holders still hold the previous item's map view, which must be removed
            // before the new one is added.
            binding.container.removeAllViews()
            binding.container.addView(view)
            //endregion

            //region Checkbox
            binding.checkBox.isChecked = item.isSelected
            binding.checkBox.contentDescription = context.getString(R.string.parameter_custom_map_selected_list_item_radio_button_content_description)
            //endregion

            //region Listeners
            binding.container.setOnClickListener {
                // The container tap is forwarded through the checkbox, so tapping either target
                // reaches onItemSelected once per tap.
                onRowClicked(this, it)
            }

            binding.checkBox.setOnClickListener {
                onCheckboxClicked(this@CustomMapSelectionAdapter, item, it)
            }
            //endregion
        }

        //region [Private] Row Click Listeners
        private fun onRowClicked(holder: CustomMapSelectionViewHolder, view: View) {
            holder.binding.checkBox.performClick() // When clicking the row of the recyclerview we simulate the CheckBox being pressed
        }

        private fun onCheckboxClicked(adapter: CustomMapSelectionAdapter, item: CustomMapListItem, view: View) {
            adapter.listener?.onItemSelected(item)
        }
        //endregion
    }

    companion object CustomMapSelectionAdapterCompanion {
        private val diffCallback = object : DiffUtil.ItemCallback<CustomMapListItem>() {
            // With equality used for both checks, a changed item is treated as removed and
            // reinserted.
            override fun areItemsTheSame(oldItem: CustomMapListItem, newItem: CustomMapListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CustomMapListItem, newItem: CustomMapListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
