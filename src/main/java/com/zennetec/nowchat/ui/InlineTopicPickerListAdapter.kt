/*
 * Adapter that shows topics as text rows and reports the tapped topic through
 * topicSelectedListener; assigning items swaps the whole list and redraws every row.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.models.Topic

internal class InlineTopicPickerListAdapter : RecyclerView.Adapter<InlineTopicPickerListAdapter.TopicSuggestionViewHolder>() {


	var topicSelectedListener : ((Topic) -> Unit)? = null

	/**
	* Update our existing items and dispatch the items
	*/
	var items: List<Topic> = listOf()
		set(value) {
			field = value
			this.notifyDataSetChanged()
		}

	init {
		setHasStableIds(true)
	}

	override fun getItemCount(): Int = items.size

	override fun getItemId(position: Int): Long {
		// Stable ids come from each topic's hashCode, so two equal topics share an id.
		return items[position].hashCode().toLong()
	}

	override fun onBindViewHolder(holder: TopicSuggestionViewHolder, position: Int) {
		val item = items[position]

		holder.bind(item)

		// The listener is reattached on every bind and captures this row's item; with no listener
		// set, taps do nothing.
		holder.itemView.setOnClickListener {
			topicSelectedListener?.invoke(item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSuggestionViewHolder =
		TopicSuggestionViewHolder(parent)


	class TopicSuggestionViewHolder(
		parentView: ViewGroup
	) : ViewBindingBindableViewHolder<RowTopicPickerBinding, Topic>(
		binding = RowTopicPickerBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
	) {
		override fun bind(item: Topic?) {
			// A null item leaves the row text empty.
			itemView.findViewById<TextView>(R.id.textView)!!.text = item?.topicName
		}
	}
}
