/*
 * Shows the user's favorites as swipeable rows in a RecyclerView. setItems diffs each new list
 * against the held copy and dispatches the changes. onBindViewHolder then binds each row, wires
 * its Delete, Edit and open clicks to the FavoriteActionListener, and logs the screen impression
 * once. Offline mode decides whether a row is collapsed, whether it can be swiped and whether it
 * may be opened. highlightItem marks one id so that the row's next bind plays a background
 * animation, and opening a favorite also logs an analytics event.
 */
package favorites

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.zennetec.mobilesky.utils.AlertSnackbars
import com.zennetec.mobilesky.utils.AppVariant
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.toAnalyticsRole
import com.zennetec.mobilesky.utils.animateBackgroundColor
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.general.IconModel
import app.chart.FavoritesManager
import app.databinding.SwipeItemBinding
import app.diff.CardDiffCallback
import app.params.PerformanceTrace
import app.performance.PerformanceTraceLogger
import app.screen.SwipeLayoutManager
import app.theme.ColorScheme

/**
 * Both trackers are optional. Without analyticsTracker no event is logged, and without
 * screenTracker no trace is stopped.
 */
class FavoritesAdapter(
    private val analyticsTracker: AnalyticsTracker2?,
    private val screenTracker: PerformanceTraceLogger?,
    themeColors: ColorScheme,
    offline: Boolean)
    : RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder>() {

    /**
     * None of these fire until setFavoriteActionListener has been called.
     */
    interface FavoriteActionListener {
        fun onFavoriteSelected(favoriteModel: FavoriteModel)
        fun onFavoriteEdit(favoriteModel: FavoriteModel)
        fun onFavoriteRemove(favoriteModel: FavoriteModel)
    }

    /**
     * Read once at construction and handed to every view holder.
     */
    private val themeColor = themeColors.themeColor
    private var listener: FavoriteActionListener? = null
    /**
     * One instance is shared by every view holder and passed into each row's swipe listener.
     */
    private val swipeLayoutCloser = SwipeLayoutManager()
    /**
     * The adapter's own list. setItems replaces its contents so that positions match the
     * dispatched changes.
     */
    private val favorites = ArrayList<FavoriteModel>()

    // Traces a single initial load of favorites as a screen impression.
    // The impressionPending flag ensures we only log one impression.
    private var impressionPending = true

    // Used for highlighting a single item in the favorites list
    private var highlightedItemId = ""

    // Whether the adapter shows items in offline mode
    private var offlineMode : Boolean = offline

    /**
     * We log one impression when the first favorite is bound
     */
    private fun logImpressionOnce() {
        // The flag is cleared before the trace stops, so later binds skip this. With no tracker
        // the flag stays set, but nothing is logged.
        if((screenTracker != null) && impressionPending) {
            // avoid duplicate impressions
            impressionPending = false
            screenTracker.stopTrace(PerformanceTrace.FavoritesScreen)
        }
    }

    fun getOfflineMode() : Boolean {
        return offlineMode
    }

    /**
     * Stores the id, then rebinds each row that has it, so onBindViewHolder plays the animation
     * and clears the mark. If no current row has the id, the mark waits for a later bind of a
     * matching row.
     */
    fun highlightItem(clickedItemId: String) {
        highlightedItemId = clickedItemId
        if(!(clickedItemId.isEmpty())) {
            (favorites.indices).forEach { index ->
                if (favorites[index].id == clickedItemId) {
                    // Every matching index is notified. Because the first matching bind clears the
                    // mark, only that row animates when ids repeat.
                    notifyItemChanged(index)
                }
            }
        }
    }
    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val favorite = favorites[position]
        // Favorites whose id still starts with "PENDING_" are not saved yet
        val isSavedFavorite = !favorite.getFavoriteId().startsWith(FavoritesManager.PENDING_PREFIX)
        // A favorite without an icon gets no content, no click listeners and no impression.
        favorite.icon?.let {
            // The last argument is true unless the adapter is offline and the favorite is not
            // available offline. Example: offlineMode true with isAvailableOffline() false gives
            // false, so the row is collapsed.
            holder.bind(favorite.getTitle(), favorite.creationDateAsString, it,  ((favorite.isAvailableOffline() && offlineMode)||!offlineMode))

            // Called only inside the icon branch, so the impression waits for the first row that
            // has an icon.
            logImpressionOnce()

            // isSaved ensures we do not enable swipe on newly created favorites
            holder.binding.swipeLayout.isSwipeEnabled = if (isSavedFavorite && !offlineMode) true else false

            // The row's swipe buttons: titleView is its Delete button (tvDelete), subtitleView its
            // Edit button (tvEdit).
            holder.binding.titleView.setOnClickListener { view ->
                handleRemoveClick(this, holder, favorite, view)
            }
            holder.binding.subtitleView.setOnClickListener { view ->
                handleEditClick(this, holder, favorite, view)
            }
            // Listeners are set again on each bind, so each one captures the favorite now shown in
            // the row.
            holder.binding.headerLayout.setOnClickListener { view ->
                handleItemClick(this, favorite, holder, view)
            }
        }
        // Runs even for favorites without an icon. Clearing the mark here limits the animation to
        // one bind.
        if (favorite.id == highlightedItemId) {
            highlightedItemId = ""
            // briefly animate the background of the highlighted item
            val bodyLayout : LinearLayout = holder.binding.bodyLayout
            bodyLayout.animateBackgroundColor()
            val footerLayout : LinearLayout = holder.binding.actionLayout
            footerLayout.animateBackgroundColor()
        }
    }

    override fun getItemCount() = favorites.size


    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = DataBindingUtil.inflate<SwipeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_favorite,
            parent,
            false)
        return FavoriteViewHolder(binding, themeColor, swipeLayoutCloser)
    }

    /**
     * Replaces any earlier listener. Handlers read it when clicked, so a listener set after
     * binding still receives clicks.
     */
    fun setFavoriteActionListener(favoriteActionListener: FavoriteActionListener) {
        this.listener = favoriteActionListener
    }

    /**
     * Bound rows keep their collapsed state and swipe flag until they are rebound. handleItemClick
     * reads the new mode at click time.
     */
    fun setOfflineMode(offline: Boolean) {
        offlineMode = offline
    }

    fun setItems(favoriteList: List<FavoriteModel>) {
        // The callback gets the live list, so the diff must be computed before favorites.clear()
        // below.
        val result = DiffUtil.calculateDiff(CardDiffCallback(this.favorites, favoriteList))
        favorites.clear()
        favorites.addAll(favoriteList)
        // Dispatching after the list is replaced makes each notification match the new contents.
        result.dispatchUpdatesTo(this)
    }

    class FavoriteViewHolder(
            binding: SwipeItemBinding,
            private val themeColor: Int,
            private val swipeLayoutCloser: SwipeLayoutManager) : BindingViewHolder<SwipeItemBinding>(binding) {
        // Tints a copy of the icon with the theme color
        private fun IconModel.tintIcon() : IconModel {
            return this.clone().apply {
                // The background is the theme's RGB at alpha 43 of 255. Example: themeColor
                // 0xFF2196F3 gives 0x2B2196F3.
                val color = Color.argb(43, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
                // %08X writes the ARGB int as eight uppercase hex digits, so the example above
                // becomes "#2B2196F3".
                var colorStr = String.format("#%08X", color)
                backgroundColor = colorStr
                // The font colour keeps the theme colour's own alpha.
                colorStr = String.format("#%08X", themeColor)
                fontColor = colorStr
                fontName = "now-mobile-icons"
                // Only missing values are filled in; a glyph or shape already set is kept.
                if(value == null) value = "E90F"
                if (shape == null) shape = "Circle"
            }
        }

        fun bind(title: String, time: String, iconModel: IconModel, components: Boolean) {
            // collapsed when the favorite is not available
            binding?.expanded = !components
            // The title is shown in footerView and the creation date in valueView.
            binding?.footerView?.text = title
            binding?.valueView?.text = time

            binding?.iconView?.setIcon(iconModel.tintIcon())
            binding?.swipeLayout?.setShowMode(SwipeLayout.ShowMode.LayDown)

            // Each listener is built around the shared swipeLayoutCloser.
            binding?.swipeLayout?.addSwipeListener(SwipeLayoutManager.SwipeListener(swipeLayoutCloser))
        }
    }

    /**
     * These handlers live in the companion, so each one receives the adapter explicitly.
     */
    companion object {
        private fun handleRemoveClick(adapter: FavoritesAdapter,
                                      holder: FavoriteViewHolder,
                                      favoriteModel: FavoriteModel,
                                      view: View) {
            // With no listener the click does nothing and the row stays open. Otherwise the row
            // closes before the listener is called.
            adapter.listener?.let { listener ->
                holder.binding.swipeLayout.close()
                listener.onFavoriteRemove(favoriteModel)
            }
        }

        private fun handleEditClick(adapter: FavoritesAdapter,
                                      holder: FavoriteViewHolder,
                                      favoriteModel: FavoriteModel,
                                      view: View) {
            // Same order as remove: close the swipe, then report.
            adapter.listener?.let { listener ->
                holder.binding.swipeLayout.close()
                listener.onFavoriteEdit(favoriteModel)
            }
        }

        private fun handleItemClick(adapter: FavoritesAdapter,
                                      favoriteModel: FavoriteModel,
                                      holder: FavoriteViewHolder,
                                      view: View) {
            // Offline and not available offline: a warning naming the favorite is shown, and
            // neither the listener nor analytics is called.
            if (adapter.getOfflineMode() && !favoriteModel.isAvailableOffline()) {
                AlertSnackbars.makeWarningAlert(
                        holder.itemView.context.getString(R.string.unavailable_offline, favoriteModel.getTitle())
                ).show(holder.itemView)
            } else {
                // The analytics event is sent only when a listener is set, after
                // onFavoriteSelected returns.
                adapter.listener?.let { listener ->
                    listener.onFavoriteSelected(favoriteModel)

                    // A missing icon passes null as the value.
                    val favoriteType = IconModel.getFavoriteType(favoriteModel.icon?.value)
                    adapter.trackFavoriteOpened(favoriteType, favoriteModel.getFavoriteId())
                }
            }
        }
    }

    private fun trackFavoriteOpened(appletType: String?, appletId: String?) {
        // toString() turns null arguments into the text "null", so all four keys are always
        // present.
        val parameters = mutableMapOf<String, String>().apply {
            put(AnalyticsTracker2.EventKey.APPLICATION_NAME.key, AppVariant.getCurrent().toAnalyticsRole().value.toString())
            put(AnalyticsTracker2.EventKey.APPLET_ID.key, appletId.toString())
            put(AnalyticsTracker2.EventKey.APPLET_TYPE.key, appletType.toString())
            // Without a tracker the stored value is "null", but logEvent below is skipped as well.
            put(AnalyticsTracker2.EventKey.INSTANCE_ID.key, analyticsTracker?.getInstanceAndUser().toString())
        }

        analyticsTracker?.logEvent(AnalyticsTracker2.EventName.FAVORITE_SCREEN_OPEN.eventName, parameters)

    }
}
