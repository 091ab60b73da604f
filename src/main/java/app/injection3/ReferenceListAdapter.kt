/*
 * Shows a paged list of reference items as checkbox rows and lets the user toggle any number of
 * them. Callers set the listener, then submit each page list with its Input, whose read-only flag
 * decides whether rows accept taps. Selections live in selectedChoices and are matched to rows by
 * item id. Each tap builds a new selection list, hands a copy to the listener and keeps it locally
 * without redrawing other rows. updateSelectedChoices replaces the list from outside and redraws
 * every row.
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
import app.databinding.BaseParamCheckBinding
import app.sgv2.SGVFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class ReferenceListAdapter(val themeColors: ColorScheme) : PagedListAdapter<ReferenceListItem, ReferenceListAdapter.ReferenceListViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReferenceListItem>() {
            override fun areItemsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean {
                // Two items count as the same row only when they are equal as whole objects.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean {
                // Returning false reports every matched item as changed, so the diff rebinds each
                // such row and refreshes its check state and embedded view.
                return false
            }
        }
    }

    /**
     * Must be assigned before any row is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var referenceListActionHandler: ReferenceListListener
    /**
     * A choice whose value equals an item's sgvItem id shows that row as checked; taps replace
     * this list with a new one.
     */
    var selectedChoices: kotlin.collections.List<ReferenceListSelection> = mutableListOf()
    /**
     * Read at bind time; while it is null, rows are treated as editable.
     */
    private var selectedInput: Input? = null

    override fun onBindViewHolder(holder: ReferenceListViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferenceListViewHolder {
        val binding: BaseParamCheckBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.parameter_multi_select_reference_list_item,
                parent,
                false)
        return ReferenceListViewHolder(binding)
    }

    fun submitListWithInput(list: PagedList<ReferenceListItem>, input: Input) {
        // Stored before submitting so rows bound from the new list already see its read-only flag.
        selectedInput = input
        super.submitList(list)
    }

    fun updateSelectedChoices(selectedChoices: kotlin.collections.List<ReferenceListSelection>) {
        this.selectedChoices = selectedChoices
        // Every visible row is rebound, since any of them may have changed check state.
        notifyDataSetChanged()
    }

    inner class ReferenceListViewHolder(val binding: BaseParamCheckBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReferenceListItem) {
            binding.model = themeColors

            val readOnly = selectedInput?.readOnly ?: false

            binding.checkBox.isEnabled = !readOnly
            binding.rootLayout.isEnabled = !readOnly

            with(binding.frame) {
                // Holders are recycled, so the embedded view from the previously bound item is
                // removed before the new one is added.
                this.removeAllViews()
            }

            binding.checkBox.isChecked = selectedChoices.any { it.value == item.sgvItem.id }
            val sgvView = SGVFactory.createRootView(binding.frame.context, item.itemView.rootView)
            sgvView.applyDecoration(item.sgvItem, ThemeDecorationMapper.fromColors(themeColors))
            binding.frame.addView(sgvView)

            // Read-only rows return here, before any click handler is attached in this bind.
            if (readOnly) {
                return
            }

            // Toggles this item: if it is absent it is added, and if present the first choice with
            // the same value is removed. Either way the listener gets a read-only copy, and
            // selectedChoices takes the new list without a redraw.
            val selectionAction: () -> Unit = {
                val newItems = selectedChoices.toMutableList()

                if (newItems.none { it.value == item.sgvItem.id }) {
                    newItems.add(
                        ReferenceListSelection(
                            item.sgvItem.id,
                            item.sgvItem.displayValue
                        )
                    )
                    // Sorted by displayValue, with compareValues placing null names first; e.g.
                    // choices [Beta] plus a tap on Alpha give [Alpha, Beta].
                    if (newItems.size > 1) {
                        newItems.sortWith(Comparator { o, o1 ->
                            compareValues(
                                o.displayValue,
                                o1.displayValue
                            )
                        })
                    }
                    referenceListActionHandler.setSelections(newItems.toList())
                } else {
                    val existing = newItems.first { it.value == item.sgvItem.id }
                    newItems.remove(existing)
                    referenceListActionHandler.setSelections(newItems.toList())
                }
                selectedChoices = newItems
            }

            binding.rootLayout.setOnClickListener {
                selectionAction()
                // A tap on the row doesn't reach the checkbox, so its checked state is flipped
                // here by hand; a tap on the checkbox itself toggles it natively.
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }

            binding.checkBox.setOnClickListener { selectionAction() }
        }
    }
}
