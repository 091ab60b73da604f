/*
 * Compares an old and a new list for DiffUtil, which reads the two sizes and then asks the item
 * checks by position.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.support.Identifiable

/**
 * Diff of two item lists for the card, section and row adapters: items with an id are the same
 * item when their ids match, other items when they are equal; contents match when equal.
 */
class CardDiffCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // The id rule applies only when both items are Identifiable; a mixed pair, such as an
        // Identifiable old item and a plain new one, falls back to equals.
        if (oldItem is Identifiable && newItem is Identifiable) {
            return oldItem.id == newItem.id
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
