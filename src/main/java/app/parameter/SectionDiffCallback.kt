/*
 * Tells DiffUtil that sections with equal ids are the same item. Their contents count as unchanged
 * only when the entire sections are equal.
 */
package app.parameter

import androidx.recyclerview.widget.DiffUtil

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section

object SectionDiffCallback : DiffUtil.ItemCallback<Section>() {
  override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
    return oldItem.id == newItem.id
  }
  override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
    return oldItem == newItem
  }
}
