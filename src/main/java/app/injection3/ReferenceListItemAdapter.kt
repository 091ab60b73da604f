/*
 * Shows ReferenceListItem rows for the chosen selections, each drawn by a view that SGVFactory
 * builds into a frame, and lets the user deselect them. A row matches a selection when
 * item.sgvItem.id equals the selection's value. submitFilteredList filters against the stored
 * selectedChoices and removes duplicates by equality. submitWithSelections replaces
 * selectedChoices first and removes duplicates by id. A click removes the matching selection,
 * resubmits currentList through submitWithSelections and then reports the reduced list to
 * referenceListActionHandler.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import app.databinding.BaseParamCheckBinding
import logging.Logger
import app.chart.ReferenceListItem
import app.sgv2.SGVFactory
import app.theme.ColorScheme

/**
 * An adapter to bind the selected records to views in the multiselect reference list
 */
class ReferenceListAdapter2(
    val themeColors: ColorScheme,
) : ListAdapter<ReferenceListItem, ReferenceListAdapter2.ItemViewHolder>(
    diffCallback
) {

    /**
     * When null, rows are editable; readOnly true disables the checkbox and the root layout.
     */
    var input: Input? = null
    /**
     * Drives both the submission filters and each row's checked state.
     */
    var selectedChoices: List<ReferenceListSelection> = mutableListOf()
    /**
     * Must be set before a row in an editable input is clicked.
     */
    lateinit var referenceListActionHandler: ReferenceListListener

    companion object {
        /**
         * Equality-based, so changed items are replaced rather than updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReferenceListItem>() {
            override fun areItemsTheSame(
                oldItem: ReferenceListItem,
                newItem: ReferenceListItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ReferenceListItem,
                newItem: ReferenceListItem
            ) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<BaseParamCheckBinding>(
            LayoutInflater.from(parent.context),
            R.layout.parameter_multi_select_reference_list_item,
            parent,
            false
        )

        return ItemViewHolder(binding)
    }

    /**
     * Example: newList [x(id1)], currentList [y(id2)], selected values {2} gives [x,y], which
     * filters down to [y].
     */
    fun submitFilteredList(newList: List<ReferenceListItem>) {
        val filteredList =
            newList.plus(currentList).distinct().filter { selectedChoices.map { it.value }.contains(it.sgvItem.id) }
        val sorted = filteredList.sortedWith(ItemDisplayValueComparator())

        submitList(sorted)
    }

    /**
     * Example: newList [a(id1), b(id2)], currentList [b2(id2), c(id3)], selected values {2,3}.
     * distinctBy keeps the first of each id, giving [a,b,c], and the filter leaves [b,c]. When ids
     * collide, the newList copy wins.
     */
    fun submitWithSelections(
        newList: List<ReferenceListItem>,
        selectedChoices: List<ReferenceListSelection>
    ) {
        // Stored as a fresh mutable copy of the caller's list.
        this.selectedChoices = selectedChoices.toMutableList()
        val filteredList =
            newList.plus(currentList).distinctBy { it.sgvItem.id }.filter {
                selectedChoices.map { it.value }.contains(it.sgvItem.id)
            }
        val sorted = filteredList.sortedWith(AlternateItemComparator())

        submitList(sorted)
    }

    inner class ItemViewHolder(val binding: BaseParamCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReferenceListItem) {
            binding.model = themeColors
            binding.checkBox.isEnabled = !(input?.readOnly ?: false)
            binding.rootLayout.isEnabled = !(input?.readOnly ?: false)
            // Recycled holders would otherwise stack a new decorated view on top of the old one.
            binding.frame.removeAllViews()

            // Reads selectedChoices rather than currentList, so the checkmark follows the stored
            // selections.
            binding.checkBox.isChecked = selectedChoices.any { it.value == item.sgvItem.id }

            SGVFactory.createRootView(binding.frame.context, item.itemView.rootView).apply {
                applyDecoration(item.sgvItem, null)
                binding.frame.addView(this)
            }

            if (input?.readOnly == true) return

            // Removes the item from the selections and passes the new selections to the handler
            val selectionAction = {
                val selectedList = selectedChoices.toMutableList()

                if (!selectedList.any { it.value == item.sgvItem.id }) {
                    Logger.log("An item in the selected item adapter isn't selected? This should never happen")
                } else {
                    // Removes only the first selection with this id, so a duplicate value would
                    // stay selected.
                    val selectedItem = selectedList.first { it.value == item.sgvItem.id }

                    selectedList.remove(selectedItem)
                    val listViewList = currentList

                    // Passing currentList with the reduced selections stores them and drops this
                    // row on resubmission.
                    submitWithSelections(listViewList, selectedList)
                    referenceListActionHandler.setSelections(selectedList.toList())
                }
            }

            // The root click flips the checkbox itself, while a checkbox click toggles on its own.
            binding.rootLayout.setOnClickListener {
                selectionAction()
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }
            binding.checkBox.setOnClickListener { selectionAction() }
        }
    }

    /**
     * Orders by sgvItem.displayValue; a non-ReferenceListItem argument throws ClassCastException.
     */
    class ItemDisplayValueComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as ReferenceListItem
            o2 as ReferenceListItem

            return compareValues(o1.sgvItem.displayValue, o2.sgvItem.displayValue)
        }
    }

    /**
     * Orders by sgvItem.displayValue in the same way, casting both arguments.
     */
    class AlternateItemComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as ReferenceListItem
            o2 as ReferenceListItem

            return compareValues(o1.sgvItem.displayValue, o2.sgvItem.displayValue)
        }
    }
}
