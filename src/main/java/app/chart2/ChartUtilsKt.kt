/*
 * Collects shared helpers for MPAndroidChart charts: factories that build custom axis renderers,
 * legend builders for category, line and pie charts, and converters that turn report and score
 * models into chart Entry lists. Most LineChart and PieChart helpers read the chart's current
 * data, so data must be set on the chart before the legend, visibility and lookup functions run.
 * Label size and color come from resources through labelColor and pointTextSize, so renderers and
 * legends share one style. Colors go through parseColor with a resource fallback. Dash patterns,
 * gradients and zero-value filtering are built here for the code that creates data sets.
 */
package app.chart2

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import app.support.ResourceColors
import app.support.DisplayValueUtils.parseColor
import chart.renderer.pie.AmountLabelEntry
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

internal fun labelColor(context: Context): Int = ResourceColors.getColor(context, R.color.chart_label_color)

/**
 * Resources.getDimension returns pixels with display metrics applied, so the size can go straight
 * to a Paint.
 */
internal fun pointTextSize(context: Context): Float = context.resources.getDimension(R.dimen.point_text_size)

/**
 * Passes the shared label size and color so time-based axes match the category and bar renderers.
 */
internal fun newTimeXAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis
): XAxisRenderer = app.chart3.LabelAxisRenderer(
    context = context,
    viewPortHandler = viewPortHandler,
    xAxis = xAxis,
    trans = transformer,
    labelTextSize = pointTextSize(context),
    labelColor = labelColor(context)
)

internal fun newCategoryXAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis
): XAxisRenderer = app.chart2.XAxisLabelRenderer(
    context = context,
    viewPortHandler = viewPortHandler,
    xAxis = xAxis,
    trans = transformer,
    textSize = pointTextSize(context),
    textColor = labelColor(context)
)

internal fun newBarXAxisRenderer(
    chart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String>
): XAxisRenderer = app.chart.bar.XAxisLabelRenderer(
    chart = chart,
    context = context,
    viewPortHandler = viewPortHandler,
    xAxis = xAxis,
    transformer = transformer,
    labels = labels
)

/**
 * Picks the renderer by label count: 6 or more labels give RotatedXAxisRenderer, 5 or fewer give
 * BarXAxisRenderer.
 */
@Suppress("MagicNumber")
internal fun newBarXAxisRendererByCount(
    chart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String>
): XAxisRenderer = when {
    labels.size > 5 -> app.chart.bar.RotatedXAxisRenderer(
        chart, context, viewPortHandler, xAxis, transformer, labels
    )

    else -> app.chart.bar.BarXAxisRenderer(
        chart, context, viewPortHandler, xAxis, transformer, labels
    )
}

@Suppress("MagicNumber")
internal fun setLeftAxisLabelCount(axisLeft: YAxis, maxValue: Int) {
    // Caps the count at 4 and forces it only when maxValue is below 2. E.g. maxValue 10 gives 4
    // unforced labels; maxValue 1 gives a forced count of 1, which tells the library to space that
    // count evenly from axis min to max.
    val clamped = minOf(maxValue, 4)
    axisLeft.setLabelCount(clamped, maxValue < 2)
}

@Suppress("MagicNumber")
internal fun setLeftAxisLabelCountAtMost(axisLeft: YAxis, labelCount: Int, maxLabelCount: Int) {
    // The smaller of the two counts wins, and only a result below 2 is forced. E.g. labelCount 7
    // with maxLabelCount 5 gives 5 unforced labels.
    val count = minOf(labelCount, maxLabelCount)
    axisLeft.setLabelCount(count, count < 2)
}

/**
 * Title size, label size and corner radius are read from resources. The defaults -1 and 0f are
 * forwarded unchanged to AxisTitleRenderer.
 */
@Suppress("MagicNumber")
internal fun newLeftAxisTitleRenderer(
    context: Context,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    labelCount: Int = -1,
    labelsWidth: Float = 0f
): AxisTitleRenderer = AxisTitleRenderer(
    viewPortHandler = viewPortHandler,
    yAxis = axisLeft,
    trans = transformer,
    titleSize = context.resources.getDimension(R.dimen.chart_title_text_size),
    labelSize = pointTextSize(context),
    axisTitle = yTitle,
    textColor = labelColor(context),
    cornerRadius = context.resources.getDimension(R.dimen.label_corner_radius),
    boxColor = labelCount,
    titleOffset = labelsWidth
)

/**
 * Builds the same renderer as newLeftAxisTitleRenderer but with positional arguments, so the
 * argument order must follow the AxisTitleRenderer constructor exactly.
 */
internal fun newYAxisTitleRenderer(
    context: Context,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    labelCount: Int = -1,
    labelsWidth: Float = 0f
): AxisTitleRenderer = AxisTitleRenderer(
    viewPortHandler,
    axisLeft,
    transformer,
    context.resources.getDimension(R.dimen.chart_title_text_size),
    pointTextSize(context),
    yTitle,
    labelColor(context),
    context.resources.getDimension(R.dimen.label_corner_radius),
    labelCount,
    labelsWidth
)

/**
 * Lays out a vertical circle-form legend outside the chart, centered on the right, with spacing
 * from resources. Each legend builder below calls this before setCustom, so custom entries inherit
 * this layout.
 */
internal fun Chart<*>.configureLegend() {
    with(legend) {
        setForm(Legend.LegendForm.CIRCLE)
        setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
        setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        setOrientation(Legend.LegendOrientation.VERTICAL)
        setDrawInside(false)
        setXEntrySpace(context.resources.getDimension(R.dimen.legend_x_entry_space))
        setYEntrySpace(context.resources.getDimension(R.dimen.legend_y_entry_space))
        setYOffset(context.resources.getDimension(R.dimen.legend_y_offset))
        setDrawInside(false)
        getEntries()
        setWordWrapEnabled(true)
    }
}

@Suppress("MagicNumber")
internal fun LineChart.toggleDataSetVisibility(point: Entry?, dataSetIndex: Int) {
    // Throws when dataSetIndex is outside the chart's line data sets.
    val lineDataSets = getLineDataSets()
    val dataset = lineDataSets[dataSetIndex] as LineDataSet
    dataset.setVisible(!dataset.isVisible)
    // Marker drawing is turned off only when the marked point belongs to this same set and the set
    // has just been hidden. Showing a set again does not turn markers back on.
    if (point?.getData() is DataSeriesEntry) {
        val dataSeriesEntry = point.getData() as DataSeriesEntry
        if (dataSeriesEntry.dataSetIndex == dataSetIndex) {
            if (!dataset.isVisible) {
                setDrawMarkers(false)
            }
        }
    }
    // The data is notified first, then the chart, so recalculated bounds are in place before
    // invalidate redraws.
    val data = data as LineData
    data.notifyDataChanged()
    notifyDataSetChanged()
    invalidate()
}

internal fun Chart<*>.setLegendCategories(categories: List<ChartCategory>, theme: Int) {
    configureLegend()
    // Keeps at most the first 30 categories in order. Each becomes a circle of form size 5 with
    // the legend's line width and no dash effect, colored by parseColor against theme.
    val legendEntries = categories.take(30)
        .map {
            LegendEntry(
                it.title,
                Legend.LegendForm.CIRCLE,
                5.0f,
                legend.getFormLineWidth(),
                null,
                parseColor(it.color, theme)
            )
        }
    legend.setCustom(legendEntries)
}

/**
 * Casts the chart data to LineData, so this fails when the chart holds no LineData; every
 * LineChart helper here depends on it.
 */
internal fun LineChart.getLineDataSets(): List<ILineDataSet> = (data as LineData).dataSets

internal fun LineChart.setLineLegendCategories(categories: List<ChartCategory>, theme: Int) {
    configureLegend()
    val dataset = this.getLineDataSets()
    // Categories and data sets are paired by position, so the line data needs at least as many
    // sets as the kept categories. Line width and dash effect copy each set's stroke into its
    // legend swatch.
    val legendEntries = categories.take(30).indices
        .map {
            LegendEntry(
                categories[it].title,
                Legend.LegendForm.CIRCLE,
                5.0f,
                dataset[it].getLineWidth(),
                dataset[it].getDashPathEffect(),
                parseColor(categories[it].color, theme)
            )
        }
    legend.setCustom(legendEntries)
}

/**
 * Returns the set's visibility only when the point's data names this same set index. A null point,
 * a point without DataSeriesEntry data, or one from another set counts as visible. The set is
 * looked up first, so an out-of-range index throws even in those cases.
 */
internal fun LineChart.isEntryVisible(point: Entry?, dataSetIndex: Int): Boolean {
    val lineDataSets = getLineDataSets()
    val dataset = lineDataSets[dataSetIndex] as LineDataSet
    if (point?.getData() is DataSeriesEntry) {
        val dataSeriesEntry = point.getData() as DataSeriesEntry
        if (dataSeriesEntry.dataSetIndex == dataSetIndex) {
            return dataset.isVisible
        }
    }
    return true
}

/**
 * Throws when the entry's dataSetIndex is outside the chart's line data sets.
 */
internal fun LineChart.isDataSetVisible(point: DataSeriesEntry): Boolean =
    getLineDataSets()[point.dataSetIndex].isVisible

// True when every data set holds exactly one entry
internal fun LineChart.hasSingleEntryDataSets(): Boolean =
    getLineDataSets().all { (it as LineDataSet).values.size == 1 }

/**
 * Returns null when the chart has no data or its data set is not a PieDataSet, so callers must
 * handle null.
 */
internal fun PieChart.getPieDataSet(): PieDataSet? =
    data?.takeIf { it.getDataSet() != null && it.getDataSet() is PieDataSet }?.getDataSet()?.let { it as PieDataSet }

/**
 * Rebuilds the legend from its current entries, keeping each label, size, line width and color and
 * adding a formatted amount. Only legend positions 0 through 7 that also have a pie value are
 * kept. E.g. 12 legend entries and 10 values give 8 entries; 3 values give 3; no pie data set
 * gives none.
 */
internal fun PieChart.setPieLegendEntriesByPie(
    amountSymbol: String?,
    showAmountText: Boolean
) {
    configureLegend()
    val pie = getPieDataSet()
    val legendEntries = mutableListOf<AmountLabelEntry>()
    legend.entries.indices.forEach { index ->
        if (index <= 7 && index < (pie?.values?.size ?: 0)) {
            val category = legend.entries[index]
            val entry = pie?.getEntryForIndex(index)
            entry?.let {
                // The "More" entry, or showAmountText false, gives an empty amount. Otherwise a
                // non-empty amountSymbol has its "{0}" placeholder replaced by the formatted
                // metric; a null or empty symbol uses the bare metric. Either result is wrapped in
                // parentheses.
                val formattedAmount = if (category.label != "More" && showAmountText) {
                    "(${amountSymbol?.takeIf {
                        it.isNotEmpty()
                    }?.replace("{0}",
                        ChartUtils.formatMetric(entry.getValue().toDouble(), context)) ?: ChartUtils.formatMetric(
                        entry.getValue().toDouble(), context)})"
                } else {
                    ""
                }
                legendEntries.add(
                    AmountLabelEntry(
                        category.label,
                        Legend.LegendForm.CIRCLE,
                        category.formSize,
                        category.formLineWidth,
                        category.formColor,
                        formattedAmount
                    )
                )
            }
        }
    }
    legend.setCustom(legendEntries)
}

@Suppress("MagicNumber")
internal fun LineChart.configureXAxisForDataSet(dataSet: LineDataSet) {
    val entries = dataSet.values
    // Two or fewer entries get half an x unit of padding at each end so points sit away from the
    // edges. Longer sets instead keep at least 2 x units visible when zoomed in.
    if (entries.size <= 2) {
        xAxis.setSpaceMin(0.5f)
        xAxis.setSpaceMax(0.5f)
    } else {
        setVisibleXRangeMinimum(2f)
    }
}

/**
 * Sets the left axis maximum to the chart's current data yMax for bar and line charts. Other chart
 * types are left unchanged.
 */
internal fun Chart<*>.updateAxisMaxFromChart() {
    val maxValue = yMax
    when (this) {
        is BarChart -> {
            axisLeft.setAxisMaximum(maxValue)
        }

        is LineChart -> {
            axisLeft.setAxisMaximum(maxValue)
        }
    }
}

@Suppress("MagicNumber")
internal fun BarChart.zoomBarChartX(break1Start: Float) {
    // Scales the current viewport matrix horizontally by the given factor, leaves y at 1, and
    // applies the result with a redraw.
    val matrix = viewPortHandler.zoom(break1Start, 1f)
    if (matrix != null) {
        viewPortHandler.refresh(matrix, this, true)
    }
}

@Suppress("MagicNumber")
internal fun LineChart.zoomLineChartX(xSpaceBreak1: Float) {
    // Same horizontal zoom as zoomBarChartX, applied to a line chart.
    val matrix = viewPortHandler.zoom(xSpaceBreak1, 1f)
    if (matrix != null) {
        viewPortHandler.refresh(matrix, this, true)
    }
}

/**
 * A single point is placed at x 0, while several points keep their own x. Each entry stores the
 * original x as its data, so one point (5, 20) becomes Entry(0, 20, 5). Returns null when the
 * model has no data.
 */
@Suppress("MagicNumber")
internal fun LatestScoreModel.latestScoreEntries(): List<Entry>? {
    val data = data
    return data?.map {
        if (data.size == 1) {
            Entry(0f, it.y.toFloat(), it.x)
        } else {
            Entry(it.x.toFloat(), it.y.toFloat(), it.x)
        }
    }
}

@Suppress("MagicNumber")
internal fun TimeSeriesReportModel.seriesEntries(
    dataSeriesIndex: Int = 0,
    accessibilityMode: Boolean = false
): List<Entry> {
    // The chosen series is narrowed by filterNonZeroSeries only in accessibility mode. Each
    // DataSeriesEntry is stored as entry data so the lookup helpers can recognize it. A missing
    // series yields an empty list.
    var series: List<DataSeriesEntry>? = getSeriesByDataSourceIndex(dataSeriesIndex)

    // Only filter for accessibility mode
    if (accessibilityMode) {
        series = filterNonZeroSeries(series ?: emptyList())
    }

    val result = series?.map {
        Entry(
            it.xValue.toFloat(),
            it.yValue.toFloat(),
            it
        )
    }

    return result ?: emptyList()
}

@Suppress("NestedBlockDepth")
internal fun LatestScoreModel.targetEntries(): List<Entry> {
    val data = data
    // Targets come only from the first dataset; a missing dataset or empty targets give an empty
    // list.
    var targetLine = datasets.firstOrNull()?.targets?.data?.map {
        Entry(it.x.toFloat(), it.y.toFloat())
    }?.toMutableList() ?: mutableListOf()
    if (targetLine.isNotEmpty()) {
        val maxX = data?.lastOrNull()?.x?.toFloat() ?: 0f
        // When the targets end before the last data x, a point is appended at that x with the last
        // target y, so the line spans the data. E.g. targets ending at x 3 with data up to x 7
        // gain (7, last y). Without data maxX is 0, so targets at non-negative x get nothing
        // added.
        if (targetLine.last().getX() < maxX) {
            targetLine.add(Entry(maxX, targetLine.last().getY()))
        }
    }
    return targetLine
}

/**
 * When several categories share the index the last one wins; null when none match.
 */
internal fun List<ChartCategory>.findLastCategoryForDataSet(dataSetIndex: Int): ChartCategory? =
    lastOrNull {
        it.dataSetIndex == dataSetIndex
    }

/**
 * Get the colors from the series configuration for legend and dataset creation
 *
 * @param context Android context for resource access
 * @param accessibilityMode Whether to use accessibility colors
 * @return List of colors to use for datasets
 */
internal fun TimeSeriesReportModel.seriesColors(
    context: Context,
    accessibilityMode: Boolean
): List<Int> = getColors().map { color ->
    if (accessibilityMode) {
        // Accessibility mode replaces every color with one accessible color but still returns one
        // value per configured color, so the list size always matches getColors().
        ResourceColors.getColor(context, R.color.accessible_line_color)
    } else {
        parseColor(color, ResourceColors.getColor(context, R.color.chart_line_color))
    }
}

/**
 * Returns eight dash and gap pairs in a fixed order, all sized in pixels from resources. The first
 * pair has a zero gap. A caller that picks a pattern by position depends on this order.
 */
@Suppress("MagicNumber")
internal fun dashPatterns(context: Context): List<DashLineItem> = arrayListOf(
    DashLineItem(context.resources.getDimension(R.dimen.dash1), 0f),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash4),
        context.resources.getDimension(R.dimen.gap4)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash4),
        context.resources.getDimension(R.dimen.gap1)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash1),
        context.resources.getDimension(R.dimen.gap4)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash2),
        context.resources.getDimension(R.dimen.gap2)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash4),
        context.resources.getDimension(R.dimen.gap2)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash2),
        context.resources.getDimension(R.dimen.gap1)
    ),
    DashLineItem(
        context.resources.getDimension(R.dimen.dash1),
        context.resources.getDimension(R.dimen.gap2)
    )
)

// Last entry of the data set matching the given coordinates, or null when there is none
internal fun LineDataSet.findEntryAt(x: Float, y: Float): Entry? {
    if (values != null && values.any()) {
        // Matching uses exact float equality, so the coordinates must come from chart entries
        // rather than recomputed values.
        return values.lastOrNull { it.getX() == x && it.getY() == y }
    }
    return null
}

/**
 * Creates a linear gradient drawable for Latest Score with top to bottom fade effect
 * Uses the color from firstStyleConfiguration, defaulting to chart_line_color if not specified
 *
 * @param context Android Context for resource access
 * @return GradientDrawable with linear gradient fading towards the bottom
 */
internal fun LatestScoreModel.createLatestScoreGradient(
    context: Context
): GradientDrawable {
    // Get color from firstStyleConfiguration
    val color = getLatestScoreColor(context)

    // Alpha is out of 255, so the top is about 31% opaque and the bottom about 4%; both keep the
    // score color's RGB.
    val startColor = ColorUtils.setAlphaComponent(color, 80) // Top: more opaque
    val endColor = ColorUtils.setAlphaComponent(color, 10) // Bottom: mostly transparent

    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(startColor, endColor)
    )
}

@Suppress("MagicNumber")
internal fun TimeSeriesReportModel.createSeriesGradient(
    context: Context,
    accessibilityMode: Boolean
): GradientDrawable {
    // Get the main color for this series
    val seriesColor = seriesDefaultColor(context, accessibilityMode)

    // Apply alpha to create fade effect: higher opacity at top, very low opacity at bottom
    val startColor = ColorUtils.setAlphaComponent(seriesColor, 80) // Top: more opaque
    val endColor =
        ColorUtils.setAlphaComponent(seriesColor, 10) // Bottom: very transparent

    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(startColor, endColor)
    )
}

/**
 * Scans every visible set for an entry at exactly prevPoint's coordinates and keeps overwriting
 * the result, so the match from the last qualifying set wins. Matches without DataSeriesEntry
 * data, or whose data reports isNotEmpty false, are skipped. Returns null when no set qualifies.
 */
@Suppress("NestedBlockDepth", "ReturnCount")
internal fun LineChart.findNextVisibleEntry(prevPoint: Entry): Entry? {
    var next: Entry? = null
    for (dataSet in getLineDataSets()) {
        val lineDataSet = dataSet as LineDataSet
        if (!lineDataSet.isVisible) continue
        val nextCandidate = lineDataSet.findEntryAt(prevPoint.getX(), prevPoint.getY())
        if (nextCandidate?.getData() is DataSeriesEntry) {
            val candidate = nextCandidate.getData() as DataSeriesEntry
            if (!candidate.isNotEmpty()) {
                continue
            }
            next = nextCandidate
        }
    }
    return next
}

@Suppress("NestedBlockDepth")
internal fun LineChart.findSelectedEntry(selectedPoint: Entry): Entry? {
    // Walks visible sets from last to first and returns the first qualifying match, which is the
    // same set findNextVisibleEntry settles on. return@forEach only moves to the next set, while
    // return point leaves the whole function.
    getLineDataSets().asReversed().filter { it.isVisible }.forEach { dataSet ->
        val point: Entry? = (dataSet as LineDataSet).findEntryAt(selectedPoint.getX(), selectedPoint.getY())
        if (point?.getData() is DataSeriesEntry) {
            val candidate = point.getData() as DataSeriesEntry
            if (!candidate.isNotEmpty()) {
                return@forEach
            }
            return point
        }
    }
    return null
}

/**
 * Prefers the y-axis title, then the chart title. Returns an empty string when both are empty or
 * there is no first style configuration.
 */
internal fun LatestScoreModel.getChartTitleText(): String =
    firstStyleConfiguration?.let { firstStyle ->
        when {
            firstStyle.yAxisTitle.isNotEmpty() -> firstStyle.yAxisTitle
            firstStyle.chartTitle.isNotEmpty() -> firstStyle.chartTitle
            else -> ""
        }
    } ?: ""

/**
 * Get the main color to use for Latest Score from firstStyleConfiguration,
 * the first color of the firstStyleConfiguration colors array.
 *
 * @param context Android Context for resource access
 * @return The parsed color for this Latest Score or theme default if not specified
 */
internal fun LatestScoreModel.getLatestScoreColor(context: Context): Int {
    // A missing configuration or empty color list passes null to parseColor, which then receives
    // only the resource fallback.
    val color = firstStyleConfiguration?.colors?.firstOrNull()
    return parseColor(
        color,
        ResourceColors.getColor(context, R.color.chart_line_color)
    )
}

/**
 * Parses a series color with the chart line color as fallback.
 */
internal fun TimeSeriesReportModel.colorForSeries(context: Context, color: String): Int =
    parseColor(
        color,
        ResourceColors.getColor(context, R.color.chart_line_color)
    )

/**
 * Accessibility mode ignores configuration. Otherwise only the first seriesConfig value's color is
 * used, so with several series the gradient follows that first one.
 */
internal fun TimeSeriesReportModel.seriesDefaultColor(context: Context, accessibilityMode: Boolean): Int = if (accessibilityMode) {
    ResourceColors.getColor(context, R.color.accessible_line_color)
} else {
    parseColor(
        seriesConfig.values.firstOrNull()?.color,
        ResourceColors.getColor(context, R.color.chart_line_color)
    )
}

@Suppress("MagicNumber")
internal fun filterNonZeroSeries(series: List<DataSeriesEntry>): List<DataSeriesEntry> {
    val result = when {
        // Lists of 100 or fewer entries are returned unchanged. Longer lists become empty when
        // every y is zero. Otherwise non-zero entries keep their order and the last 10 zero
        // entries are appended after them rather than merged by position. E.g. 150 entries with
        // 120 zeros yield 30 non-zero plus 10 zero entries.
        series.size > 100 -> {
            when {
                // When all values are zero, return an empty list
                series.all { it.yValue.toFloat() == 0f } -> emptyList()
                // Keep non-zero entries + only the last 10 zero entries
                else -> {
                    val nonZeroEntries =
                        series.filter { it.yValue.toFloat() != 0f }.toMutableList()
                    val zeroEntries = series.filter { it.yValue.toFloat() == 0f }
                        .takeLast(10)
                    nonZeroEntries.apply { addAll(zeroEntries) }
                }
            }
        }

        else -> series
    }
    return result
}

/**
 * Applies axis label styling to a Paint object.
 *
 * @param context Android context for resource access
 * @param axisLabelPaint Paint object to configure
 */
internal fun XAxisRenderer.applyAxisLabelStyle(
    context: Context,
    axisLabelPaint: Paint
) {
    // Uses the same size and color as the renderer factories and centers text on each label
    // position. The receiver is not read, so only the given Paint changes.
    axisLabelPaint.textSize = pointTextSize(context)
    axisLabelPaint.color = labelColor(context)
    axisLabelPaint.textAlign = Paint.Align.CENTER
}
