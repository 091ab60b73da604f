/*
 * Adapter that shows a list of sections in a RecyclerView, each drawn as a horizontal or vertical
 * item row or as an animated loading row. setSections replaces the list and showPlaceholders feeds
 * it default models. getItemViewType picks a row kind per position, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. Holders that implement ListHost share one
 * ScrollStateHolder: they are attached at creation, restored on each bind, and persisted through
 * saveState and restoreState. Any change in offline state rebinds every row.
 */
package app.velvirex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.alp.ActionListener
import app.alp.ListHost
import app.alp.QuickActionsSheet.ButtonsListener
import app.alp.ScrollStateHolder
import app.homepage.sections.ItemSectionViewHolder
import app.homepage.sections.LoadingSectionViewHolder
import app.performance.PerformanceTraceLogger
import app.theme.ColorScheme
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

class SectionListAdapter(
    private val offlineModeTracker: OfflineModeController,
    private val themeColors: ColorScheme,
    private val performanceTraceRepository: PerformanceTraceLogger,
    appseeAnalyticsTracker: AnalyticsTracker2,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<AlpItemSectionModel> = ArrayList()
    /**
     * Shared by all ListHost holders, so scroll positions survive recycling and, through the
     * Bundle calls, state restoration.
     */
    private val stateRegistry: ScrollStateHolder = ScrollStateHolder()
    /**
     * Both listeners are passed into each ItemSectionViewHolder only when it is created, so they
     * must be set before rows are built; holders created earlier keep the value they got.
     */
    private var sectionListener: ActionListener? = null
    private var rowListener: ButtonsListener? = null
    private fun isLoading(position: Int) = items[position].isLoading()
    private fun isHorizontal(position: Int) =
        items[position].orientation == SectionOrientation.HORIZONTAL

    init {
        // The observer is tied to lifecycleOwner, and each emission rebinds all rows so
        // onBindViewHolder reads the current isOfflineValue.
        offlineModeTracker.offlineState.observe(lifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    fun restoreState(bundle: Bundle?) {
        stateRegistry.restoreState(bundle)
    }

    fun saveState(outState: Bundle) {
        stateRegistry.saveState(outState)
    }

    fun setSectionListener(listener: ActionListener?) {
        sectionListener = listener
    }

    /**
     * A count of zero or less gives an empty list and clears the sections. For example,
     * showPlaceholders(3) builds three default models, which still pass through the shouldHide
     * filter in setSections.
     */
    fun showPlaceholders(count: Int) {
        val placeHolderSections = arrayListOf<AlpItemSectionModel>()
        if (count > 0) {
            repeat(count) {
                placeHolderSections.add(AlpItemSectionModel())
            }
        }
        setSections(placeHolderSections)
    }

    fun setRowListener(listener: ButtonsListener?) {
        rowListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // NO_POSITION is -1, so this returns the same -1 used for unknown types.
        if (position == RecyclerView.NO_POSITION) return -1
        // Make sure we don't try to return a view type for a position that's not loaded yet.
        if (position < items.size) {
            // Loading is checked first, so a loading section with HORIZONTAL orientation still
            // gets LOADING_VIEW_TYPE (6). Any orientation other than horizontal or vertical yields
            // -1, which onCreateViewHolder rejects with IllegalArgumentException.
            return when {
                isLoading(position) -> LOADING_VIEW_TYPE
                isHorizontal(position) -> HORIZONTAL_VIEW_TYPE
                items[position].orientation == SectionOrientation.VERTICAL -> VERTICAL_VIEW_TYPE
                else -> -1
            }
        } else {
            return -1
        }
    }

    fun setSections(list: List<AlpItemSectionModel>?) {
        // A null list clears the adapter. Hidden sections are dropped here, so positions index
        // only visible sections.
        items = list?.filter { !it.shouldHide() }?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The type is recomputed here, and the casts below rely on it matching the type the holder
        // was created for.
        when (getItemViewType(position)) {
            VERTICAL_VIEW_TYPE, HORIZONTAL_VIEW_TYPE -> {
                val itemSectionViewHolder = (holder as ItemSectionViewHolder)
                itemSectionViewHolder.bind(
                    item,
                    false,
                    offlineModeTracker.isOfflineValue
                )
            }
            LOADING_VIEW_TYPE -> {
                val loadingViewHolder = (holder as LoadingSectionViewHolder)
                loadingViewHolder.startAnimation()
            }
            else -> {}
        }
        // This runs after binding for every view type, so the restored scroll position applies to
        // freshly bound content.
        if (holder is ListHost) {
            stateRegistry.restoreScrollPosition(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            HORIZONTAL_VIEW_TYPE, VERTICAL_VIEW_TYPE -> {
                val orientation =
                    if (viewType == VERTICAL_VIEW_TYPE) SectionOrientation.VERTICAL else SectionOrientation.HORIZONTAL
                ItemSectionViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_alp_list_section,
                        parent,
                        false
                    ),
                    orientation,
                    sectionListener,
                    rowListener,
                    themeColors,
                    performanceTraceRepository,
                    offlineModeTracker,
                    lifecycleOwner,
                )
            }
            LOADING_VIEW_TYPE -> {
                LoadingSectionViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_alp_list_section_loading,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType received.")
        }

        // Attaching happens once per holder, here rather than in bind, because holders are reused
        // across positions.
        if (viewHolder is ListHost) {
            stateRegistry.attach(viewHolder)
        }
        return viewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the animation started in onBindViewHolder once the loading row leaves the window.
        if (holder.itemViewType == LOADING_VIEW_TYPE) {
            (holder as LoadingSectionViewHolder).stopAnimation()
        }
    }

    companion object {
        /**
         * The three values are distinct and none is -1, which getItemViewType returns for
         * positions it cannot classify.
         */
        private const val LOADING_VIEW_TYPE = 6
        private const val HORIZONTAL_VIEW_TYPE = 5
        private const val VERTICAL_VIEW_TYPE = 4
    }
}
