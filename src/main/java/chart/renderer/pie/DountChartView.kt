package chart.renderer.pie

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.chart.filter.BaseFilterChip
import app.chart.filter.LineFilterChip
import app.chart.filter.PatternFilterChip
import app.chart2.BaseChartView
import app.chart2.ChartPatternDrawables
import app.chart2.ChartRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.ChartUtils
import app.chart2.findLastCategoryForDataSet
import app.chart2.getPieDataSet
import app.databinding.ChartHeaderBinding
import app.databinding.ChartsBinding
import app.support.getColorCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import kotlin.math.abs

/**
 * Drives a donut PieChart and its header from a DountReportModel. It builds the pie data, chooses
 * a pattern or colour renderer, adds one filter chip per report category, and shows the selected
 * slice's share of the total as centre text. The stored highlight is matched back to a slice after
 * each rebuild.
 */
class DountChartView(
    binding: ChartsBinding,
    private val accessible: Boolean,
    chartListener: ChartRenderer,
    scrollToPosition: Float?,
    initialHighlightX: Float?,
    initialHighlight: ChartSelectedPoint?,
    val filterCategories: List<ChartCategory>?,
) : BaseChartView(
    binding = binding,
    chartListener = chartListener,
    initialScale = scrollToPosition,
    scale = initialHighlightX,
    highlight = initialHighlight,
) {

    /**
     * The header binding supplies the title, value, subtitle, description, divider and navigation
     * arrow used by the overrides below.
     */
    private val headerBinding: ChartHeaderBinding = binding.pieSummary

    private val rootHeaderView : View = headerBinding.root

     override val titleView : TextView = headerBinding.title

     override val valueView : TextView = headerBinding.value

    private val subtitleView: TextView? = headerBinding.subtitle

    private val yPercentView: TextView =  headerBinding.description1

    /**
     * Pairs each header text view with its label string resource, and is exposed through
     * headerDescriptions.
     */
    private val details : Map<TextView, Int> = mapOf(
        valueView to R.string.y_axis_value,
        yPercentView to R.string.header_percentage
    )

    /**
     * Passed to DonutChartData as colorFallback.
     */
    private val moreColor = context.getColorCompat(R.color.dount_more)

    /**
     * Reads whatever data set the chart currently holds, so chart.data must already be set. The
     * cast throws if that set is not a CategoryPieDataSet.
     */
    private val dountData: CategoryPieDataSet
        get() = chart.data.dataSet as CategoryPieDataSet

    override val chart: PieChart = binding.pieChart

    /**
     * Holds the DonutChartData from the latest createChartData call. setCenterPercent reads its
     * totalAmount, and while it is null the centre text shows the raw value.
     */
    private var pieData: DonutChartData? = null

   /**
    * Wraps the report in DonutChartData, together with the current filter states and fallback
    * colour, and keeps only the first data set that buildChartData returns. Values are not drawn
    * on slices, there is no gap between slices, and a highlighted slice is pushed 5 units outward.
    */
   private fun createChartData(report: DountReportModel): PieData {
        val data = DonutChartData(
            report = report,
            dataSeriesIndex = lineColor,
            maxCategories = neutralOverlayColor,
            categoriesState = filterCategories ?: emptyList(),
            colorFallback = moreColor
        )
        // Stored before the data set is built, so later centre-percent calculations use the totals
        // of the data now shown.
        pieData = data
        val rawData = data.buildChartData(accessible)
        // The cast fails if the first built data set is not a PieDataSet.
        val dataSet = rawData.first() as PieDataSet
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 5f
        dataSet.isAutomaticallyDisableSliceSpacing = true

        return PieData(rawData.first() as IPieDataSet)
    }

    /**
     * Rebuilds the whole data set from the report, so the checked states held in filterCategories
     * take effect. invalidate then forces a redraw.
     */
    private fun updateChart(report: DountReportModel, category: ChartCategory) {
        chart.data = createChartData(
            report
        )
        chart.invalidate()
    }

    /**
     * Drops the stored selection and tells the listener that nothing is highlighted.
     */
    private fun clearSelection() {
        highlight = null
        chartListener.highlight(null, null)
    }

    /**
     * Returns the entry's payload only when it is a DataSeriesEntry, and null otherwise.
     */
    override fun toDataSeriesEntry(e: com.github.mikephil.charting.data.Entry?, h: Highlight?): DataSeriesEntry? {
        return if (e != null && e.data != null && e.data is DataSeriesEntry) {
            e.data as DataSeriesEntry
        } else null
    }

    /**
     * The report is shown before the chart is populated from it.
     */
    fun bind(report: DountReportModel, isFirstLoad: Boolean) {
        showReport(report, isFirstLoad)
            populateChart(report, isFirstLoad)
    }

    /**
     * Empties the centre text, shows the placeholder, hides markers and removes the drawn
     * highlight. Only when notify is true is the stored highlight cleared and the listener told.
     * The default keeps it, so selectMatchingEntry can restore it later.
     */
    fun clearChart(notify : Boolean = false) {
        chart.centerText = ""
        showPlaceholder()
        chart.setDrawMarkers(false)
        chart.highlightValues(null)
        if (notify) {
            clearSelection()
        }
    }

    /**
     * Blocks touches for the 1500 ms Y animation, then re-enables them after the same delay.
     * Handler() binds to the calling thread's looper, so this must run on a thread that has one.
     */
    override fun refreshDetails() {
        chart.isTouchEnabled = false
        chart.animateY(1500, Easing.Linear)
        Handler().postDelayed({ chart.isTouchEnabled = true }, 1500)
    }

    /**
     * Tablets take their chips from the table view's chip group, which is null when that view is
     * absent.
     */
    override fun getFilterGroup(): ChipGroup? {
        return  if(KeyboardAndScreenUtils.isTablet(context)){
            binding.tableView?.dountFiltersChipGroup
        } else super.getFilterGroup()
    }

    /**
     * Each chip starts checked as the last filter category with the same dataSetIndex, or checked
     * when there is none.
     */
    fun addFilterChips(report: DountReportModel) {
        val reportCategories = report.getCategories()
        clearFilters()
        if (reportCategories.isEmpty()) return
        reportCategories.forEachIndexed { index, category ->
            if (index >= reportCategories.size) return
            val isChecked =
                filterCategories?.findLastCategoryForDataSet(category.dataSetIndex)?.checked ?: true
            val categoryItem = reportCategories[index]
            val filterChip = createFilterChip(
                index,
                HexColorUtils.parseColorOrDefault(category.color, lineColor), category.title, isChecked
            )


            filterChip.setOnClickListener {
                // The filter state is looked up by the chip's position in the report categories,
                // so filterCategories has to follow the same order. When filterCategories is null,
                // a click always checks the chip.
                val checked = !(filterCategories != null && filterCategories[index].checked)
                if (!checked) {
                    // At least one category has to stay checked
                    if( filterCategories?.filter { it.checked }?.size == 1){
                        return@setOnClickListener
                    }
                }
                // The listener hears about the change before the chart is rebuilt from the report.
                chartListener.setCategory(categoryItem, checked)
                filterChip.setIsChecked(checked)
                updateChart(report, category)
                // notify is true only when unchecking the category whose slice is highlighted,
                // which drops that selection. Otherwise the highlight survives and is re-applied
                // on the next line.
                clearChart(matchesCategory(category.title, checked))
                if (highlight != null) selectMatchingEntry(report)
            }

            addFilter(filterChip)
        }

    }

    /**
     * Accessible chips use a fixed accessible colour and the pattern index of the title in the
     * current data set. The others use the category's own colour.
     */
    private fun createFilterChip(
        index: Int,
        color: Int,
        title: String,
        checked: Boolean
    ): BaseFilterChip {
        return if (accessible) {
            PatternFilterChip(
                context, context.getColorCompat(R.color.accessible_line_color), dountData.getPatternIndex(
                    title
                ), title, checked
            )
        } else {
            LineFilterChip(context, color, title, checked, R.attr.BarFilterChipChoiceStyle)
        }
    }

    /**
     * Selections whose entry lacks a DataSeriesEntry payload are ignored. A valid selection hides
     * the placeholder, shows the value, tells a pattern renderer which slice to mark, and then
     * updates header and centre text. Tapping empty space clears everything with notify.
     */
    fun setupSelectionListener (report : DountReportModel) {
        chart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: com.github.mikephil.charting.data.Entry?, h: Highlight?) {
                if (e == null || e.data !is DataSeriesEntry) return
                placeholderText?.visibility = View.GONE
                valueView.visibility = View.VISIBLE
                if (chart.renderer is PieChartRenderer) {
                    val renderer = chart.renderer as PieChartRenderer
                    renderer.setHighlightEntry(e as PieEntry)
                }
                this@DountChartView.onEntrySelected(e as PieEntry, h, report)
            }

            override fun onNothingSelected() {
                clearChart(true)
            }
        })
    }

    override val headerDescriptions: Map<TextView, Int> get() {
        return details
    }

    /**
     * Must run after chart.data is set, because both renderers are built from the chart's animator
     * and viewport handler.
     */
    fun setupRenderer() {
        chart.renderer = if (accessible) {
            PieChartRenderer(
                context,
                ChartPatternDrawables(context),
                chart,
                chart.animator,
                chart.viewPortHandler
            )
        } else {
            DonutChartRenderer(
                chart = chart,
                animator = chart.animator,
                viewPortHandler = chart.viewPortHandler
            )
        }
    }

    override val placeholderText: TextView? get() {
       return subtitleView
    }

    /**
     * Stores the selection, then passes it to the base class's onValueSelected.
     */
    fun selectEntry(entry: PieEntry, highlight: Highlight?) {
        this.highlight = ChartSelectedPoint(entry, highlight)
        onValueSelected(entry, highlight)
    }

    override val yValueView: TextView get() {
        return yPercentView
    }

    override val detailsDivider: View? get() {
        return headerBinding.divider
    }

    /**
     * Entries are recreated on every rebuild, so the stored selection is found again by comparing
     * slice labels with the stored payload's xDisplayValue. If no label matches, nothing is
     * selected. If a match is found, the slice is highlighted by its xValue and dataSetIndex and
     * the header is refreshed.
     */
    fun selectMatchingEntry(report: DountReportModel) {
        var selectedEntry: PieEntry? = null
        if (highlight != null) {
            highlight?.let { initHighlight ->
                initHighlight.entry?.let { entry ->
                    initHighlight.highlight?.let {
                        val dataSet = chart.getPieDataSet()
                        dataSet?.entries?.find {
                            it.label == (entry.data as DataSeriesEntry).xDisplayValue
                        }?.let { id ->
                            selectedEntry = id
                        }
                        selectedEntry?.let { se ->
                            selectEntry(se, it)
                            val chartEntry = se.data as DataSeriesEntry
                            chart.highlightValue(chartEntry.xValue.toFloat(), chartEntry.dataSetIndex)
                            showSelectedEntry(report, chartEntry)
                         }
                    }
                }
            }
        }
    }

    override val chartOverlay: View get() {
        return rootHeaderView
    }

    /**
     * Header text comes first, then the centre percentage, then the stored selection, and finally
     * markers are turned on so the tooltip can draw.
     */
    fun onEntrySelected(e: com.github.mikephil.charting.data.PieEntry, h: Highlight?, report: DountReportModel) {
        val entry = e.data as DataSeriesEntry
        showSelectedEntry(report, entry)
        setCenterPercent(entry.yValue)
        selectEntry(e, h)
        chart.setDrawMarkers(true)
    }

    /**
     * Computed once, on the first draw after population, and reused after that.
     */
    private var centerTextSize : Float? = null

    /**
     * Phones use the maximum size as is. On tablets the size drops 1 px at a time until the sample
     * text plus margin fits inside the hole radius (radius × holeRadius / 100), with 1 px as the
     * floor. For example, a radius of 200 px with holeRadius 58 gives 116 px, so a 120 px wide
     * sample with an 8 px margin keeps shrinking.
     */
    private fun computeCenterTextSize(): Float {
        val radiusCircleMarginPx = context.resources.getDimension(R.dimen.hole_text_margin)
        // Maximum text size in pixels
        val maxTextSizePx = context.resources.getDimension(R.dimen.hole_text_size)
        var textSizePx = maxTextSizePx
        if (!KeyboardAndScreenUtils.isTablet(context)) return textSizePx
        // Holed radius in pixels
        val radiusCirclePx = chart.radius * chart.holeRadius / 100f
        val text = "00.00"
        val paint = Paint()
        paint.textSize = textSizePx
        val tfHw = ResourcesCompat.getFont(context, R.font.roboto_regular)
        paint.typeface = tfHw
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        while (textSizePx > 1f && bounds.width() + radiusCircleMarginPx > radiusCirclePx) {
            textSizePx -= 1f
            paint.textSize = textSizePx
            paint.getTextBounds(text, 0, text.length, bounds)
        }
        return textSizePx
    }

    /**
     * Shows the absolute value as a percentage of the data total. For example, 25 out of a total
     * of 200 gives 12.5 before formatting, followed by "%". toFloat throws when centerText is not
     * numeric.
     */
    private fun setCenterPercent(centerText: String) {
        var prct = ""+centerText
        pieData?.let {
            val totalAmount = it.totalAmount
            prct = "${ChartUtils.formatNumber(abs(centerText.toFloat()).div(totalAmount).times(100).toDouble())}%"
        }
        chart.centerText = prct
    }

    /**
     * A match means the highlighted entry's xDisplayValue equals the category title.
     */
    private fun matchesCategory(category: String, checked: Boolean): Boolean {
        // only an unchecked category can match the current highlight
        if (checked || highlight == null) return false
        if (highlight?.entry != null && highlight?.entry?.data != null) {
            val entry = highlight?.entry?.data as DataSeriesEntry
            return entry.xDisplayValue == category
        }
        return false
    }

    /**
     * Attaches a marker that renders the chart_tooltip layout for the selected slice.
     */
    fun showTooltip(report: DountReportModel) {
        attachMarker(
            DonutTooltipView(
                report,
                chart,
                context,
                R.layout.chart_tooltip
            )
        )
    }

    override val selectionPanel: ImageView get() {
        return headerBinding.navigationArrow
    }

    /**
     * Order matters here. Data is set before the renderer, and before the chips that read
     * dountData in accessible mode. The stored highlight is restored only after the listener,
     * chips and tooltip exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun populateChart(report: DountReportModel, isFirstLoad: Boolean) {
        chart.setNoDataText("")
        titleView?.text = report.getCharTitle()
        bindDetailClick(report)
        if (isFirstLoad) {
            refreshDetails()
        }

        chart.setOnChartGestureListener(ChartGestureHandler(chartListener))
        chart.data = createChartData(report)
        setupRenderer()

        chart.setUsePercentValues(true)
        chart.description.isEnabled = false
        chart.dragDecelerationFrictionCoef = 0.95f

        chart.centerText = ""
        chart.setCenterTextTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
        chart.setCenterTextColor(context.getColorCompat(R.color.hole_text_color))
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        // The hole covers 58% of the radius, and the translucent ring extends to 61%, so it
        // appears as a 3% band.
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f
        chart.setDrawCenterText(true)
        // -90 degrees is the same as 270, so the first slice starts at the top. Rotation by
        // gesture is disabled.
        chart.rotationAngle = -90f
        chart.isRotationEnabled = false
        chart.isHighlightPerTapEnabled = true
        chart.legend.isEnabled = false
        // Entry labels are drawn transparent, so their size and typeface below have no visible
        // effect.
        chart.setEntryLabelColor(Color.TRANSPARENT)
        chart.setEntryLabelTextSize(context.resources.getDimension(R.dimen.dount_label_font_size))
        val tfRobotoRegular = ResourcesCompat.getFont(context, R.font.roboto_regular)
        chart.setEntryLabelTypeface(tfRobotoRegular)

        setupSelectionListener(report)
        addFilterChips(report)
        showTooltip(report)
        if (highlight != null) {
            selectMatchingEntry(report)
        } else {
            clearChart()
        }

        // Runs on every draw, but the null check limits the work to the first draw, when
        // chart.radius reflects the laid-out size.
        chart.getViewTreeObserver().addOnDrawListener {
            centerTextSize.let {

                if (it == null) {
                     val textSizePx = computeCenterTextSize()
                    centerTextSize = textSizePx
                    chart.setCenterTextSize(textSizePx ?: context.resources.getDimension(R.dimen.hole_text_size))
                }
            }
        }

        // Touch listeners are set up last, after the data, renderer and selection are in place.
        setupTouchListeners()
    }

    companion object {
    }
}
