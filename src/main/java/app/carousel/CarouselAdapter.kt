/*
 * Shows the items of a carousel section as an endlessly scrolling RecyclerView of cards.
 * bindSection stores the section's title, id, view models and valid items, diffs them against the
 * previous items and, the first time two or more items exist, scrolls to the middle of a very long
 * virtual list. getItemCount reports Int.MAX_VALUE in that case, and every adapter position is
 * folded back onto a real item with modulo. The view type of a position is the index of its item's
 * view id among the view model keys, and onCreateViewHolder turns that index back into a model to
 * build the card. Each holder then sends clicks to analytics and the ActionListener, and passes
 * the CarouselItemListener to video views.
 */
package app.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alp.ActionListener
import app.diff.CardDiffCallback
import app.sgv2.CampaignVideoView
import app.sgv2.CarouselItemListener
import app.sgv2.SGVContainerView
import app.sgv2.SGVFactory
import app.sgv2.VideoSGView
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.mobilesky.utils.AppVariant
import com.zennetec.mobilesky.utils.toAnalyticsRole
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.analytics.AnalyticsTracker2.MediaType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout

/**
 * When itemsPerPage is above 1, the parent's measured width is split between that many cards;
 * layoutManager is only used to scroll to the centre position.
 */
class CarouselAdapter(
    val itemsPerPage: Int = 1,
    private val layoutManager: LinearLayoutManager,
    private val analytics: AnalyticsTracker2?,
    private var themeState: ColorScheme? = null
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    var actionListener: ActionListener? = null
    var itemListener: CarouselItemListener? = null

    private val items = mutableListOf<AlpItemModel>()
    private var title: String? = null
    private var carouselId: String? = null
    /**
     * Keyed by item view id in section order; that key order defines the view type numbers used by
     * getItemViewType and getViewModel.
     */
    private var viewModels: Map<String, SGVModel> = mapOf()

    // Maps a position of the endless list onto the real item list
    fun toRealPosition(position: Int): Int {
        // With 3 items, adapter position 7 maps to item 1. This runs only for positions below
        // getItemCount, which is 0 when there are no items.
        return position % items.size
    }

    fun getRealItemCount(): Int = items.size

    private fun getViewModel(position: Int): SGVModel? {
        // Looks up the model by its index in the key order, which reverses what getItemViewType
        // computes.
        val viewId = viewModels.keys.toList()[position]
        return viewModels[viewId]
    }

    // Jumps to the middle of the endless list, aligned to the first item
    private fun centerFirstItem() {
        // Subtracting the remainder lands on a multiple of the item count, so the real position is
        // 0. With 4 items, Int.MAX_VALUE / 2 is 1073741823 with remainder 3, so the list scrolls
        // to 1073741820, which maps to item 0 and leaves about a billion positions in each
        // direction.
        val middleIndex = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2 % items.size)
        layoutManager.scrollToPosition(middleIndex)
    }

    /**
     * sgViewHolder is null for holders whose view type had no model; bind then neither decorates
     * nor wires clicks.
     */
    class CarouselViewHolder(
        view: View,
        private val analytics: AnalyticsTracker2?,
        private val sgViewHolder: SGVContainerView? = null
    ) : RecyclerView.ViewHolder(view) {
        fun bind(
            alpItemModel: AlpItemModel,
            carouselId: String?,
            actionListener: ActionListener?,
            itemListener: CarouselItemListener?,
            themeState: ColorScheme?
        ) {
            // Theme colours become a decoration map; with no theme an empty map is passed.
            val template = themeState?.let { ThemeDecorationMapper.fromColors(it) } ?: emptyMap()
            sgViewHolder?.applyDecoration(alpItemModel, template)
            // A tap does something only when the item has an action: the tap is tracked first,
            // then the action goes to the listener.
            sgViewHolder?.rootSGView?.setViewOnClickListener {
                alpItemModel.actionModel?.let {
                    trackRedirect(alpItemModel, carouselId)
                    actionListener?.onActionClick(it)
                }
            }
            // Only the two video view kinds receive the item listener; any other root view gets
            // none.
            when (val rootView = sgViewHolder?.rootSGView) {
                is CampaignVideoView -> {
                    rootView.setItemListener(itemListener)
                }

                is VideoSGView -> {
                    rootView.setCallback(itemListener)
                }

            }

        }

        private fun trackRedirect(alpItemModel: AlpItemModel, carouselId: String?) {
            val role = AppVariant.getCurrent().toAnalyticsRole()
            // Only redirection actions carry a destination document id; any other action reports
            // null.
            val docId = (alpItemModel.actionModel as? RedirectionActionModel)
                ?.redirection
                ?.destinationDocumentId

            analytics?.trackCampaignCardTap(
                applicationSource = role,
                sectionTitle = carouselId,
                itemId = alpItemModel.id,
                destinationScreenId = docId,
                mediaType = resolveTrackingType()
            )
        }

        private fun resolveTrackingType(): MediaType? {
            // A holder with no root view or model reports a null media type; any type other than
            // video or image counts as text.
            val model = sgViewHolder?.rootSGView?.model ?: return null
            return when (model.type) {
                SGVType.MEDIA_VIDEO -> MediaType.VIDEO
                SGVType.MEDIA_IMAGE -> MediaType.IMAGE
                else -> MediaType.TEXT
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val context = parent.context
        // With 2 items per page and a parent measured at 1080 px, each card is 540 px wide; with
        // one per page the card fills the parent.
        val width = if (itemsPerPage > 1) parent.measuredWidth / itemsPerPage else ViewGroup.LayoutParams.MATCH_PARENT
        val container = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // A view type with no model gets an empty container without a card view.
        val viewModel = getViewModel(viewType) ?: return CarouselViewHolder(container, analytics)
        val sgvView = SGVFactory.createSGView(
            context = parent.context,
            model = viewModel,
            layoutParamType = SGVFactory.LayoutParamType.MATCH_BOTH,
            sgvViewHolder = null,
            padding = null,
            carouselId = carouselId
        )

        // Media views go into the container directly; any other view is wrapped in a
        // SixteenByNineFrameLayout that matches the width and wraps its height.
        val view = when (viewModel.type) {
            SGVType.MEDIA_IMAGE, SGVType.MEDIA_VIDEO -> {
                sgvView
            }
            else -> {
                SixteenByNineFrameLayout(parent.context).apply {
                    layoutParams =  FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(sgvView)
                }
            }
        }

        container.addView(view)
        return CarouselViewHolder(container, analytics, sgvView)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(items[toRealPosition(position)], title, actionListener, itemListener, themeState)
    }

    override fun getItemCount(): Int {
        // If we have more than one card -> we have to initialize the rv with a big number (Int.MAX_VALUE)
        // If we have 0 cards -> there is no way we will scroll, nothing should appear
        // If we have 1 card -> we don't want to scroll nor a number of cards to appear.
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The index of the item's view id among the model keys becomes the view type, so items
        // sharing a view id share recycled holders.
        return viewModels.keys.indexOf(items[toRealPosition(position)].viewId)
    }

    fun bindSection(carouselSectionModel: AlpCarouselSectionModel) {
        title = carouselSectionModel.title
        carouselId = carouselSectionModel.id
        // The old list is copied before clearing because DiffUtil needs both lists.
        val oldItems = items.toList()

        // associate keeps section order; for a repeated id the key keeps its first position and
        // the last model.
        viewModels = carouselSectionModel.itemViews.associate { it.id to it.rootView }

        items.clear()
        items += carouselSectionModel.getValidItems()

        // CardDiffCallback compares old and new items, and the resulting insert, remove and change
        // calls go to this adapter.
        DiffUtil.calculateDiff(CardDiffCallback(oldItems, items)).dispatchUpdatesTo(this)

        // We only want to center the rv on the middle item at first.
        if (oldItems.size < 2 && items.size >= 2) {
            // Centering happens on a change from fewer than two items to two or more, such as 1 to
            // 3, but not 3 to 5, so later updates keep the user's scroll position.
            centerFirstItem()
        }
    }
}
