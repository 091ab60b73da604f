/*
 * Shows a paged list of reference items as radio rows where one item at a time can be chosen. The
 * caller sets the listener and submits each page list with its Input, whose read-only flag decides
 * whether rows accept taps. The chosen item's id is kept in selectedValue. A tap updates it,
 * redraws every row so only the matching radio stays checked, and reports the choice to the
 * listener.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.ReferenceListItem
import app.databinding.ParameterSingleSelectReferenceListItemBinding
import app.sgv2.SGVFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class SingleSelectReferenceListAdapter(val themeColors: ColorScheme) : PagedListAdapter<ReferenceListItem, SingleSelectReferenceListAdapter.SingleSelectViewHolder>(DIFF_CALLBACK) {
    /**
     * Must be set before the first tap, or the tap throws UninitializedPropertyAccessException.
     */
    lateinit var referenceListActionHandler: ReferenceListListener
    /**
     * Compared with each item's sgvItem id to decide whether that row's radio is checked.
     */
    var selectedValue: String? = null
    private var selectedInput: Input? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReferenceListItem>() {
            override fun areItemsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean {
                // Rows are matched by whole-object equality.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean {
                // Always reporting a change makes the diff rebind every matched row.
                return false
            }
        }
    }

    override fun onBindViewHolder(holder: SingleSelectViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectViewHolder {
        val binding: ParameterSingleSelectReferenceListItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.parameter_single_select_reference_list_item,
                parent,
                false)
        return SingleSelectViewHolder(binding)
    }

    fun submitListWithInput(list: PagedList<ReferenceListItem>, input: Input) {
        // Set before submitting so the first bind of the new rows sees its read-only flag.
        selectedInput = input
        super.submitList(list)
    }

    inner class SingleSelectViewHolder(val binding: ParameterSingleSelectReferenceListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The theme is set once per holder here, since it doesn't change between binds.
            binding.viewModel = themeColors
        }

        fun bind(item: ReferenceListItem) {
            val readOnly = selectedInput?.readOnly ?: false

            binding.radioButton.isEnabled = !readOnly
            binding.root.isEnabled = !readOnly

            with(binding.radioContainer) {
                // Recycled holders still hold the previous item's embedded view, so it is cleared
                // before the new one is added.
                this.removeAllViews()
            }

            binding.radioButton.isChecked = item.sgvItem.id == selectedValue
            val sgvView = SGVFactory.createRootView(binding.radioContainer.context, item.itemView.rootView)
            sgvView.applyDecoration(item.sgvItem, ThemeDecorationMapper.fromColors(themeColors))
            binding.radioContainer.addView(sgvView)

            // Read-only rows stop before any click handler is attached.
            if (readOnly) {
                return
            }

            // Redrawing all rows unchecks the old choice, and this radio is checked at once
            // without waiting for the rebind. The listener gets the item id plus its display
            // value, or the id again when there is no display value. Tapping the already chosen
            // item reports it again.
            val selectionAction: () -> Unit = {
                val selectedItemName = item.sgvItem.displayValue
                selectedValue = item.sgvItem.id
                notifyDataSetChanged()
                binding.radioButton.isChecked = true
                referenceListActionHandler.addSelection(
                    ReferenceListSelection(
                        item.sgvItem.id,
                        selectedItemName ?: item.sgvItem.id
                    )
                )
            }

            binding.root.setOnClickListener {
                selectionAction()
            }

            binding.radioButton.setOnClickListener {
                selectionAction()
            }
        }
    }
}
