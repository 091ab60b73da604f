/*
 * Recycler adapter for topic cells that counts two topics as the same item only when they are
 * equal. It themes each title view once, when its holder is created, and sets the title again on
 * every bind.
 */
package com.zennetec.nowchat.ui

import android.view.ViewGroup
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ThemingManager

internal class TopicAdapter(val themingManager: ThemingManager) : ListAdapter<Topic, TopicViewHolder>(
    diffUtilCallback) {
    companion object {
        internal val diffUtilCallback = object: ListAdapter.ListDiffCallback<Topic>() {
            override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean {
                // Identity here is full equality, so a topic whose fields changed counts as a
                // different item.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val currentTopic = getItem(position)
        holder.bind(currentTopic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val viewHolder = TopicViewHolder(parent)
        themingManager.themeButtonTextView(viewHolder.viewBinding.topicTitleTextView)
        return viewHolder
    }
}
