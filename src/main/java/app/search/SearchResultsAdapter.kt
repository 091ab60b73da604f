/*
 * Shows global search results as one row per group, and each row holds a nested RecyclerView of
 * that group's items. setGlobalSearchResults swaps in new results and lets
 * GlobalSearchResultsDiffCallback send only the changed rows to the RecyclerView. onBindViewHolder
 * then passes a group, the shared itemViews and both listeners to ResultViewHolder.bind. A header
 * tap reports the whole group; an item tap reports the item and its index within the group.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowGlobalSearchResultsBindingBase
import app.sgv.SgvAdapter
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import search.GroupClickListener
import search.ResultListener

class SearchResultsAdapter(
  private val themeColors: ColorScheme
): RecyclerView.Adapter<SearchResultsAdapter.ViewHolders.ResultViewHolder>() {

  /**
   * Null means no results, and getItemCount and both diff sizes treat it as zero rows.
   */
  private var globalSearchResults: GlobalSearchViewModel.GlobalSearchResults? = null
  var groupClickListener: GroupClickListener? = null
  var resultListener: ResultListener? = null

  override fun getItemCount() = globalSearchResults?.groupWrappers?.size ?: 0

  override fun onBindViewHolder(holder: ViewHolders.ResultViewHolder, position: Int) {
    // getOrNull skips binding, instead of throwing, when the position is past the current list.
    globalSearchResults?.groupWrappers?.getOrNull(position)?.let { groupWrapper ->
      holder.bind(groupWrapper, globalSearchResults?.itemViews, groupClickListener, resultListener)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolders.ResultViewHolder {
    val binding = DataBindingUtil.inflate<RowGlobalSearchResultsBindingBase>(LayoutInflater.from(parent.context), R.layout.row_global_search_results, parent, false).apply {
      colorScheme = themeColors
    }
    return ViewHolders.ResultViewHolder(binding, themeColors)
  }

  fun setGlobalSearchResults(results: GlobalSearchViewModel.GlobalSearchResults?) {
    if (results == null) {
      // A null update clears all rows with a full refresh instead of a diff.
      globalSearchResults = null
      notifyDataSetChanged()
    } else {
      // The diff must be computed before the field is replaced, because the callback reads the old
      // results. A null old value counts as an empty list, so every new group is reported as an
      // insert.
      val diffResult = DiffUtil.calculateDiff(GlobalSearchResultsDiffCallback(globalSearchResults, results))
      globalSearchResults = results
      diffResult.dispatchUpdatesTo(this)
    }
  }

  class GlobalSearchResultsDiffCallback(
    private val oldResults: GlobalSearchViewModel.GlobalSearchResults?,
    private val newResults: GlobalSearchViewModel.GlobalSearchResults?
  ) : DiffUtil.Callback() {
    override fun getOldListSize() = oldResults?.groupWrappers?.size ?: 0
    override fun getNewListSize() = newResults?.groupWrappers?.size ?: 0
    /**
     * Rows match by group id, so a group that keeps its id but changes position is treated as the
     * same row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldResults?.groupWrappers?.getOrNull(oldItemPosition)?.id == newResults?.groupWrappers?.getOrNull(newItemPosition)?.id
    /**
     * Contents match only when the title, the item list, title visibility, the visible item count
     * and the paging flag are all equal. Any difference rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldGroupWrapper = oldResults?.groupWrappers?.getOrNull(oldItemPosition)
      val newGroupWrapper = newResults?.groupWrappers?.getOrNull(newItemPosition)
      return oldGroupWrapper?.group?.title == newGroupWrapper?.group?.title &&
        oldGroupWrapper?.group?.items == newGroupWrapper?.group?.items &&
        oldGroupWrapper?.shouldHideTitle == newGroupWrapper?.shouldHideTitle &&
        oldGroupWrapper?.numVisibleItems == newGroupWrapper?.numVisibleItems &&
        oldGroupWrapper?.isLoadingNextPage == newGroupWrapper?.isLoadingNextPage
    }
  }

  companion object ViewHolders {
    class ResultViewHolder(private val binding: RowGlobalSearchResultsBindingBase, private val themeColors: ColorScheme): RecyclerView.ViewHolder(binding.root) {
      fun bind(
        groupWrapper: GlobalSearchViewModel.GlobalSearchResultsGroupWrapper,
        itemViews: List<ItemView>?,
        groupClickListener: GroupClickListener?,
        resultListener: ResultListener?
      ) {
        binding.title = groupWrapper.group.title
        binding.headerView.root.visibility = if (groupWrapper.shouldHideTitle) View.GONE else View.VISIBLE
        binding.headerView.root.setOnClickListener {
          onGroupClick(groupClickListener, groupWrapper, it)
        }
        // A new SgvAdapter is built on every bind, so a recycled holder never keeps the items or
        // listener of its previous group.
        val sgvAdapter = SgvAdapter(themeColors)
        with(binding.recyclerView) {
          layoutManager = LinearLayoutManager(itemView.context)
          val decoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL).also {
            it.setDrawable(itemView.resources.getDrawable(R.drawable.shape_simple_line_divider, null))
          }
          sgvAdapter.setItemListener(object: SgvAdapter.ItemActionListener<SGVItem> {
            override fun onItemClicked(item: SGVItem) {
              // indexOf finds the first equal item, so if a group holds duplicates, the first
              // position is reported.
              resultListener?.onResultClicked(item, groupWrapper.group.items.indexOf(item))
            }
            override fun onActionClicked(item: SGVItem, actionModel: ActionModel) {
              // do nothing
            }

            override fun onSubActionsClicked(
              item: SGVItem,
              actionButtonModels: List<ActionButtonModel>
            ) {
              // do nothing
            }

            override fun isItemClickable(item: SGVItem): Boolean {
              return true
            }
          })
          // The holder's RecyclerView survives recycling, and this check stops another divider
          // being added on each rebind.
          if (itemDecorationCount == 0) {
            addItemDecoration(decoration)
          }
          adapter = sgvAdapter
        }
        // Only the first numVisibleItems items are shown. The count must be between 0 and
        // items.size, or subList throws.
        sgvAdapter.updateItems(
          groupWrapper.group.items.subList(0, groupWrapper.numVisibleItems).map { SgvAdapter.ListItem.createSgvItem(it) },
          itemViews
        )
      }

      private fun onGroupClick(
        groupClickListener: GroupClickListener?,
        groupWrapper: GlobalSearchViewModel.GlobalSearchResultsGroupWrapper,
        view: View
      ) {
        groupClickListener?.onGroupClicked(groupWrapper.group)
      }
    }
  }
}
