/*
 * Tells DiffUtil how to compare input values. Two items count as the same input when their input
 * names match, and their contents match only when the whole data class is equal.
 */
package app.parameter

import androidx.recyclerview.widget.DiffUtil

object InputValueDiffCallback : DiffUtil.ItemCallback<InputValue>() {
  override fun areItemsTheSame(oldItem: InputValue, newItem: InputValue): Boolean {
    return oldItem.input.name == newItem.input.name
  }

  override fun areContentsTheSame(oldItem: InputValue, newItem: InputValue): Boolean {
    return oldItem == newItem
  }

  override fun getChangePayload(oldItem: InputValue, newItem: InputValue): Any? {
    // With no payload, a changed item is rebound in full rather than partly updated.
    return null
  }
}
