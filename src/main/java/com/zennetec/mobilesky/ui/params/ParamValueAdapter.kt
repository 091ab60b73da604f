/*
 * Shows the values of one entry as a list of labelled text fields and reports each edit back
 * through a ParamValueListener. Callers set the listener and the selected position, then call
 * submitGroupedValues for a grouped value or submitSingleValue for a single one. Both turn values
 * into StringParamValueItem rows, labelled with the title of the field whose id matches, and hand
 * them to ListAdapter's diffing. Each bound row passes its item and the new text to the listener
 * whenever the text changes.
 */
package com.zennetec.mobilesky.ui.params

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextEditBinding
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

class ParamValueAdapter : ListAdapter<StringParamValueItem, ParamValueAdapter.ItemViewHolder>(diffCallback) {

    /**
     * Because this is lateinit, setListener must run before any row's text changes, or the watcher
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var multiEntryParamValueListener: ParamValueListener
    /**
     * Copied into every submitted item as paramValueWrapperId, so it must be set before a submit.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.row_multi_entry_review_param_value_item,
                parent,
                false
        )
        // The cast requires the row layout to produce a TextEditBinding.
        return ItemViewHolder(binding as TextEditBinding)
    }

    fun setListener(listener: ParamValueListener) {
        this.multiEntryParamValueListener = listener
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun submitGroupedValues(param: Param?, groupedParamValue: GroupedParamValue) {
        // Entries that are not StringParamValue are dropped, and a value with no matching grouped
        // field gets an empty label.
        val stringParamValueItem = groupedParamValue.value
                .filterIsInstance<StringParamValue>()
                .map {
                    val resolvedField = param?.paramField?.groupedFields?.firstOrNull { field -> field.id == it.id }
                    val label = resolvedField?.visualization?.title ?: ""
                    StringParamValueItem(
                            paramValueWrapperId = selectedPosition,
                            label = label,
                            stringParamValue = it
                    )
                }
        submitList(stringParamValueItem)
    }

    fun submitSingleValue(param: Param?, stringParamValue: StringParamValue) {
        // A value that matches no grouped field takes its label from the param's own field.
        val resolvedField = param?.paramField?.groupedFields?.firstOrNull { it.id == stringParamValue.id } ?: param?.paramField
        val label = resolvedField?.visualization?.title ?: ""

        val stringParamValueItem = listOf(
                StringParamValueItem(
                        paramValueWrapperId = selectedPosition,
                        label = label,
                        stringParamValue = stringParamValue
                )
        )
        submitList(stringParamValueItem)
    }

    inner class ItemViewHolder(private val binding: TextEditBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Held so the next bind can remove it before adding a new one.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(stringParamValueItem: StringParamValueItem) {
            binding.titleView.text = stringParamValueItem.label
            textWatcher?.let { binding.inputField.removeTextChangedListener(it) }
            // An empty value shows the placeholder text as a hint, not as editable text.
            binding.inputField.setText(stringParamValueItem.stringParamValue.value)
            binding.inputField.hint = itemView.resources.getString(R.string.grouped_scan_empty_item_text)
            // The watcher from the previous bind is removed above, so a recycled row fires only
            // this item's listener; setText above runs before this add and is not reported.
            val watcher = object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Sends the whole current text, not just the change, together with the item as
                    // it was when bound.
                    multiEntryParamValueListener.onPickerResult(stringParamValueItem, text.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            binding.inputField.addTextChangedListener(watcher)
            textWatcher = watcher
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<StringParamValueItem>() {
            // Identity and content both compare whole items with ==, so a changed label, value or
            // position makes a row count as a different item, replaced instead of updated.
            override fun areItemsTheSame(
                    oldItem: StringParamValueItem,
                    newItem: StringParamValueItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                    oldItem: StringParamValueItem,
                    newItem: StringParamValueItem
            ) = oldItem == newItem

        }
    }
}
