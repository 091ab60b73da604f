/*
 * Shows search suggestions in a RecyclerView, with one inflated row per suggestion, its name as
 * the title and two click targets. Callers pass each new list through submitSuggestions, which
 * stores the config id before handing the list to submitList, so rows read the current id when
 * they are bound. Clicks forward only the suggestion's name to the listener, and nothing is sent
 * when the name or the listener is null.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.IconRowBinding
import com.zennetec.mobilesky.utils.TextStyler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel

class GlobalSearchSuggestionAdapter(
  private val searchPerformanceTracker: SearchPerformanceTracker
) : ListAdapter<GlobalSearchSuggestionModel, GlobalSearchSuggestionAdapter.SuggestionViewHolder>(diffCallback) {

  var listener: SuggestionClickListener? = null
  /**
   * Set only by submitSuggestions and read on every bind, where null becomes an empty string.
   */
  private var searchConfigId: String? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
    val binding = DataBindingUtil.inflate<IconRowBinding>(
      LayoutInflater.from(parent.context),
      R.layout.row_global_search_suggestion,
      parent,
      false
    )
    return SuggestionViewHolder(binding)
  }

  override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
    val suggestion = getItem(position)
    holder.bind(suggestion)
  }

  inner class SuggestionViewHolder(private val binding: IconRowBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    init {
      binding.iconView.rotation = 270f
    }

    fun bind(item: GlobalSearchSuggestionModel) {
      val value = item.name.orEmpty()

      // The stored config id is passed to the styler as its second argument for every row.
      binding.titleText.text = TextStyler.applyBoldAfter(value, searchConfigId.orEmpty())

      binding.iconView.setOnClickListener { onSearchIconClicked(item, it) }

      binding.root.setOnClickListener { onRowClicked(item, it) }

      searchPerformanceTracker.markSearchCancelled()
    }

    private fun onSearchIconClicked(item: GlobalSearchSuggestionModel, v: View) {
      // A suggestion with a null name gives no callback, so the listener never receives null.
      item.name?.let { listener?.onSearchIconClicked(it) }
    }

    private fun onRowClicked(item: GlobalSearchSuggestionModel, view: View) {
      item.name?.let { listener?.onRowClicked(it) }
    }
  }

  /**
   * The id is stored before submitList, so the rows that the diff binds use the new value.
   */
  fun submitSuggestions(items : List<GlobalSearchSuggestionModel>, searchConfigId: String?) {
    this.searchConfigId = searchConfigId
    submitList(items)
  }

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<GlobalSearchSuggestionModel>() {
      override fun areItemsTheSame(
        oldItem: GlobalSearchSuggestionModel,
        newItem: GlobalSearchSuggestionModel
      ): Boolean {
        // Items match only when the whole model is equal, so a changed field counts as a removal
        // plus an insertion.
        return oldItem == newItem
      }

      override fun areContentsTheSame(
        oldItem: GlobalSearchSuggestionModel,
        newItem: GlobalSearchSuggestionModel
      ): Boolean {
        // Always false, so every matched row is bound again and picks up a changed config id even
        // when the list is equal.
        return false
      }
    }
  }
}
