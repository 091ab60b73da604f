/*
 * Topic cell whose title text view shows the bound topic's title.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennetec.nowchat.databinding.CellTopicBinding
import com.zennetec.nowchat.models.Topic

/**
 * Simple view for a "topic" to chat about
 */
class TopicViewHolder(parent: ViewGroup) : ViewBindingBindableViewHolder<CellTopicBinding, Topic>(
    CellTopicBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    /**
     * A null item sets the text to null, which clears the view.
     */
    override fun bind(item: Topic?) {
        viewBinding.topicTitleTextView.text = item?.title
    }
}
