/*
 * Shows a horizontal carousel section with snap paging, a dot indicator or an "n/total" counter, a
 * parallax shift on edge items and a timed auto-scroll. bindCarousel stores the model, feeds
 * CarouselAdapter, sets the indicator and, after layout, the height, then calls updateAutoScroll.
 * The active-state LiveData later starts or cancels the same timer, and touches on the intercept
 * frame cancel it. Scroll callbacks map the first visible position through adapter.toRealPosition
 * to move the indicator.
 */
package app.homepage.sections

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alp.ActionListener
import app.alp.ListHost
import app.carousel.CarouselAdapter
import app.carousel.CarouselSnapHelper
import app.databinding.CarouselSectionBinding
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import app.sgv2.CampaignImageView
import app.sgv2.CarouselItemListener
import app.support.hide
import app.support.onNextGlobalLayout
import app.support.show
import com.solmetro.gd.R
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel

internal class CarouselViewHolder(binding: CarouselSectionBinding, actionListener: ActionListener?, private val alpId: String, private val performanceTracker: PerformanceTraceLogger, analytics: AnalyticsTracker2?, private val lifecycleOwner: LifecycleOwner, private val alpIsActiveLiveData: LiveData<Boolean>) : BindingViewHolder<CarouselSectionBinding>(binding), ListHost {

    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Landscape gives two columns and any other orientation one; the count is read once here, so a
     * holder keeps it for its whole life.
     */
    private val adapter: CarouselAdapter = CarouselAdapter(columnCount(context), layoutManager, analytics)
    /**
     * Must come after the adapter, because property initializers run in order and the snap helper
     * pages by adapter.itemsPerPage.
     */
    private val snapHelper = createSnapHelper(adapter)
    private val autoScrollTimer = createAutoScrollTimer()
    private var selectedItemId: String? = null

    override fun getRecyclerView(): RecyclerView
        = binding.recyclerView

    override fun getLabel(): String?
        = selectedItemId

    /**
     * Null until bindCarousel runs; updateAutoScroll ignores calls while it is null.
     */
    private var carouselModel: AlpCarouselSectionModel? = null
    private var isAutoScrollPaused: Boolean = false
    private var isTouched: Boolean = false

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // A true value cancels the timer through cancelIfPaused; false only records the state, and
        // auto-scroll resumes only through updateAutoScroll.
        binding.interceptFrame.onTouchListener = { touched: Boolean ->
            isTouched = touched
            cancelIfPaused()
        }

        adapter.actionListener = actionListener
        // An object with no overrides, so each callback keeps the interface's default.
        adapter.itemListener = object : CarouselItemListener {}

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Also fires during the timer's smooth scrolls and snapping, so the indicator
                // tracks the first visible item.
                updateIndicatorPosition()
            }
        })

        attachParallax()

        // LiveData sends its current value when the owner becomes started, possibly before any
        // bind; updateAutoScroll then returns early on the null model.
        alpIsActiveLiveData.observe(lifecycleOwner, this::onActiveChanged)
    }

    private fun onActiveChanged(isAlpActive: Boolean) {
        if (isAlpActive) {
            updateAutoScroll()
        } else {
            autoScrollTimer.cancel()
        }
    }

    override fun refresh() {
        updateIndicatorPosition()
    }

    private fun attachParallax() {
        binding.recyclerView.addOnScrollListener(ParallaxScrollListener())
    }

    private fun cancelIfPaused() {
        if (isAutoScrollPaused || isTouched) {
            autoScrollTimer.cancel()
        }
    }

    private fun createAutoScrollTimer(): CountDownTimer {
        // Duration and tick interval are both 5000 ms, so onTick has nothing to do and onFinish
        // runs five seconds after each start.
        return object : CountDownTimer(5000, 5000) {
            override fun onFinish() {
                // Targets one past the last partly visible item, e.g. item 3 visible last scrolls
                // to 4; start() then repeats the cycle until cancel().
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                binding.recyclerView.smoothScrollToPosition(lastVisiblePosition + 1)
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
                // do nothing
            }
        }
    }

    private fun updateHeight(recyclerView: RecyclerView, section: AlpCarouselSectionModel) {
        val itemCount = section.items?.size ?: 0
        val layoutParams = recyclerView.layoutParams
        // More than one item uses measureHeight for the current column count; zero or one item
        // wraps its content.
        val height = if (itemCount > 1) CampaignImageView.measureHeight(recyclerView, section, columnCount(recyclerView.context)) else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = height
    }

    /**
     * The 8-item threshold must match updatePageIndicator, which chose whether the counter text or
     * the dots are visible.
     */
    private fun updateIndicatorPosition() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // No item is laid out yet.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }

        val position = adapter.toRealPosition(firstVisibleItemPosition)
        val realItemCount = adapter.getRealItemCount()
        // With zero or one real item, updatePageIndicator has already hidden every indicator.
        if (realItemCount <= 1) {
            return
        }

        if (realItemCount > 8) {
            // Positions are zero-based: real position 4 of 12 shows "5/12".
            binding.subtitleView.text = "${position + 1}/$realItemCount"
        } else {
            binding.pageIndicator.setSelected(position)
        }
    }

    /**
     * At most 1 hides the whole frame, above 8 starts the text at "1/count", and 2 to 8 shows
     * count dots.
     */
    private fun updatePageIndicator(count: Int) {
        when {
            count <= 1 -> {
                hide(binding.frameContainer)
                hide(binding.subtitleView)
                hide(binding.pageIndicator)
            }
            count > 8 -> {
                show(binding.frameContainer)
                show(binding.subtitleView)
                hide(binding.pageIndicator)
                binding.subtitleView.text = "1/$count"
            }
            else -> {
                show(binding.frameContainer)
                hide(binding.subtitleView)
                show(binding.pageIndicator)
                binding.pageIndicator.setCount(count)
            }
        }
    }

    /**
     * carouselModel must be set before updateAutoScroll reads it. An empty section shows
     * titleView, leaves the adapter and indicator unchanged, and ends with the timer cancelled.
     */
    fun bindCarousel(carouselSectionModel: AlpCarouselSectionModel) {
        selectedItemId = carouselSectionModel.id
        carouselModel = carouselSectionModel
        performanceTracker.logMetadataBundle(TraceBundleFactory.renderCampaigns(alpId, carouselSectionModel.id))

        binding.section = carouselSectionModel
        if (carouselSectionModel.isEmpty()) {
            show(binding.titleView)
        } else {
            hide(binding.titleView)

            adapter.bindSection(carouselSectionModel)
            updatePageIndicator(carouselSectionModel.items?.size ?: 0)

            // Clears touch state from the section this recycled holder showed before.
            isTouched = false

            // Deferred so the height is set once the RecyclerView has laid out the new items.
            binding.recyclerView.onNextGlobalLayout {
                updateHeight(binding.recyclerView, carouselSectionModel)
            }
        }

        updateAutoScroll()

        performanceTracker.stopTrace(PerformanceTrace.RenderCampaigns)
    }

    /**
     * A bound, non-empty model with isAutoScrollEnabled starts the cycle, any other bound model
     * cancels it, and no model leaves the timer alone.
     */
    fun updateAutoScroll() {
        val model = carouselModel

        if (model != null) {
            if (!model.isEmpty() && model.isAutoScrollEnabled) {
                autoScrollTimer.start()
            } else {
                autoScrollTimer.cancel()
            }
        }
    }

    companion object CarouselHelper {
        private fun createSnapHelper(adapter: CarouselAdapter): CarouselSnapHelper {
            return CarouselSnapHelper(adapter.itemsPerPage)
        }

        private fun columnCount(context: Context): Int = when {
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                2
            }
            else -> {
                1
            }
        }

    }
    /**
     * moves the title and subtitle of items at the edges of the view at different speeds while scrolling
     */
    private class ParallaxScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val parent = recyclerView.measuredWidth

            val childCount = recyclerView.childCount
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = recyclerView.getChildAt(index)
                    // Only children cut by an edge move; a child with left > 0 and right below the
                    // RecyclerView's width is skipped.
                    if (child.left > 0 && child.right < parent) {
                        continue
                    }

                    val width = child.measuredWidth

                    // We achieve the parallax effect by moving the title and subtitle of the
                    // campaign image at different speeds.
                    child.findViewById<View>(R.id.title)?.let {
                        // Title shifts by 20% and subtitle by 30% of left % width; with width 1000
                        // and left -250 that gives -50 and -75, since Kotlin's % keeps the sign of
                        // left.
                        it.translationX = (child.left % width * .2f)
                    }

                    child.findViewById<View>(com.zennetec.requestor.mam.blackberry.R.id.subtitle)?.let {
                        it.translationX = (child.left % width * .3f)
                    }
                }
            }
        }
    }

}
