/*
 * Tells DiffUtil that pages with equal ids are the same item. Their contents match only when the
 * whole pages are equal.
 */
package app.parameter

import androidx.recyclerview.widget.DiffUtil

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

object PageDiffCallback : DiffUtil.ItemCallback<Page>() {
  override fun areItemsTheSame(oldItem: Page, newItem: Page): Boolean {
    return oldItem.id == newItem.id
  }
  override fun areContentsTheSame(oldItem: Page, newItem: Page): Boolean {
    return oldItem == newItem
  }
}
