/*
 * Shows a list of chart items in a RecyclerView, picking a row layout for each item from the
 * section type, the orientation and the item's report model, then binding it through one of
 * several view holder families. updateItems stores the orientation and section type before diffing
 * the new list against a copy of the old one, so view types computed while updates are dispatched
 * already use the new values. Score rows go through ScoreViewHolder or LatestScoreViewHolder,
 * whose subclasses supply the views and the binding variables. Bar, donut and line charts share
 * BaseTimeSeriesViewHolder, which handles width, errors, titles and tracing and then calls each
 * subclass's bindChart. The chart holders observe a shared accessibility LiveData and swap
 * renderers and rebuild data when it changes.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.utils.TextScale
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.nowchat.utilities.DisplayUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel.Orientation
import app.databinding.BaseDonutChartBinding
import app.databinding.RowChartBarBinding
import app.databinding.CardTextBinding
import app.databinding.ChartSectionLayoutBinding
import app.databinding.LatestScoreBinding
import app.databinding.LatestScoreBindingBase
import app.databinding.RowSingleScoreReportBinding
import app.databinding.ScoreReportBinding
import app.alp.ActionListener
import app.alp.LegendAdapter
import app.performance.PerformanceTraceLogger
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.support.ResourceColors
import app.chart2.*
import app.chart.bar.StackedBarHighlighter
import app.chart.bar.BarEntryBuilder
import app.chart.bar.BarPatternRenderer
import app.chart.bar.BarRenderer
import app.chart3.LineChartStyler
import chart.renderer.pie.DonutChartData
import chart.renderer.pie.DonutChartRenderer
import chart.renderer.pie.PieChartRenderer as PatternPieChartRenderer
import app.diff.CardDiffCallback
import kotlin.math.roundToInt

/**
 * The three dependencies are handed to the view holders when they are created, so every holder of
 * this adapter shares the same repository, accessibility preferences and trace logger instances.
 */
class ChartAdapter(
    private val documentRepository: DocumentRepository,
    private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
    private val performanceTraceRepository: PerformanceTraceLogger
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position-based lookup; updateItems replaces its whole content rather
     * than editing individual entries.
     */
    private val chartItems = mutableListOf<ChartItem>()
    private var actionListener: ActionListener? = null
    /**
     * Read by getItemViewType and onCreateViewHolder; a holder keeps the orientation it was given
     * at creation, so an orientation change only reaches holders created after it.
     */
    private var orientation: Orientation = Orientation.VERTICAL
    /**
     * Decides whether getItemViewType routes through report-type or score-type rules; it defaults
     * to Report until updateItems is first called.
     */
    private var sectionType: ChartSectionType = ChartSectionType.Report
    override fun getItemCount() = chartItems.size

    /**
     * Holders copy the listener when they are created, so it has to be set before the rows are
     * first laid out for those holders to receive it.
     */
    fun setActionListener(actionModelListener: ActionListener) {
        this.actionListener = actionModelListener
    }

    /**
     * The mode fields are assigned first because DiffUtil dispatch can ask for view types right
     * away. The old content is copied before clearing since chartItems itself is the list handed
     * to CardDiffCallback as the new one. A null list leaves the adapter empty, and the diff then
     * reports every old row as removed.
     */
    fun updateItems(list: List<ChartItem>?, sectionType: ChartSectionType, orientation: Orientation) {
        this.orientation = orientation
        this.sectionType = sectionType
        val old = chartItems.toMutableList()
        chartItems.clear()
        list?.let { chartItems.addAll(it) }
        DiffUtil.calculateDiff(
            CardDiffCallback(
                old,
                chartItems
            )
        ).dispatchUpdatesTo(this)
    }

    /**
     * Items that carry an error message are typed by their declared reportType or scoreType
     * through sectionViewType, so an errored bar report still gets a BAR_CHART row and the chart
     * holder shows the error. Items without an error are typed by the class of their model
     * instead.
     */
    override fun getItemViewType(position: Int): Int {
        val chartItem = chartItems[position]
        if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty()) {
            return sectionViewType(chartItem)
        }

        return when (sectionType) {
            ChartSectionType.Report -> reportViewType(position)
            ChartSectionType.SingleScore -> singleScoreViewType(position)
        }
    }

    /**
     * Works from the declared types rather than the model class. Example: in a SingleScore
     * section, a model that is a BaseScoreReportModel with scoreType PALatestScore and HORIZONTAL
     * orientation gives LATEST_SCORE_HORIZONTAL, and any other model gives SINGLE_SCORE or
     * SINGLE_SCORE_HORIZONTAL depending on orientation.
     */
    private fun sectionViewType(chartItem: ChartItem): Int {
        return when (sectionType) {
            ChartSectionType.SingleScore -> {
                // The safe cast leaves reports with a report type that are not score models alone
                if (chartItem.chartReportModel.reportType != null) {
                    (chartItem.chartReportModel as? BaseScoreReportModel)?.scoreType?.ordinal
                }
                // A model that is not a BaseScoreReportModel makes the safe cast yield null, so
                // this test fails and the code falls through to the single-score types.
                if ((chartItem.chartReportModel as? BaseScoreReportModel)?.scoreType == ScoreType.PALatestScore) {
                    if (orientation == Orientation.HORIZONTAL) {
                        return ChartViewType.LATEST_SCORE_HORIZONTAL
                    }
                    return ChartViewType.LATEST_SCORE_PA
                }
                if (orientation == Orientation.HORIZONTAL) {
                    return ChartViewType.SINGLE_SCORE_HORIZONTAL
                }
                return ChartViewType.SINGLE_SCORE
            }
            ChartSectionType.Report -> {
                // In a Report section the report type alone picks the row: Bar, TimeSeries and Pie
                // map to bar, line and donut rows.
                if (chartItem.chartReportModel.reportType == ReportType.Bar) {
                    return ChartViewType.BAR_CHART
                }

                if (chartItem.chartReportModel.reportType == ReportType.TimeSeries) {
                    return ChartViewType.LINE_CHART
                }
                if (chartItem.chartReportModel.reportType == ReportType.Pie) {
                    return ChartViewType.DOUNT_CHART
                }
                // Any other report type, including a null one, gets the unknown-type row.
                return ChartViewType.UNKNOWN_TYPE
            }
        }
    }

    /**
     * Without an error, score sections need a BaseScoreReportModel; PALatestScore picks one of the
     * latest-score rows and every other score type picks a single-score row, each split by
     * orientation.
     */
    private fun singleScoreViewType(position: Int): Int = when (val reportModel = chartItems[position].chartReportModel) {
        !is BaseScoreReportModel -> ChartViewType.UNKNOWN_TYPE
        else -> when (reportModel.scoreType) {
            ScoreType.PALatestScore -> if (orientation == Orientation.HORIZONTAL) {
                ChartViewType.LATEST_SCORE_HORIZONTAL
            } else {
                ChartViewType.LATEST_SCORE_PA
            }
            else -> if (orientation == Orientation.HORIZONTAL) {
                ChartViewType.SINGLE_SCORE_HORIZONTAL
            } else {
                ChartViewType.SINGLE_SCORE
            }
        }
    }

    /**
     * Without an error, report sections need a TimeSeriesReportModel; any other model class gets
     * the unknown-type row.
     */
    private fun reportViewType(position: Int): Int = when (val reportModel = chartItems[position].chartReportModel) {
        !is TimeSeriesReportModel -> ChartViewType.UNKNOWN_TYPE
        else -> when (reportModel.reportType) {
            // A Bar report is cast to BarReportModel here; Grouped bars get the unknown-type row
            // and every other bar type gets the bar chart row.
            ReportType.Bar -> if ((reportModel as BarReportModel).barType == BarType.Grouped) {
                ChartViewType.UNKNOWN_TYPE
            } else {
                ChartViewType.BAR_CHART
            }

            ReportType.Pie -> ChartViewType.DOUNT_CHART
            // The else branch covers any report type not listed above, including null.
            ReportType.TimeSeries -> ChartViewType.LINE_CHART
            else -> ChartViewType.UNKNOWN_TYPE
        }
    }

    /**
     * Recomputes the view type for the position and casts the holder to the class
     * onCreateViewHolder builds for that type, so these two methods have to stay in step.
     * SINGLE_SCORE_HORIZONTAL holders are SingleScoreHorizontalViewHolder and
     * LATEST_SCORE_HORIZONTAL holders are PaHorizontalViewHolder, both reached through their
     * abstract base classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ChartViewType.SINGLE_SCORE_HORIZONTAL, ChartViewType.SINGLE_SCORE -> (holder as ScoreViewHolder).bind(
                chartItems[position]
            )
            ChartViewType.LATEST_SCORE_PA -> (holder as PaScoreViewHolder).bind(chartItems[position])
            ChartViewType.LINE_CHART -> (holder as LineViewHolder).bind(chartItems[position])

            ChartViewType.BAR_CHART -> (holder as BarViewHolder).bind(chartItems[position])
            ChartViewType.DOUNT_CHART -> (holder as DountViewHolder).bind(chartItems[position])
            ChartViewType.UNKNOWN_TYPE -> (holder as UnknownTypeViewHolder).bind(chartItems[position])
            ChartViewType.LATEST_SCORE_HORIZONTAL -> (holder as LatestScoreViewHolder).bind(chartItems[position])
        }
    }

    /**
     * Inflates a data-binding layout for each view type. SINGLE_SCORE has no branch of its own and
     * is served by the else branch. Chart holders receive itemCount as it stands when they are
     * created and use it later for width decisions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ChartViewType.SINGLE_SCORE_HORIZONTAL -> {
                val binding: ScoreReportBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_single_score_horizontal_report, parent, false
                )
                return SingleScoreHorizontalViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }
            ChartViewType.LATEST_SCORE_PA -> {
                val binding: LatestScoreBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_chart_pa, parent, false)
                return PaScoreViewHolder(binding, actionListener, documentRepository, performanceTraceRepository)
            }
            ChartViewType.LATEST_SCORE_HORIZONTAL -> {
                val binding: LatestScoreBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_chart_pa_horizontal, parent, false
                )
                return PaHorizontalViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }
            ChartViewType.BAR_CHART -> {
                val binding: RowChartBarBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_chart_bar, parent, false)
                return BarViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )
            }

            ChartViewType.DOUNT_CHART -> {
                val binding: BaseDonutChartBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_chart_dount,
                        parent,
                        false
                    )
                return DountViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )
            }

            ChartViewType.LINE_CHART -> {
                val binding: ChartSectionLayoutBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_chart_line,
                        parent,
                        false
                    )
                return LineViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount
                )
            }

            ChartViewType.UNKNOWN_TYPE -> {
                val binding: CardTextBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_unknown_type, parent, false)
                return UnknownTypeViewHolder(binding, itemCount)
            }

            else -> {
                val binding: RowSingleScoreReportBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_single_score_report, parent, false
                )
                return SingleScoreViewHolder(
                    binding,
                    actionListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation
                )
            }
        }
    }

    companion object {
        /**
         * Caps how many x-axis labels the bar chart renderer receives; configureXAxis keeps only
         * the first 15.
         */
        private const val ALP_LIST_MAX_LABELS = 15
    }

    /**
     * View type ids; the values only need to be distinct, because onCreateViewHolder and
     * onBindViewHolder match on them directly.
     */
    private object ChartViewType {
        const val SINGLE_SCORE = 1
        const val LINE_CHART = 2
        const val LATEST_SCORE_PA = 3
        const val SINGLE_SCORE_HORIZONTAL = 4
        const val LATEST_SCORE_HORIZONTAL = 5
        const val UNKNOWN_TYPE = 6
        const val BAR_CHART = 7
        const val DOUNT_CHART = 8
    }

    /**
     * Row shown when no chart type fits; it shows a single error line in place of a chart.
     */
    class UnknownTypeViewHolder(private val binding: CardTextBinding, private val itemCount: Int) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context
        private val resources = context.resources
        private val errorColor = ResourceColors.getColor(context, R.color.text_error)
        private val errorMessageSize = resources.getInteger(R.integer.error_message_size)
        private val dividerWidth = context.resources.getDimension(R.dimen.line_width)

        /**
         * Only GridLayoutManager params are changed. On a tablet-or-landscape layout with more
         * than one item, the row takes half the screen width minus 32dp; if 32dp comes to 64px, a
         * 1080px-wide screen gives 540 - 64 = 476px. Otherwise the row fills its parent.
         */
        private fun adjustWidth(layoutParams: ViewGroup.LayoutParams) {
            if (layoutParams is GridLayoutManager.LayoutParams) {
                if (context.resources.getBoolean(R.bool.isTabletOrLandscape) && itemCount > 1) {
                    val metrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
                    layoutParams.width = metrics.widthPixels / 2 - DisplayUtils.dpToPx(context.resources, 32)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        fun bind(chartItem: ChartItem) {
            // Every model routed here is bound, whatever its type.
            val layoutParams = binding.container.layoutParams
            adjustWidth(layoutParams)
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
            // title keep the same height.
            if (chartItem.chartReportModel.getCharTitle().isEmpty()) {
                binding.subtitle.visibility = View.INVISIBLE
            } else {
                binding.subtitle.visibility = View.VISIBLE
            }
            // The model's own message is shown only when it is non-empty and the report type is
            // null. Example: a Bar report that carries an error message still shows the generic
            // "cannot be displayed" string here.
            val errorMessage = if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty() &&
                    chartItem.chartReportModel.reportType == null) {
                chartItem.chartReportModel.chartErrorMessage
            } else {
                resources.getString(R.string.err_content_cannot_be_displayed)
            }
            binding.title.text = errorMessage
        }
    }

    /**
     * Vertical single-score row; ScoreViewHolder.bind drives it and calls bindScore or
     * bindFallback.
     */
    class SingleScoreViewHolder(
        private val binding: RowSingleScoreReportBinding,
        listener: ActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceLogger,
        orientation: Orientation
    ) :
        ScoreViewHolder(
            binding.root,
            listener,
            documentRepository,
            performanceTraceRepository,
            orientation
        ) {
        /**
         * Character limits for portrait and landscape; longer score texts switch to the smaller
         * font in getScoreTextSize.
         */
        private val maxChar = resources.getInteger(R.integer.score_max_characters_limit)
        private val maxCharLandscape = resources.getInteger(R.integer.score_max_characters_limit_landscape)

        /**
         * Sets the binding variable, then sizes the score text in pixels using the dimension
         * chosen for the score's length.
         */
        override fun bindScore(singleScoreReportModel: ScoreReportModel) {
            binding.scoreReport = singleScoreReportModel
            getScoreView().setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(getScoreTextSize(singleScoreReportModel))
            )
        }

        override fun bindFallback(singleScoreReportModel: ScoreReportModel) {
            binding.scoreReport = singleScoreReportModel
        }

        override fun getScoreView() = binding.valueView

        override fun getTitleView() = binding.unitView

        override fun getErrorView() = binding.titleView

        /**
         * Returns a dimension resource id, not a size; the caller turns it into pixels with
         * getDimension. Example: with a limit of 8, a 10-character score text gets
         * text_size_16_plus, while an 8-character one keeps text_size_24_xx_large.
         */
        private fun getScoreTextSize(singleScoreReportModel: ScoreReportModel): Int {
            val limit = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                maxChar
            } else {
                maxCharLandscape
            }
            return if (singleScoreReportModel.scoreText.length > limit) {
                com.zennetec.nowchat.R.dimen.text_size_16_plus
            } else {
                R.dimen.text_size_24_xx_large
            }
        }
    }

    /**
     * Horizontal single-score row; unlike the vertical row it leaves the score text size as the
     * layout sets it.
     */
    class SingleScoreHorizontalViewHolder(
        private val binding: ScoreReportBinding,
        listener: ActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceLogger,
        orientation: Orientation
    ) :
        ScoreViewHolder(
            binding.root,
            listener,
            documentRepository,
            performanceTraceRepository,
            orientation
        ) {

        override fun bindScore(singleScoreReportModel: ScoreReportModel) {
            binding.scoreReport = singleScoreReportModel
        }

        override fun bindFallback(singleScoreReportModel: ScoreReportModel) {
            binding.scoreReport = singleScoreReportModel
        }

        override fun getScoreView() = binding.percentTextView

        override fun getTitleView() = binding.fromDateTextView

        override fun getErrorView() = binding.scoreTextView
    }

    /**
     * Vertical PA latest-score row; it passes no orientation, so the base class uses its VERTICAL
     * default when routing clicks.
     */
    class PaScoreViewHolder(
        private val binding: LatestScoreBinding,
        listener: ActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceLogger,
    ) :
        LatestScoreViewHolder(
            binding.root,
            listener,
            documentRepository,
            performanceTraceRepository
        ) {
        private val maxChar = resources.getInteger(R.integer.score_max_characters_limit)
        private val maxCharLandscape = resources.getInteger(R.integer.score_max_characters_limit_landscape)

        override fun bindScore(latestScoreModel: LatestScoreModel) {
            binding.latestScoreModel = latestScoreModel
            // Shows the previous date through the pa_title format string, with an empty string
            // passed in when there are no score details.
            binding.fromDateTextView.text = resources.getString(R.string.pa_title, latestScoreModel.paScoreDetails?.humanPreviousDate ?: "")
            binding.scoreTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(getScoreTextSize(latestScoreModel))
            )
        }

        override fun bindFallback(latestScoreModel: LatestScoreModel) {
            binding.latestScoreModel = latestScoreModel
        }

        override fun getScoreView() = binding.scoreTextView

        override fun getTitleView() = binding.titleTextView

        override fun getErrorView() = binding.errorTextView

        override fun getFromDateView() = binding.fromDateTextView

        override fun getPercentView() = binding.percentTextView

        override fun getDateView() = binding.dateTextView

        override fun getArrowView() = binding.arrowTextView

        /**
         * Same length rule as SingleScoreViewHolder.getScoreTextSize, applied to getScoreText() of
         * the latest-score model.
         */
        private fun getScoreTextSize(latestScoreModel: LatestScoreModel): Int {
            val limit = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                maxChar
            } else {
                maxCharLandscape
            }
            return if (latestScoreModel.getScoreText().length > limit) {
                com.zennetec.nowchat.R.dimen.text_size_16_plus
            } else {
                R.dimen.text_size_24_xx_large
            }
        }
    }

    /**
     * Horizontal PA row; it passes the adapter's orientation on, which the base class later sends
     * along with click handling.
     */
    class PaHorizontalViewHolder(
        private val binding: LatestScoreBindingBase,
        listener: ActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceLogger,
        orientation: Orientation
    ) :
        LatestScoreViewHolder(
            binding.root,
            listener,
            documentRepository,
            performanceTraceRepository,
            orientation
        ) {

        override fun bindScore(latestScoreModel: LatestScoreModel) {
            binding.latestScoreModel = latestScoreModel
            // Puts the bare previous date into the view, without the pa_title wording used by the
            // vertical row.
            binding.fromDateTextView.text = latestScoreModel.paScoreDetails?.humanPreviousDate ?: ""
        }

        override fun bindFallback(latestScoreModel: LatestScoreModel) {
            binding.latestScoreModel = latestScoreModel
        }

        override fun getScoreView() = binding.scoreTextView

        override fun getTitleView() = binding.titleTextView

        override fun getErrorView() = binding.errorTextView

        override fun getFromDateView() = binding.fromDateTextView

        override fun getPercentView() = binding.percentTextView

        override fun getDateView() = binding.dateTextView

        override fun getArrowView() = binding.arrowTextView
    }

    /**
     * Template for latest-score rows: bind decides between the fallback and the full path, and
     * subclasses supply the seven text views plus the binding steps.
     */
    abstract class LatestScoreViewHolder(
        itemView: View,
        private val listener: ActionListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceLogger,
        private val orientation: Orientation = Orientation.VERTICAL
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Base-class properties are initialised before subclass properties, so subclasses can read
         * resources in their own field initialisers, as maxChar does.
         */
        protected val context: Context = itemView.context
        protected val resources: Resources = context.resources
        abstract fun bindScore(latestScoreModel: LatestScoreModel)
        abstract fun bindFallback(latestScoreModel: LatestScoreModel)

        /**
         * A model that is not a LatestScoreModel takes the fallback path and returns early.
         * Otherwise the method traces, binds the score, fills the title, colour, score, date,
         * arrow, percent and error texts, sets the click handler and finally stops the render
         * trace.
         */
        fun bind(chartItem: ChartItem) {
            // In this branch the error view always gets the generic text, while the fallback model
            // carries the item's own message when it has one. All score detail views are hidden
            // and no trace is stopped.
            if (chartItem.chartReportModel !is LatestScoreModel) {
                val singleScoreReportModel = LatestScoreModel()
                singleScoreReportModel.chartErrorMessage =
                    if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty()) {
                        chartItem.chartReportModel.chartErrorMessage
                    } else {
                        resources.getString(R.string.err_content_cannot_be_displayed)
                    }
                getErrorView().text =
                    resources.getString(R.string.err_content_cannot_be_displayed)
                getTitleView().text = chartItem.chartMetadata.title
                getErrorView().visibility = View.VISIBLE
                getTitleView().visibility = View.VISIBLE
                getScoreView().visibility = View.GONE
                getPercentView().visibility = View.GONE
                getDateView().visibility = View.GONE
                getFromDateView().visibility = View.GONE
                getArrowView().visibility = View.GONE
                bindFallback(singleScoreReportModel)
                return
            }
            val reportModel = chartItem.chartReportModel

            // Logs trace metadata before binding, so the trace started elsewhere for chart
            // rendering is annotated for this model.
            tracePerformance(reportModel)
            bindScore(reportModel)
            val title = chartItem.chartMetadata.title
            // A null or empty metadata title falls back to the model name.
            getTitleView().text = if (title.isNullOrEmpty()) reportModel.getName() else title
            // The change text is parsed as a double; a missing or unparsable value becomes 0.0
            // before it reaches ChartUtils together with the direction.
            val directionColor = ChartUtils.getDirectionColor(
                context,
                reportModel.paScoreDetails?.change?.toDoubleOrNull() ?: 0.0,
                reportModel.paScoreDetails?.direction
            )
            getPercentView().setTextColor(directionColor)
            getArrowView().setTextColor(directionColor)
            getScoreView().text = reportModel.getScoreText()
            getDateView().text = reportModel.paScoreDetails?.humanDate ?: ""
            // A missing arrow value becomes an empty string, which applyArrow treats as hidden.
            applyArrow(reportModel.paScoreDetails?.changeArrow ?: "")
            // Only the empty case touches visibility: the percent view is hidden and the same
            // empty text is returned from the block.
            getPercentView().text = reportModel.getPercentText().ifEmpty {
                getPercentView().visibility = View.GONE
                reportModel.getPercentText()
            }
            // isZero is checked first, so a model that is both zero and in error shows "no data
            // found" rather than its error message.
            getErrorView().text = when {
                reportModel.isZero() -> {
                    resources.getString(R.string.no_data_found)
                }
                reportModel.isError() -> {
                    reportModel.chartErrorMessage
                }
                else -> {
                    ""
                }
            }

            // Rows showing zero or error text get no click handler; clearing it matters because
            // recycled holders may still hold one from an earlier item.
            if (!reportModel.isZero() && !reportModel.isError()) {
                itemView.setOnClickListener {
                    handleRowClick(chartItem)
                }
            } else {
                itemView.setOnClickListener(null)
            }
            // Reached only on the full path, so fallback rows leave the render trace running.
            performanceTraceRepository.stopTrace(PerformanceTrace.RenderChartsInAlp)
        }

        abstract fun getScoreView(): TextView
        abstract fun getTitleView(): TextView
        abstract fun getErrorView(): TextView
        abstract fun getFromDateView(): TextView
        abstract fun getPercentView(): TextView
        abstract fun getDateView(): TextView
        abstract fun getArrowView(): TextView
        /**
         * Redirects only when a listener exists and the item has a redirection; the orientation's
         * displayValue is passed on to ChartUtils.
         */
        private fun handleRowClick(
            chartItem: ChartItem
        ) {
            if (listener != null && chartItem.chartMetadata.redirection != null) {
                ChartUtils.handleChartClick(chartItem, listener, documentRepository, orientation.displayValue)
            }
        }
        /**
         * The view is made visible first, so a recycled row hidden for an earlier item can show
         * again. "up" and "down" show up and down triangle characters; "steady" and any other
         * value hide the arrow.
         */
        private fun applyArrow(value: String) {
            getArrowView().visibility = View.VISIBLE
            when (value) {
                "up" -> getArrowView().text = "\u25b2"
                "down" -> getArrowView().text = "\u25bc"
                "steady" -> getArrowView().visibility = View.GONE
                else -> getArrowView().visibility = View.GONE
            }
        }
        /**
         * Sends the model name, report id and report type name (null when there is no type) as the
         * trace metadata bundle.
         */
        fun tracePerformance(latestScoreModel: LatestScoreModel) {
            val reportType = latestScoreModel.reportType
            performanceTraceRepository.logMetadataBundle(TraceBundleFactory.renderChartsInAlp(latestScoreModel.getName(), latestScoreModel.chartReportId,
                reportType?.name))
        }
    }

    /**
     * Template for single-score rows: bind chooses between the fallback and the full path, and
     * subclasses supply three text views plus the binding steps.
     */
    abstract class ScoreViewHolder(
        itemView: View,
        private val listener: ActionListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceLogger,
        private val orientation: Orientation
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val context: Context = itemView.context
        val resources: Resources = context.resources
        abstract fun bindScore(singleScoreReportModel: ScoreReportModel)
        abstract fun bindFallback(singleScoreReportModel: ScoreReportModel)

        fun bind(chartItem: ChartItem) {
            // Unlike the latest-score fallback, the error view here shows the item's own message
            // when present and the generic string otherwise; the click handler is cleared.
            if (chartItem.chartReportModel !is ScoreReportModel) {
                val singleScoreReportModel = ScoreReportModel()
                singleScoreReportModel.chartErrorMessage =
                    if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty()) {
                        chartItem.chartReportModel.chartErrorMessage
                    } else {
                        resources.getString(R.string.err_content_cannot_be_displayed)
                    }
                getErrorView().text = singleScoreReportModel.chartErrorMessage
                getTitleView().text = chartItem.chartMetadata.title
                getErrorView().visibility = View.VISIBLE
                getTitleView().visibility = View.VISIBLE
                getScoreView().visibility = View.GONE
                bindFallback(singleScoreReportModel)
                itemView.setOnClickListener(null)
                return
            }
            val reportModel = chartItem.chartReportModel
            // Logs trace metadata; this class never stops the render trace itself.
            performanceTraceRepository.logMetadataBundle(TraceBundleFactory
                .renderChartsInAlp(reportModel.chartTitle, reportModel.chartReportId, reportModel.reportType?.name))
            bindScore(reportModel)
            // The model chooses the score colour and is given single_score_default_text as its
            // default.
            getScoreView().setTextColor(reportModel.getScoreTextColor(ResourceColors.getColor(context, R.color.single_score_default_text)))
            val title = chartItem.chartMetadata.title
            getTitleView().text = if (title.isNullOrEmpty()) reportModel.chartTitle else title
            // isZeroError takes priority over isError, so a zero-result model shows "no matching
            // records" rather than its own message.
            val errorText = when {
                reportModel.isZeroError -> {
                    resources.getString(R.string.err_no_matching_records)
                }
                reportModel.isError() -> {
                    reportModel.chartErrorMessage
                }
                else -> {
                    ""
                }
            }
            getErrorView().text = errorText
            // A click handler is attached only when no error text is shown.
            if (TextUtils.isEmpty(errorText)) {
                itemView.setOnClickListener {
                    handleRowClick(chartItem, reportModel)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }

        abstract fun getScoreView(): TextView
        abstract fun getTitleView(): TextView
        abstract fun getErrorView(): TextView
        private fun handleRowClick(
            chartItem: ChartItem,
            singleScoreReportModel: ScoreReportModel
        ) {
            // isZeroError is checked here too, so a zero-result model never redirects, even if a
            // handler is attached.
            if (listener != null && chartItem.chartMetadata.redirection != null &&
                !singleScoreReportModel.isZeroError) {
                ChartUtils.handleChartClick(chartItem, listener, documentRepository, orientation.displayValue)
            }
        }
    }

    /**
     * Bar chart row. Base-class bind calls bindChart with a BarReportModel, and this holder keeps
     * the renderer matched to the accessibility mode through a LiveData observer.
     */
    class BarViewHolder(
        private val binding: RowChartBarBinding,
        listener: ActionListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        performanceTraceRepository: PerformanceTraceLogger,
        itemCount: Int
    ) :
        BaseTimeSeriesViewHolder(
            binding.root,
            listener,
            documentRepository,
            chartAccessibilityPreferenceManager,
            performanceTraceRepository,
            itemCount
        ) {
        /**
         * Legend list for stacked bars; it is filled from the chart's legend entries after
         * setLegendCategories has run.
         */
        private val legendAdapter = LegendAdapter(context, ChartType.Bar, chartAccessibilityPreferenceManager)
        /**
         * Formatters handed to BarPatternRenderer when the accessibility pattern mode is on.
         */
        private var labelFormatters = dashPatterns(context)
        /**
         * Kept so a rebind can unregister the previous item's observer; without that, a recycled
         * holder would keep observers that rebuild the chart from stale reports.
         */
        private var enabledObserver: Observer<Boolean>? = null
        /**
         * Attaches the legend adapter once per holder and turns off nested scrolling inside the
         * row.
         */
        init {
            binding.recyclerView?.adapter = legendAdapter
            binding.recyclerView?.isNestedScrollingEnabled = false
        }
        /**
         * Rebuilds every bar entry from the report with the line and border colours; the enabled
         * flag is passed to BarEntryBuilder so entries match the current accessibility mode.
         */
        fun buildData(barReport: BarReportModel, enabled: Boolean): BarData {
            val builder = BarEntryBuilder(
                barReport,
                getLineColor(),
                getBorderColor(),
                emptyList()
            )
            return BarData(builder.buildEntries(false, enabled))
        }

        /**
         * neutral_9 with an alpha of 100 out of 255, about 39% opacity; the same colour is used
         * for the y-axis grid below.
         */
        fun getBorderColor() =
            ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.neutral_9), 100)
        fun getLineColor() = ResourceColors.getColor(context, R.color.chart_line_color)

        /**
         * Has to run after chart.data is set, since the axis range is read from the data. The
         * range is padded by half a unit on each side, so for x values 0 to 4 the axis spans -0.5
         * to 4.5 and the end bars are not cut off. The label count equals the number of labels
         * kept, at most 15.
         */
        fun configureXAxis(report: TimeSeriesReportModel) {
            val chart = getChart() as BarChart
            val leftTransformer = chart.getTransformer(YAxis.AxisDependency.LEFT)

            val labels = report.getXLabels().take(ALP_LIST_MAX_LABELS)

            chart.xAxis.setGranularity(1f)
            chart.xAxis.setAxisMinimum((chart.data as BarData).getXMin() - 0.5f)
            chart.xAxis.setAxisMaximum((chart.data as BarData).getXMax() + 0.5f)
            chart.xAxis.setLabelCount(labels.size)

            // creating custom renderer for rendering x axis labels
            chart.setXAxisRenderer(
                newBarXAxisRendererByCount(
                    chart,
                    context,
                    chart.viewPortHandler,
                    leftTransformer,
                    chart.xAxis,
                    labels
                )
            )
        }

        /**
         * In accessibility mode an update is needed unless the renderer is already a
         * BarPatternRenderer. Otherwise this returns false only when the current renderer is an
         * instance of both BarRenderer and BarChartRenderer.
         */
        private fun needsRendererUpdate(isAccessibilityEnabled: Boolean): Boolean {
            return if (isAccessibilityEnabled) {
                chartRenderer !is BarPatternRenderer
            } else {
                !(chartRenderer is BarRenderer && chartRenderer is BarChartRenderer)
            }
        }

        /**
         * Typed as Any? so the type checks in needsRendererUpdate can test the chart's renderer
         * against each renderer class.
         */
        private val chartRenderer: Any?
            get() = binding.chart.renderer

        /**
         * Applies the appropriate renderer to the bar chart based on the accessibility mode.
         * In accessibility mode BarPatternRenderer draws patterned bars,
         * otherwise BarRenderer draws plain colored bars.
         *
         * @param isAccessibilityEnabled boolean flag indicating if accessibility mode is on.
         */
        private fun applyRenderer(isAccessibilityEnabled: Boolean) {
            val chart = binding.chart
            // A new renderer instance is created on every call; callers rebuild and set the chart
            // data after calling this.
            chart.renderer = if (isAccessibilityEnabled) {
                BarPatternRenderer(
                    context,
                    ChartPatternDrawables(context),
                    chart,
                    chart.animator,
                    chart.viewPortHandler,
                    labelFormatters
                )
            } else {
                BarRenderer(
                    context,
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            }
        }

        /**
         * The accessibility state is read once for the first render and then watched, so a later
         * toggle re-renders only when the renderer type no longer matches. Steps that read chart
         * data, such as setLeftAxisLabelCount and configureXAxis, come after chart.data is
         * assigned.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            /**
             * Binds the data to the bar chart UI.
             * Handles bar data formatting, axis formatting, renderer selection,
             * highlighting, and legend setup. Also binds click and accessibility listeners.
             *
             * @param timeSeriesReportModel The time series report model containing the chart's data.
             */
            val chart = binding.chart
            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)
            binding.chart.contentDescription = context.getString(R.string.row_bar_chart, timeSeriesReportModel.chartTitle)
            val barReport = timeSeriesReportModel as BarReportModel
            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE
            chart.setHighlighter(StackedBarHighlighter(chart))
            // A LiveData value that has never been set counts as accessibility off.
            val isAccessibilityEnabled = getEnabledLiveData().value ?: false
            enabledObserver?.let { getEnabledLiveData().removeObserver(it) }
            // LiveData may deliver its current value as soon as the observer is registered, so
            // this block can run before the renderer below is applied; the steps after
            // registration then set the renderer and data again.
            val observer = Observer<Boolean> { isEnabled ->
                if (needsRendererUpdate(isEnabled)) {
                    applyRenderer(isEnabled)
                    val data = buildData(barReport, isEnabled)
                    chart.data = data
                    if (!barReport.isRegularBar()) {
                        chart.setLegendCategories(timeSeriesReportModel.getCategories(), getLineColor())
                        legendAdapter.setLegends(chart.legend.entries.toList(), createClickListener())
                        setLayoutManagerLegend(legendAdapter)
                    }
                    chart.invalidate()
                }
            }
            enabledObserver = observer
            // The row's context must be a LifecycleOwner; the observer is removed automatically
            // when that owner is destroyed.
            getEnabledLiveData().observe(context as LifecycleOwner, observer)
            // Apply the appropriate renderer based on accessibility mode
            applyRenderer(isAccessibilityEnabled)
            val data = buildData(barReport, isAccessibilityEnabled)
            // Each bar takes 0.6 of an x unit, leaving 0.4 of a unit between neighbouring bars.
            data.setBarWidth(0.6f)

            // Set the formatted bar chart data to the view
            chart.data = data

            // Format Y-axis values using a custom formatter
            chart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return ChartUtils.formatHeaderValue(context, timeSeriesReportModel, value.toDouble(), CompactDurationFormatter())
                }
            }

            // Set Y-axis label color
            chart.axisLeft.textColor = ResourceColors.getColor(context, R.color.chart_label_color)

            // The dimension is in pixels while the axis text size is given in dp, so it is divided
            // by density; 24px at density 2.0 becomes 12.
            chart.axisLeft.setTextSize(context.resources.getDimension(R.dimen.point_text_size) / context.resources.displayMetrics.density)

            // Configure the Y-axis from the max Y value of the chart
            setLeftAxisLabelCount(chart.axisLeft, chart.yMax.roundToInt())

            // Disable drag-based highlighting and tap-based highlighting
            chart.isHighlightPerDragEnabled = false
            chart.isHighlightPerTapEnabled = false

            // Disable right Y-axis
            chart.axisRight.isEnabled = false

            // Disable chart legend
            chart.legend.isEnabled = false

            // Disable chart description text
            chart.description.isEnabled = false

            // Transparent legend text
            chart.legend.textColor = 0

            chart.xAxis.setDrawGridLines(false)

            chart.axisLeft.setDrawAxisLine(false)

            chart.xAxis.setDrawAxisLine(false)

            // Moves the y-axis labels 2dp horizontally from the axis.
            chart.axisLeft.setXOffset(ResourceColors.dpToPx(2))

            // Set X-axis label position to bottom
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

            // Dashed grid lines: 5dp drawn, 10dp gap, starting at phase 0.
            chart.axisLeft.enableGridDashedLine(ResourceColors.dpToPx(5), ResourceColors.dpToPx(10), 0f)

            chart.axisLeft.setGridLineWidth(context.resources.getDimension(R.dimen.line_width))

            chart.axisLeft.setGridColor(ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.neutral_9), 100))

            // Do not draw chart border lines (top, right, bottom, left)
            chart.setDrawBorders(false)

            // Hide legend
            chart.legend.isEnabled = false

            chart.xAxis.setDrawLabels(true)

            // Disable zoom and scale gestures
            chart.setScaleEnabled(false)

            // Bars always start at zero on the y axis.
            chart.axisLeft.setAxisMinimum(0f)

            // Fit bars
            chart.setFitBars(true)

            // Configure X-axis labels and spacing
            configureXAxis(timeSeriesReportModel)

            // At most 15 x units are visible at once, matching ALP_LIST_MAX_LABELS.
            chart.setVisibleXRangeMaximum(15f)

            // Non-regular bars get a legend list. updateHeight reads the legend list's visibility
            // as it stands before setLayoutManagerLegend below makes it visible.
            if (!barReport.isRegularBar()) {
                updateHeight()
                chart.setLegendCategories(timeSeriesReportModel.getCategories(), getLineColor())
                legendAdapter.setLegends(chart.legend.entries.toList(), createClickListener())
                setLayoutManagerLegend(legendAdapter)
            } else {
                // Hide the RecyclerView if it is a regular bar
                binding.recyclerView?.visibility = View.GONE
            }
            // The chart takes no touch input itself; taps on the container go through
            // createClickListener to the redirection handling.
            chart.setDragEnabled(false)
            chart.setOnTouchListener(null)
            chart.isClickable = false
            chart.isFocusable = false
            binding.container.setOnClickListener(createClickListener())
        }

        override fun getChart(): Chart<*> = binding.chart
        override fun getContainer(): View = binding.container
        override fun getErrorView(): TextView = binding.subtitleView
        override fun getTitleView(): TextView = binding.titleView
        override fun getRecyclerView(): RecyclerView? = binding.recyclerView
    }

    /**
     * Donut chart row. Base-class bind calls bindChart with a DountReportModel, and a LiveData
     * observer swaps the pie renderer when the accessibility mode changes.
     */
    class DountViewHolder(val binding: BaseDonutChartBinding, listener: ActionListener?, documentRepository: DocumentRepository, chartAccessibilityPreferenceManager: ChartAccessibilityPrefs, performanceTraceRepository: PerformanceTraceLogger, itemCount: Int) :
        BaseTimeSeriesViewHolder(
            binding.root,
            listener,
            documentRepository,
            chartAccessibilityPreferenceManager,
            performanceTraceRepository,
            itemCount
        ) {
        /**
         * Holds the most recent DonutChartData built by buildData; it is replaced on every call.
         */
        private var donoutChartData: DonutChartData? = null
        /**
         * Same role as in BarViewHolder: lets a rebind unregister the previous item's observer.
         */
        private var enabledObserver: Observer<Boolean>? = null
        private val legendAdapter = LegendAdapter(context, ChartType.Donut, chartAccessibilityPreferenceManager)
        init {
            binding.recyclerView.adapter = legendAdapter
            binding.recyclerView.isNestedScrollingEnabled = false
        }
        fun buildData(report: DountReportModel, enabled: Boolean): PieData {
            donoutChartData = DonutChartData(
                report,
                getLineColor(),
                getBorderColor(),
                emptyList(),
                ResourceColors.getColor(context, R.color.dount_more),
                true
            )
            // Only the first data set is configured and wrapped in PieData, so the builder must
            // return at least one data set or first() throws.
            val buildChartData = donoutChartData!!.buildChartData(enabled) as List<IPieDataSet>
            val data = buildChartData.first() as PieDataSet
            data.setDrawValues(false)
            data.setSliceSpace(0f)
            // Slices are drawn without gaps and a highlighted slice moves outward by 5; automatic
            // disabling of slice spacing is turned on.
            data.setSelectionShift(5f)
            data.setAutomaticallyDisableSliceSpacing(true)

            return PieData(buildChartData.first())
        }

        fun getBorderColor() =
            ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.neutral_9), 100)
        fun getLineColor() = ResourceColors.getColor(context, R.color.chart_line_color)

        /**
         * Builds a new Flexbox layout manager for the legend on every call and limits it to at
         * most two flex lines.
         */
        fun configureLayoutManager() {
            val flexboxLayoutManager =
                object : FlexboxLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        // With wrapping on, vertical scrolling is reported only when the parent
                        // allows it and the list is wider than the legend's parent; when the
                        // parent reports no scrolling this still returns true.
                        return if (flexWrap == FlexWrap.NOWRAP) {
                            super.canScrollVertically()
                        } else {
                            // Only a wrapping list wider than the legend's parent stops scrolling
                            if (super.canScrollVertically() && width <= (binding.recyclerView.parent as View).width) {
                                false
                            } else {
                                true
                            }
                        }
                    }
                }

            flexboxLayoutManager.setJustifyContent(2)
            flexboxLayoutManager.setAlignItems(2)
            flexboxLayoutManager.setMaxLine(2)
            binding.recyclerView.layoutManager = flexboxLayoutManager
        }

        /**
         * In accessibility mode an update is needed unless the renderer is already the pattern pie
         * renderer; otherwise none is needed while a DonutChartRenderer or BarChartRenderer is
         * installed.
         */
        private fun needsRendererUpdate(isAccessibilityEnabled: Boolean): Boolean {
            return if (isAccessibilityEnabled) {
                chartRenderer !is PatternPieChartRenderer
            } else {
                if (chartRenderer is DonutChartRenderer || chartRenderer is BarChartRenderer) {
                    false
                } else {
                    true
                }
            }
        }

        private val chartRenderer: Any?
            get() = binding.dountChart.renderer

        /**
         * Applies the appropriate renderer to the donut chart based on the accessibility mode.
         * In accessibility mode PatternPieChartRenderer draws patterned pie slices,
         * otherwise DonutChartRenderer draws plain colored slices.
         *
         * @param isAccessibilityEnabled boolean flag indicating if accessibility mode is on.
         */
        private fun applyRenderer(isAccessibilityEnabled: Boolean) {
            val chart = binding.dountChart
            chart.renderer = if (isAccessibilityEnabled) {
                PatternPieChartRenderer(
                    context,
                    ChartPatternDrawables(context),
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            } else {
                DonutChartRenderer(
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            }
        }

        /**
         * Called from showError, so error rows hide the donut title that bindChart makes visible.
         */
        override fun onAfterBind() {
            binding.dountChartTitle.visibility = View.GONE
        }

        /**
         * Runs only when the installed renderer does not match the mode. Unlike bindChart, the
         * data is set before the new renderer is applied, then the legend entries, the legend list
         * and its layout manager are rebuilt.
         */
        private fun handleEnabledChange(chart: PieChart, dountReeport: DountReportModel, isUnitDuration: Boolean, isEnabled: Boolean) {
            if (needsRendererUpdate(isEnabled)) {
                val data = buildData(dountReeport, isEnabled)
                chart.data = data
                applyRenderer(isEnabled)
                chart.setPieLegendEntriesByPie(dountReeport.formattersConfig?.unitFormat, !isUnitDuration)
                legendAdapter.setLegends(chart.legend.entries.toList(), createClickListener())
                chart.setEntryLabelColor(Color.TRANSPARENT)
                configureLayoutManager()
                chart.invalidate()
            }
        }

        /**
         * Reads the accessibility state for the first render, registers a fresh observer, applies
         * the renderer and data, styles the donut and fills the legend list. The card, not the
         * chart, receives clicks.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            /**
             * Binds the data to the donut chart UI. Integrates report data with visual styling,
             * sets percentage value rendering, color configuration, accessibility support,
             * and adapts to data or renderer changes.
             *
             * @param timeSeriesReportModel The model representing time series or donut chart data.
             */
            binding.dountChartCard.contentDescription = timeSeriesReportModel.chartTitle
            binding.dountChartTitle.visibility = View.VISIBLE
            val chart = binding.dountChart
            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)
            val dounutChart = timeSeriesReportModel as DountReportModel
            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE
            // A missing formatter config counts as non-duration units; the inverted flag is what
            // setPieLegendEntriesByPie receives.
            val isUnitDuration = dounutChart.formattersConfig?.yAxisDuration ?: false
            val isAccessibilityEnabled = getEnabledLiveData().value ?: false
            binding.dountChart.contentDescription =
                context.getString(R.string.row_dount_chart, timeSeriesReportModel.chartTitle)
            enabledObserver?.let { getEnabledLiveData().removeObserver(it) }
            val observer = Observer<Boolean> { isEnabled ->
                handleEnabledChange(chart, dounutChart, isUnitDuration, isEnabled)
            }
            enabledObserver = observer
            getEnabledLiveData().observe(context as LifecycleOwner, observer)
            // Apply initial renderer and data
            applyRenderer(isAccessibilityEnabled)
            val data = buildData(dounutChart, isAccessibilityEnabled)
            chart.data = data

            // Slice values are shown as percentages of the total, not as raw values.
            chart.setUsePercentValues(true)
            chart.description.isEnabled = false
            chart.dragDecelerationFrictionCoef = 0.95f

            chart.centerText = ""
            chart.setCenterTextSize(context.resources.getDimension(R.dimen.hole_text_size))
            chart.setCenterTextColor(ResourceColors.getColor(context, R.color.hole_text_color))

            chart.isDrawHoleEnabled = true
            chart.setHoleColor(Color.WHITE)
            // The hole covers 58% of the radius and the translucent ring extends to 61%, leaving a
            // 3-point band between them.
            chart.holeRadius = 58f
            chart.transparentCircleRadius = 61f

            chart.setDrawCenterText(true)

            chart.isRotationEnabled = false
            chart.isHighlightPerTapEnabled = false

            // The later assignment of -90 is the one that stays, which starts the first slice at
            // the top of the donut instead of the right side.
            chart.rotationAngle = 0f
            chart.isRotationEnabled = false

            chart.legend.isEnabled = false

            chart.rotationAngle = -90f

            chart.setEntryLabelColor(Color.TRANSPARENT)
            chart.setEntryLabelTextSize(14f)
            chart.setOnTouchListener(null)
            // Set to true here, then to false further down before the card listener is attached;
            // the later value is the one that stays.
            chart.isClickable = true

            chart.setPieLegendEntriesByPie(dounutChart.formattersConfig?.unitFormat, !isUnitDuration)
            legendAdapter.setLegends(chart.legend.entries.toList(), createClickListener())
            configureLayoutManager()
            chart.isClickable = false
            chart.isFocusable = false
            binding.dountChartCard.setOnClickListener(createClickListener())
        }
        override fun getErrorView(): TextView = binding.errorMessageView
        override fun getChart(): Chart<*> = binding.dountChart
        override fun getRecyclerView(): RecyclerView? = binding.recyclerView
        override fun getContainer(): View = binding.rootLayout
        override fun getTitleView(): TextView = binding.dountChartTitle
        /**
         * Returning null makes the base bind skip colouring x-axis labels, since a pie chart has
         * no x axis.
         */
        override fun getXAxisModel(): XAxis? = null
    }

    /**
     * Line chart row. LineChartStyler applies data and style, and accessibility changes are
     * tracked through the styler's isCompactMode flag rather than the renderer type.
     */
    class LineViewHolder(val binding: ChartSectionLayoutBinding, listener: ActionListener?, documentRepository: DocumentRepository, chartAccessibilityPreferenceManager: ChartAccessibilityPrefs, performanceTraceRepository: PerformanceTraceLogger, itemCount: Int) :
        BaseTimeSeriesViewHolder(
            binding.root,
            listener,
            documentRepository,
            chartAccessibilityPreferenceManager,
            performanceTraceRepository,
            itemCount
        ) {
        /**
         * Legend list for multi-line reports, filled from the chart's legend entries after
         * setLineLegendCategories.
         */
        private val legendAdapter = LegendAdapter(context, ChartType.Line, chartAccessibilityPreferenceManager)
        private val lineWidth = context.resources.getDimension(R.dimen.line_width)

        init {
            binding.chartSectionRecyclerView?.adapter = legendAdapter
            binding.chartSectionRecyclerView?.isNestedScrollingEnabled = false
        }

        /**
         * Delegates styling and data to the styler, passing the line width, the semi-transparent
         * neutral grid colour, black, the model's default series colour for the mode, and three
         * flags.
         */
        private fun applyData(builder: LineChartStyler, model: TimeSeriesReportModel, enabled: Boolean) {
            val chart = binding.chart
            builder.applyChartStyle(
                chart,
                lineWidth,
                ColorUtils.setAlphaComponent(
                    ResourceColors.getColor(context, R.color.neutral_9), 100),
                Color.BLACK,
                model.seriesDefaultColor(context, enabled),
                false,
                enabled,
                true
            )
        }

        /**
         * Read from resources each time it is accessed rather than cached.
         */
        private val lineColor: Int
            get() = ResourceColors.getColor(context, R.color.chart_line_color)

        /**
         * Installs a left-axis renderer with an empty title and a time-based x-axis renderer,
         * removes extra offsets, and formats x values with the model's x labels.
         */
        private fun configureAxes(chart: LineChart, model: TimeSeriesReportModel) {
            val leftTransformer = chart.getTransformer(YAxis.AxisDependency.LEFT)

            chart.setRendererLeftYAxis(
                newLeftAxisTitleRenderer(context, "", chart.viewPortHandler, leftTransformer, chart.axisLeft)
            )

            chart.setExtraOffsets(0f, 0f, 0f, 0f)

            chart.setXAxisRenderer(
                newTimeXAxisRenderer(
                    context,
                    chart.viewPortHandler,
                    leftTransformer,
                    chart.xAxis
                )
            )

            chart.xAxis.valueFormatter = LabelAdapter(model.getXLabels())
        }

        /**
         * isCompactMode on the styler records the mode last applied, so a repeated value from the
         * LiveData does nothing. viewHolderModel is the holder itself, passed in by bindChart.
         */
        private fun handleEnabledChange(
            chartStyler: LineChartStyler,
            viewHolderModel: LineViewHolder,
            timeSeriesReportModel: TimeSeriesReportModel,
            chart: LineChart,
            isEnabled: Boolean
        ) {
            // Only a real change of mode restyles the chart and, for multi-line reports, rebuilds
            // the legend entries and the legend list.
            if (chartStyler.isCompactMode != isEnabled) {
                chartStyler.isCompactMode = isEnabled
                viewHolderModel.applyData(chartStyler, timeSeriesReportModel, isEnabled)
                if (timeSeriesReportModel.isMultiLine()) {
                    chart.setLineLegendCategories(timeSeriesReportModel.getCategories(), viewHolderModel.lineColor)
                    legendAdapter.setLegends(chart.legend.entries.toList(), viewHolderModel.createClickListener())
                    viewHolderModel.setLayoutManagerLegend(legendAdapter)
                }
                viewHolderModel.binding.chart.invalidate()
            }
        }

        /**
         * Styles the line chart, wires axis renderers and formatters, sets the y minimum, fits x
         * to the first data set, and picks legend or single-line height. A new styler is created
         * for each bind, starting from the current accessibility value.
         */
        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            /**
             * Binds the data to the line chart UI. This includes setting the data,
             * styling axes, applying custom renderers, handling highlights, accessibility
             * enhancements, and configuring legends. It responds to accessibility state changes.
             *
             * @param timeSeriesReportModel The time series report model containing line chart data.
             */
            val chart = binding.chart
            chart.legend.resetCustom()
            chart.legend.setWordWrapEnabled(true)
            getErrorView().visibility = View.GONE
            chart.visibility = View.VISIBLE
            val isAccessibilityEnabled = getEnabledLiveData().value
            val styler = LineChartStyler(
                timeSeriesReportModel,
                context,
                isAccessibilityEnabled ?: false
            )
            binding.chart.contentDescription =
                context.getString(R.string.row_line_chart, timeSeriesReportModel.chartTitle)
            // Each bind registers a lambda observer tied to the row's LifecycleOwner context; it
            // reacts through handleEnabledChange only when the mode differs from the styler's.
            getEnabledLiveData().observe(context as LifecycleOwner) { isEnabled ->
                handleEnabledChange(styler, this, timeSeriesReportModel, chart, isEnabled)
            }

            applyData(styler, timeSeriesReportModel, isAccessibilityEnabled ?: false)
            chart.axisLeft.setXOffset(ResourceColors.dpToPx(0))
            setLeftAxisLabelCount(chart.axisLeft, chart.yMax.roundToInt())
            chart.isHighlightPerDragEnabled = false
            chart.isHighlightPerTapEnabled = false
            chart.axisRight.isEnabled = false
            chart.legend.isEnabled = false
            chart.xAxis.setDrawLabels(true)
            configureAxes(chart, timeSeriesReportModel)
            chart.axisLeft.textColor = ResourceColors.getColor(context, R.color.chart_label_color)
            // This later offset of -5dp replaces the 0dp set above and is the one used for
            // drawing.
            chart.axisLeft.setXOffset(ResourceColors.dpToPx(-5))
            chart.axisLeft.setGridLineWidth(context.resources.getDimension(R.dimen.line_width))
            chart.axisLeft.setGridColor(ColorUtils.setAlphaComponent(ResourceColors.getColor(context, R.color.neutral_9), 100))
            val leftYAxis = binding.chart.getTransformer(YAxis.AxisDependency.LEFT)
            newLeftAxisTitleRenderer(context, "", binding.chart.viewPortHandler, leftYAxis, binding.chart.axisLeft)
            chart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return ChartUtils.formatHeaderValue(context, timeSeriesReportModel, value.toDouble(), CompactDurationFormatter())
                }
            }
            // Without negative values the y axis is pinned to zero; with negatives the library
            // picks the minimum.
            if (!timeSeriesReportModel.isNegativeValueExists()) {
                chart.axisLeft.setAxisMinimum(0f)
            }
            // Assumes at least one line data set exists; first() throws on an empty chart.
            val dataSetHolder = chart.getLineDataSets().first() as LineDataSet
            // Markers and an initial highlight on the first point are set only if touch is on and
            // a touch listener is already present; the listener is cleared at the end of this
            // method.
            if (chart.isTouchEnabled && chart.getOnTouchListener() != null) {
                chart.setDrawMarkers(true)
                val values = dataSetHolder.values
                chart.highlightValue(values.first().getX(), 0)
            }

            binding.chart.configureXAxisForDataSet(dataSetHolder)

            if (timeSeriesReportModel.isMultiLine()) {
                updateHeight()
                chart.setLineLegendCategories(timeSeriesReportModel.getCategories(), lineColor)
                legendAdapter.setLegends(chart.legend.entries.toList(), createClickListener())
                setLayoutManagerLegend(legendAdapter)
            } else {
                // Single-line charts grow to the accessibility height when the system font scale
                // is at least TextScale.Large, and the legend list is hidden.
                if (context.applicationContext.resources.configuration.fontScale >= TextScale.Large.value) {
                    getChart().layoutParams.height =
                        context.resources.getDimension(R.dimen.time_series_height_line_accessibility).toInt()
                }
                binding.chartSectionRecyclerView?.visibility = View.GONE
            }
            chart.setScaleEnabled(false)
            chart.isClickable = false
            chart.isFocusable = false
            chart.setOnTouchListener(null)
            binding.card.setOnClickListener(createClickListener())
        }

        override fun getChart(): Chart<*> = binding.chart
        override fun getContainer(): View = binding.chartContainer
        override fun getErrorView(): TextView = binding.titleText
        override fun getTitleView(): TextView = binding.headerText
        override fun getRecyclerView(): RecyclerView? = binding.chartSectionRecyclerView

    }

    /**
     * Shared flow for chart rows: bind sets width and the current item, handles missing or empty
     * data through showError, otherwise traces, calls the subclass's bindChart, sets titles and
     * label colour, and stops the render trace.
     */
    abstract class BaseTimeSeriesViewHolder(
        itemView: View,
        val listener: ActionListener?,
        private val documentRepository: DocumentRepository,
        private val chartAccessibilityPreferenceManager: ChartAccessibilityPrefs,
        private val performanceTraceRepository: PerformanceTraceLogger,
        private val itemCount: Int
    ) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        private val resources: Resources = context.resources
        private val errorColor = ResourceColors.getColor(context, R.color.text_error)
        private val errorMessageSize = resources.getInteger(R.integer.error_message_size)
        /**
         * True only when the adapter had exactly one item when this holder was created;
         * adjustWidth then keeps the row at full width.
         */
        private val isTablet: Boolean
            get() {
                return itemCount == 1
            }
        private val dividerWidth = context.resources.getDimension(R.dimen.line_width)
        /**
         * Set at the start of bind; createClickListener reads it when clicked, so a click before
         * the first bind would throw.
         */
        private lateinit var chartItem: ChartItem

        /**
         * Every chart holder observes this one LiveData from the accessibility preferences.
         */
        fun getEnabledLiveData(): MutableLiveData<Boolean> = chartAccessibilityPreferenceManager.accessibilityLiveData

        /**
         * Reads chartItem at click time, so the listener follows the item last bound to this
         * holder; it redirects only when a listener and a redirection exist.
         */
        fun createClickListener(): View.OnClickListener = View.OnClickListener {
            if (listener != null && chartItem.chartMetadata.redirection != null) {
                ChartUtils.handleChartClick(chartItem, listener, documentRepository)
            }
        }

        /**
         * Width is adjusted before any other step, so error rows get the same grid width as
         * charts.
         */
        fun bind(chartItem: ChartItem) {
            adjustWidth(getContainer().layoutParams)
            this.chartItem = chartItem
            // The error text is written into the item's model itself, so the shared ChartItem
            // keeps the message after this bind.
            if (chartItem.chartReportModel !is TimeSeriesReportModel) {
                chartItem.chartReportModel.chartErrorMessage =
                    if (chartItem.chartReportModel.chartErrorMessage.isNotEmpty()) {
                        chartItem.chartReportModel.chartErrorMessage
                    } else {
                        resources.getString(R.string.err_content_cannot_be_displayed)
                    }
                showError(chartItem)
                return
            }
            val timeSeries = chartItem.chartReportModel
            val chartGroup: ViewGroup = getChart()
            // An empty series replaces any existing message with the no-events text, which then
            // sends the row down the error path.
            if (timeSeries.isEmpty()) {
                timeSeries.chartErrorMessage = resources.getString(R.string.no_events)
            }
            val errorMessage = timeSeries.chartErrorMessage
            if (errorMessage.isNotEmpty()) {
                getErrorView().text = errorMessage
                getErrorView().setTextColor(errorColor)
                getErrorView().textSize = errorMessageSize.toFloat()
                getErrorView().visibility = View.VISIBLE
                getTitleView().text = timeSeries.getYtitle()
                showError(chartItem)
                chartGroup.visibility = View.GONE
                return
            } else {
                getErrorView().visibility = View.GONE
            }
            chartGroup.visibility = View.VISIBLE
            // Metadata is logged before bindChart and the trace is stopped after the titles are
            // set, so the trace covers the whole chart bind.
            tracePerformance(timeSeries)
            bindChart(timeSeries)

            // The metadata title wins; a null or empty one falls back to the model's chart title.
            if (timeSeries.toShowChartTitle()) {
                val title = chartItem.chartMetadata.title
                getTitleView().text = if (title.isNullOrEmpty()) timeSeries.getCharTitle() else title
            }

            // The error view still gets the model's message, which is empty on this path.
            getErrorView().text = timeSeries.chartErrorMessage
            getXAxisModel()?.textColor = ResourceColors.getColor(context, R.color.chart_label_color)
            performanceTraceRepository.stopTrace(PerformanceTrace.RenderChartsInAlp)
        }

        abstract fun getContainer(): View

        abstract fun getTitleView(): TextView

        abstract fun getErrorView(): TextView

        abstract fun getChart(): Chart<*>

        abstract fun getRecyclerView(): RecyclerView?

        open fun getXAxisModel(): XAxis? = getChart().xAxis

        open fun onAfterBind() {
            // Do nothing
        }

        /**
         * Shows the model's error message in error styling, uses the item title, lets subclasses
         * adjust their views through onAfterBind, and hides the chart.
         */
        fun showError(chartItem: ChartItem) = with(chartItem.chartReportModel) {
            getErrorView().text = chartErrorMessage
            getErrorView().setTextColor(errorColor)
            getErrorView().textSize = errorMessageSize.toFloat()
            getErrorView().visibility = View.VISIBLE
            getTitleView().text = chartItem.title
            onAfterBind()
            getChart().visibility = View.GONE
        }

        abstract fun bindChart(timeSeriesReportModel: TimeSeriesReportModel)

        /**
         * Picks the taller height when the legend list exists and is visible, otherwise the plain
         * time-series height.
         */
        open fun updateHeight() {
            val recyclerView = getRecyclerView()
            if (recyclerView != null &&
                recyclerView.visibility == View.VISIBLE
            ) {
                getChart().layoutParams.height =
                    context.resources.getDimension(R.dimen.time_series_height_with_legends)
                        .toInt()
            } else {
                getChart().layoutParams.height =
                    context.resources.getDimension(R.dimen.time_series_height)
                        .toInt()
            }
        }

        /**
         * Same half-width rule as UnknownTypeViewHolder.adjustWidth, except a single-item adapter
         * keeps full width through isTablet. With the tablet-or-landscape flag on, a 1080px screen
         * and 64px for 32dp, the width is 540 - 64 = 476px.
         */
        fun adjustWidth(layoutParams: ViewGroup.LayoutParams) {
            if (layoutParams is GridLayoutManager.LayoutParams) {
                if (context.resources.getBoolean(R.bool.isTabletOrLandscape) && !isTablet) {
                    val metrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .defaultDisplay.getMetrics(metrics)
                    layoutParams.width = metrics.widthPixels / 2 - DisplayUtils.dpToPx(
                        context.resources, 32
                    )
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
        /**
         * Shows the legend list as a horizontal row with a new LinearLayoutManager and item
         * animator, and attaches a VisibleItemDecoration tied to that layout manager.
         */
        protected fun setLayoutManagerLegend(legendAdapter: LegendAdapter) {
            val mLayoutManager = object : LinearLayoutManager(context) {}
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            getRecyclerView()?.apply {
                visibility = View.VISIBLE
                this.layoutManager = mLayoutManager
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    VisibleItemDecoration(
                        legendAdapter, mLayoutManager
                    )
                )
            }
        }
        /**
         * Sends the chart title, report id and report type name as the trace metadata bundle.
         */
        fun tracePerformance(timeSeries: TimeSeriesReportModel) {
            val reportType = timeSeries.reportType
            performanceTraceRepository.logMetadataBundle(TraceBundleFactory.renderChartsInAlp(timeSeries.getCharTitle(), timeSeries.chartReportId,
                reportType?.name))
        }
    }

    /**
     * Trims the legend so entries after the last fully visible one are dropped.
     */
    class VisibleItemDecoration(
        adapter: LegendAdapter,
        private val linearLayoutManager: LinearLayoutManager
    ) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Position right after the last completely visible legend
            val visibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1
            if (visibleItem != -1 && visibleItem > 0 && parent.getChildAt(visibleItem) != null) {
                (parent.adapter as? LegendAdapter)?.removeLegendsFrom(visibleItem)
            }
        }
    }
}
