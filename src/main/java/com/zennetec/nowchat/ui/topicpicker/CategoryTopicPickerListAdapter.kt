/*
 * Displays topic options as clickable rows, sorted by display text without regard to case, and
 * reports the clicked option through topicSelectedListener. Setting items submits a sorted copy to
 * the ListAdapter. Its DiffUtil callback matches rows by value.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.ui.ViewBindingBindableViewHolder
import com.zennetec.nowchat.ui.models.Option

class CategoryTopicPickerListAdapter : ListAdapter<Option<String>, CategoryTopicPickerListAdapter.TopicViewHolder>(diffUtil) {

    var topicSelectedListener: ((Option<String>) -> Unit)? = null
    /**
     * The getter returns the list as it was assigned, unsorted; only the submitted copy is sorted,
     * e.g. banana, Apple, cherry display as Apple, banana, cherry.
     */
    var items: List<Option<String>> = emptyList()
        set(value) {
            field = value

            //sort items by their display values, ignoring case
            val sortedVals = value.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayValue })
            submitList(sortedVals)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = RowTopicPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures the item bound at this position and does nothing if that item is
        // null or no listener is set.
        holder.itemView.setOnClickListener {
            if (item != null) {
                topicSelectedListener?.invoke(item)
            }
        }
    }

    class TopicViewHolder(rowTopicPickerBinding: RowTopicPickerBinding) : ViewBindingBindableViewHolder<RowTopicPickerBinding, Option<String>>(rowTopicPickerBinding) {

        override fun bind(item: Option<String>?) {
            viewBinding.textView.text = item?.displayValue
        }
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<Option<String>>() {
            override fun areItemsTheSame(oldItem: Option<String>, newItem: Option<String>): Boolean {
                // Matching on value alone means an option whose display text changes but whose
                // value stays the same is rebound in place.
                return oldItem.value == newItem.value
            }

            override fun areContentsTheSame(oldItem: Option<String>, newItem: Option<String>): Boolean {
                return oldItem == newItem
            }
        }
    }
}
