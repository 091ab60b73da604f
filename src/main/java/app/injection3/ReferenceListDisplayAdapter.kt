/*
 * Shows the chosen reference-list records as checked rows and lets the user deselect any of them.
 * submitFilteredList merges incoming records with the rows already shown and keeps only those
 * whose value is in selectedChoices. It then sorts them by displayValue and hands them to
 * ListAdapter. Each bind reads the offline flag and input's readOnly to decide the text and
 * whether clicks are wired. A click removes that record, stores the shorter list in
 * selectedChoices, refilters the rows and passes the list to referenceListActionHandler, which
 * must be assigned before any editable row is clicked.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import app.databinding.ParameterMultiSelectReferenceListDisplayValueItemBinding
import logging.Logger
import app.theme.ColorScheme

/**
 * An adapter to bind the selected records to views in the multiselect reference list
 */
class ReferenceListDisplayAdapter(
    val themeColors: ColorScheme,
    val offlineModeTracker: OfflineModeController
) : ListAdapter<ReferenceListSelection, ReferenceListDisplayAdapter.SelectionViewHolder>(
    diffCallback
) {

    /**
     * When null, rows count as editable; readOnly true disables the checkbox and skips click
     * wiring.
     */
    var input: Input? = null
    /**
     * Acts as the filter for submitFilteredList, so an empty list makes every submission display
     * nothing.
     */
    var selectedChoices: List<ReferenceListSelection> = mutableListOf()
    lateinit var referenceListActionHandler: ReferenceListListener

    companion object {
        /**
         * Both checks use equality, so a selection whose fields change is treated as a removal
         * plus an insertion rather than an in-place update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReferenceListSelection>() {
            override fun areItemsTheSame(
                oldItem: ReferenceListSelection,
                newItem: ReferenceListSelection
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ReferenceListSelection,
                newItem: ReferenceListSelection
            ) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        getItem(position)?.let { selection ->
            holder.bind(selection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val binding = DataBindingUtil.inflate<ParameterMultiSelectReferenceListDisplayValueItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.parameter_multi_select_reference_list_display_value_item,
            parent,
            false
        )

        return SelectionViewHolder(binding)
    }

    /**
     * Example: newList [B,C], currentList [A,B], selected values {A,C} gives [B,C,A,B], then
     * distinct [B,C,A], then filter [C,A], then order by displayValue.
     */
    fun submitFilteredList(newList: List<ReferenceListSelection>) {
        val filteredList =
            newList.plus(currentList).distinct().filter { selectedChoices.map { it.value }.contains(it.value) }
        val sorted = filteredList.sortedWith(DisplayValueComparator())

        submitList(sorted)
    }

    inner class SelectionViewHolder(val binding: ParameterMultiSelectReferenceListDisplayValueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReferenceListSelection) {
            // The binding variable named checked receives the offline flag; the checkbox state
            // itself is set further down.
            binding.checked = offlineModeTracker.isOfflineValue
            binding.itemModel = themeColors
            binding.checkBox.isEnabled = !(input?.readOnly ?: false)

            // Because only selected records reach currentList, rows are shown checked whenever
            // their value is present there.
            binding.checkBox.isChecked = currentList.any { it.value == item.value }
            binding.label.text = item.displayValue

            // Set the content description based on current states.
            val contentDescription = StringBuilder()
            // Produces text such as "<selected>, label, " with the offline notice appended when
            // offline.
            contentDescription.append(
                if (binding.checkBox.isChecked) binding.root.context.getString(R.string.selected)
                else binding.root.context.getString(R.string.unselected)
            )
            contentDescription.append(", ").append(binding.label.text).append(", ")

            if (offlineModeTracker.isOfflineValue) {
                contentDescription.append(
                    binding.root.context.getString(
                        R.string.this_selection_cannot_be_changed_in_offline_mode_disabled
                    )
                )
            }
            binding.root.contentDescription = contentDescription.toString()
            // Read-only rows get the description and state but no click behaviour from this bind.
            if (input?.readOnly == true) return

            // Removes the item from the selections and passes the new selections to the handler
            val selectionAction = {
                if (!currentList.any { it.value == item.value }) {
                    Logger.log("An item in the selected item adapter isn't selected? This should never happen")
                } else {
                    val selectedItem = currentList.first { it.value == item.value }
                    val newSelections = currentList.toMutableList().apply {
                            remove(selectedItem)
                    }
                    // This must happen before resubmitting: submitFilteredList adds currentList
                    // back in, and only the updated filter drops the removed record.
                    selectedChoices = newSelections
                    submitFilteredList(newSelections)
                    referenceListActionHandler.setSelections(newSelections)
                }
            }

            // Holders are recycled, so listeners from an earlier online bind are cleared to stop
            // offline rows removing selections.
            if (offlineModeTracker.isOfflineValue) {
                binding.run {
                    checkBox.setOnClickListener(null)
                    root.setOnClickListener(null)
                }
            } else {
                // A root click has to flip the checkbox by hand, while a checkbox click toggles
                // itself.
                binding.root.setOnClickListener {
                    selectionAction()
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                }
                binding.checkBox.setOnClickListener { selectionAction() }
            }
        }
    }

    /**
     * Both arguments are cast, so comparing anything other than ReferenceListSelection throws
     * ClassCastException.
     */
    class DisplayValueComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as ReferenceListSelection
            o2 as ReferenceListSelection

            return compareValues(o1.displayValue, o2.displayValue)
        }
    }
}
