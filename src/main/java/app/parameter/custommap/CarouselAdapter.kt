/*
 * Shows custom map list items in a RecyclerView, each as a card holding a map view built by
 * SGVFactory from the item's rootView model, plus a checkbox reflecting isSelected. Lists pass
 * through submitList, which copies them before ListAdapter diffs them by equality. Each bind
 * rebuilds the row's map view. Tapping the card clicks the checkbox, and the checkbox click
 * reports the item to the CarouselListener set with setListener; without a listener, taps only
 * toggle the checkbox.
 */
package app.parameter.custommap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterCustomMapCarouselItemBinding
import logging.Logger
import app.sgv2.SGVContainerView
import app.sgv2.SGVFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper

class CarouselAdapter(
    private val themeColors: ColorScheme
) : ListAdapter<CustomMapListItem, CarouselAdapter.CarouselViewHolder>(diffCallback) {
    /**
     * Read at click time, so a listener set after rows are bound still receives taps; null until
     * setListener is called.
     */
    private var listener: CarouselListener? = null

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            ParameterCustomMapCarouselItemBinding.inflate(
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
     * Copying into a new ArrayList means ListAdapter always gets a new instance, since it ignores
     * a list identical to the one it holds; the empty list is submitted first, and a null list
     * leaves the adapter empty.
     */
    override fun submitList(list: List<CustomMapListItem>?) {
        super.submitList(emptyList())
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class CarouselViewHolder(
        private val binding: ParameterCustomMapCarouselItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomMapListItem, position: Int) {
            //region Bindings
            binding.setItem(themeColors)
            //endregion

            //region Custom Map
            val context = binding.root.context
            val sgvModel = item.itemView?.rootView
            var view: SGVContainerView? = null

            if (context != null) {
                view = SGVFactory.createRootView(context, sgvModel, SGVFactory.LayoutParamType.MATCH_BOTH)
            }

            view?.applyDecoration(item.templateItem, ThemeDecorationMapper.fromColors(themeColors))
            // Holders are recycled, so the previous item's map view is removed before the new one
            // is added; otherwise map views would pile up in the container.
            binding.mapContainer.removeAllViews()
            binding.mapContainer.addView(view)
            //endregion

            //region Checkbox
            binding.checkBox.isChecked = item.isSelected
            binding.checkBox.contentDescription = item.templateItem?.coordinateId
            //endregion

            //region Listeners
            binding.card.setOnClickListener {
                // The position is captured at bind time and is used only in the log message.
                onRowClicked(position, this, it)
            }

            binding.checkBox.setOnClickListener {
                onCheckboxClicked(this@CarouselAdapter, item, it)
            }
            //endregion
        }

        //region [Private] Row Click Listeners
        private fun onRowClicked(position: Int, holder: CarouselViewHolder, view: View) {
            Logger.log("Carousel Item Selected at $position")
            holder.binding.checkBox.performClick() // When clicking the row of the recyclerview we simulate the CheckBox being pressed
        }

        private fun onCheckboxClicked(adapter: CarouselAdapter, item: CustomMapListItem, view: View) {
            adapter.listener?.onItemSelected(item)
        }
        //endregion
    }

    companion object CarouselAdapterCompanion {
        private val diffCallback = object : DiffUtil.ItemCallback<CustomMapListItem>() {
            // Equality decides both identity and contents, so an item whose fields change counts
            // as a removal plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: CustomMapListItem, newItem: CustomMapListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CustomMapListItem, newItem: CustomMapListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
