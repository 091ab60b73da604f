package app.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import app.sgv2.LinearSGView
import app.sgv2.SGVContainerView
import app.sgv2.SGVFactory
import app.support.AccessibilityHelper
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import app.diff.CardDiffCallback

/**
 * Series adapter for custom UI segments
 *
 * @param columnWidth horizontal dimensions
 * @param columnHeight vertical dimension
 * @param borderColor optional border for the first element
 * @param contextId id passed to the segment view factory
 * @param analytics bundle logger for performance metric collection
 * @param themeConfig color theme
 */
class SelectedItemsAdapter(
    private val columnWidth: Int,
    private val columnHeight: Int,

    private val borderColor: String?,
    private val contextId: String?,
    private val analytics: PerformanceTraceLogger?,
    private val themeConfig: ColorScheme?,
) : RecyclerView.Adapter<SelectedItemsAdapter.SegmentViewHolder>() {

    // Optional selection callback
    interface OnSegmentSelectListener {
        fun onSegmentSelected(item: SGVItem?, position: Int)

        fun onSegmentDeselected()
    }

    // Storage for views
    private val itemViews = ArrayList<ItemView>()

    // Storage for values
    private val items = ArrayList<SGVItem>()

    // View id to view type
    private val viewTypes = LinkedHashMap<String, Int>()

    // Listener to be called on item selection
    var listener: OnSegmentSelectListener? = null

    // True to hide the border of the first element.
    var hideFirstBorder: Boolean = false

    // Active selected element
    var selectedIndex: Int = -1
        set(selectedIndex) {
            field = selectedIndex
        }

    /**
     * Build the accessibility description of a segment
     * @param container segment container where content can be extracted from
     * @param item element information
     * @return string representation that include content and metadata
     */
    private fun describeSegment(container: SGVContainerView, item: SGVItem?): String {
        // The ordinal is shown one-based, so ordinal 0 reads as "segment 1". The total is
        // itemCount, plus the leading segment that is kept out of this list (hideFirstBorder), so
        // three items read as "out of 3", or "out of 4" with a leading segment.
        return "segment " + (item!!.ordinal + 1) + " out of " + (this.itemCount + if (hideFirstBorder) 1 else 0) +
                " " + AccessibilityHelper
            .collectText(container.getRootSGView() as LinearSGView)
    }

    /**
     * Change selected index status for the target segment
     * @param position target element
     * @param view interaction target view
     */
    private fun onItemClick(adapter: SelectedItemsAdapter, position: Int, view: View) {
        // A click on a different segment, or on the current one while its view is not marked
        // selected, selects it. A second click on the segment that is already selected clears the
        // selection.
        if (adapter.selectedIndex != position || !view.isSelected()) {
            adapter.selectedIndex = position
            if (adapter.listener != null) {
                adapter.listener!!.onSegmentSelected(adapter.items.get(position), position)
            }
        } else {
            // -1 means no segment is selected, and then no bound view gets setSelected(true).
            adapter.selectedIndex = -1
            if (adapter.listener != null) {
                adapter.listener!!.onSegmentDeselected()
            }
        }
        // A full rebind is needed because both the old and the new selected rows must update their
        // selected state.
        adapter.notifyDataSetChanged()
    }

    /**
     * Simple clearance of the selection state
     */
    fun clearSelection() {
        this.selectedIndex = -1
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.bind(items[position], listener)
        holder.itemView.setSelected(this.selectedIndex == position)
        // The listener reads the holder's current position at click time, and receives the item
        // at that index.
        holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(
                    this,
                    currentPosition,
                    view!!
                )
            }
        })

        holder.itemView.setContentDescription(
            describeSegment(
                holder.rootContainer,
                items[position]
            )
        )

        // Only position 0 gets the configured border, and only when hideFirstBorder is false.
        // Every other row is reset to no border, because recycled holders keep the border they had
        // before.
        if (!hideFirstBorder && position == 0) {
            holder.rootContainer.setBorder(this.borderColor)
        } else {
            holder.rootContainer.setBorder(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the index of the item's view id in itemViews. An id that is not
        // registered falls back to type 0, which is the first ItemView.
        return viewTypes[items[position].getViewId()] ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        // This lookup relies on updateItems having filled itemViews. A view type past its end
        // throws.
        val itemViewInfo = itemViews[viewType]

        val itemLayoutView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_segment_layout, parent, false)

        val innerContainer = SGVFactory.createRootView(
            parent.getContext(),
            itemViewInfo.getRootView(),
            SGVFactory.LayoutParamType.MATCH_BOTH,
            contextId,
            this.borderColor
        )

        (itemLayoutView as FrameLayout).addView(innerContainer, 0)

        val lp = LinearLayout.LayoutParams(columnWidth, columnHeight)
        // The same margin_1x dimension is used on both sides, so the gap between neighbouring
        // columns is twice that value.
        lp.leftMargin = parent.getContext().getResources().getDimension(R.dimen.margin_1x).toInt()
        lp.rightMargin = parent.getContext().getResources().getDimension(R.dimen.margin_1x).toInt()
        itemLayoutView.setLayoutParams(lp)


        return SegmentViewHolder(
            itemLayoutView,
            innerContainer,
            this.themeConfig,
            this.analytics
        )
    }

    /**
     * Optimized items update by using index and map to find seen views
     * And by using DiffUtils apply only necessary transformations
     *
     * @param itemViews single segment views
     * @param items series to display
     */
    fun updateItems(itemViews: List<ItemView>, items: List<SGVItem>) {
        this.itemViews.clear()
        this.viewTypes.clear()

        // Indices follow the order of itemViews. A repeated id keeps the last index, while the
        // earlier ItemView stays in the list.
        for (i in 0..itemViews.size - 1) {
            this.itemViews.add(itemViews.get(i))
            viewTypes[itemViews.get(i).getId()] = i
        }

        // The diff must be calculated while this.items still holds the old list. Clearing it first
        // would compare the new list against an empty one.
        val diffResult =
            DiffUtil.calculateDiff(CardDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    class SegmentViewHolder(
        itemView: View,
        val rootContainer: SGVContainerView,
        private val themeConfig: ColorScheme?,
        private val analytics: PerformanceTraceLogger?
    ) : RecyclerView.ViewHolder(itemView) {
        // Metrics bundle is logged only on the first bind of this view holder
        private var bindCount: Int = 0

        /**
         * @param item segment to update
         * @param listener selection listener, not used by the view holder
         */
        fun bind(item: SGVItem, listener: SelectedItemsAdapter.OnSegmentSelectListener?) {
            // The increment happens before the comparison, so the metadata bundle is logged only
            // on this holder's first bind, even when it is recycled.
            if (++bindCount == 1) {
                this.analytics?.logMetadataBundle(
                    TraceBundleFactory.createSingleSegmentItemView(item.id)
                )
            }

            // Theme colors, or an empty map when no theme is set
            val colors = if (this.themeConfig != null)
                ThemeDecorationMapper.fromColors(
                    this.themeConfig
                )
            else
                emptyMap<String, String>()

            // Apply the item and colors to the root view
            rootContainer.applyDecoration(item, colors)
            // The trace is stopped on every bind, not only the first one.
            reportViewed()
        }

        /**
         * Log report to metrics system
         */
        private fun reportViewed() {
            this.analytics?.stopTrace(PerformanceTrace.CreateSingleSegmentItemView)
        }
    }
}
