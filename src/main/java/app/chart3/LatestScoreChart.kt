/*
 * Draws one score series as a filled line with a stepped target line on a main chart, mirrors the
 * same series on a second viewer chart, and fills a header with the selected score, its change
 * from the point before it and its gap to a target. bind is the entry point. It stores the series,
 * targets and frequency in the lateinit fields first, because setupChart, the selection listener
 * and TimeAxisFormatter all read them later. Selecting an entry on the chart maps it back to a
 * point in timeSeriesData, rebinds the header from that point and its predecessor, and reports the
 * highlight to the ChartRenderer. Deselecting restores the highlight on the last selected point.
 */
package app.chart3

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import app.chart2.ChartMarkerView
import app.chart2.ChartRenderer
import app.chart2.ChartSelectedPoint
import app.chart2.ChartUtils
import app.chart2.LongDurationFormatter
import app.chart2.createLatestScoreGradient
import app.chart2.getChartTitleText
import app.chart2.getLatestScoreColor
import app.chart2.latestScoreEntries
import app.chart2.newLeftAxisTitleRenderer
import app.chart2.targetEntries
import app.databinding.ChartsBinding
import app.support.AccessibilityHelper
import app.support.ResourceColors
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreDataset
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig
import com.zennetec.sdk.rest.models.clp.chart.time.SeriesFrequency
import java.text.DecimalFormat
import java.util.Locale

class LatestScoreChart(
    val binding: ChartsBinding,
    private val chartListener: ChartRenderer,
    private val selectionProvider: ChartSelectedPoint?
) {
    /**
     * Holds the score points in chart order. Index lookups in the selection listener and in
     * updateSelectedPoint rely on this order.
     */
    lateinit var timeSeriesData: List<Data>
    lateinit var targetData: List<Data>
    lateinit var selectedPoint: Data
    /**
     * Read lazily by TimeAxisFormatter, so it must be set before the chart first draws. bind does
     * this before setupChart.
     */
    lateinit var seriesFrequency: SeriesFrequency
    private val context = binding.root.context
    /**
     * Scales by 100 and keeps one decimal, so 0.2 becomes "20.0%".
     */
    private val percentFormat = DecimalFormat("#.0%")
    private val headerBinding = binding.pieLegend
    private val headerRoot = headerBinding.root
    private val headerTitle = headerBinding.title
    private val subtitle = headerBinding.subtitle
    private val scoreView = headerBinding.score
    private val changeView = headerBinding.change
    private val changeDescription = headerBinding.changeDescription
    private val targetDescription = headerBinding.targetDescription
    private val extraLabel: View? = null // the header binding has no extra label view
    private val clearHeader = headerBinding.tvClearHeader

    /**
     * The order matters. The three fields are filled before anything reads them, and an empty
     * series stops after the title is set, so selectedPoint and the chart are left untouched.
     */
    fun bind(report: LatestScoreModel, fromDrawer: Boolean) {
        timeSeriesData = extractTimeSeries(report)
        targetData = extractTargetData(report)
        seriesFrequency = resolveFrequency(report)

        val seriesName = report.datasets.firstOrNull()?.name.orEmpty()
        headerTitle.text = seriesName

        if (timeSeriesData.isEmpty()) return
        updateSelectedPoint(report)

        setupChart(report, fromDrawer)
    }


    private fun extractTimeSeries(model: LatestScoreModel): List<Data> {
        return model.data
    }

    private fun extractTargetData(model: LatestScoreModel): List<Data> {
        return model.datasets.firstOrNull()?.targets?.data.orEmpty()
    }

    /**
     * Matches the raw value against enum names without regard to case, so "Daily" resolves to
     * DAILY. A null value, an empty value or a value with no match also falls back to DAILY.
     */
    private fun resolveFrequency(model: LatestScoreModel): SeriesFrequency {
        val rawFrequency = model.formattersConfig?.frequency ?: return SeriesFrequency.DAILY
        if (rawFrequency.isEmpty()) return SeriesFrequency.DAILY

        return SeriesFrequency.values().findLast { frequency ->
            frequency.name.lowercase(Locale.getDefault()) == rawFrequency.lowercase(Locale.getDefault())
        } ?: SeriesFrequency.DAILY
    }

    private fun setupChart(model: LatestScoreModel, fromDrawer: Boolean) {
        with(binding.lineChart) {
            setBackgroundColor(Color.TRANSPARENT)

            if (fromDrawer) {
                animateY(1500, Easing.Linear)
            }

            setHighlightPerDragEnabled(true)
            setHighlightPerTapEnabled(true)
            setScaleYEnabled(false)
            axisRight.setEnabled(false)
            axisLeft.setDrawAxisLine(false)
            // On screens that need reduced labels, forcing exactly 4 evenly spaced labels keeps
            // the left axis from crowding.
            if (KeyboardAndScreenUtils.needsReducedLabels(this@LatestScoreChart.context)) {
                axisLeft.setLabelCount(4, true)
            }

            // Grid lines are dashed as 2dp drawn and 10dp gap, with no phase shift.
            axisLeft.enableGridDashedLine(
                ResourceColors.dpToPx(2),
                ResourceColors.dpToPx(10),
                0F
            )
            axisLeft.setGridLineWidth(this@LatestScoreChart.context.resources.getDimension(R.dimen.line_width))
            // Alpha 100 out of 255 makes the grid colour partly transparent.
            axisLeft.setGridColor(
                ColorUtils.setAlphaComponent(
                    ResourceColors.getColor(
                        this@LatestScoreChart.context,
                        R.color.neutral_9
                    ), 100
                )
            )
            axisLeft.setXOffset(ResourceColors.dpToPx(-10))

            setRendererLeftYAxis(
                newLeftAxisTitleRenderer(
                    context = this@LatestScoreChart.context,
                    yTitle = model.getChartTitleText(),
                    viewPortHandler = viewPortHandler,
                    transformer = getTransformer(YAxis.AxisDependency.LEFT),
                    axisLeft = axisLeft
                )
            )
            xAxis.setYOffset(this@LatestScoreChart.context.resources.getDimension(R.dimen.x_label_offset))
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            xAxis.setGranularityEnabled(true)
            xAxis.setDrawAxisLine(false)
            legend.setEnabled(false)
            setDrawBorders(false)
            description.setText("")

            val primaryDataSet = createPrimaryBarData(model)
            // The formatter keeps a reference to this object rather than a copy of the frequency,
            // so it always formats with the current seriesFrequency.
            xAxis.setValueFormatter(TimeAxisFormatter(model.data, this@LatestScoreChart))
            // Left-axis labels default to 1 decimal place, while the header defaults to 0 unless
            // the model sets a precision.
            axisLeft.setValueFormatter(object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return ChartUtils.formatMetric(
                        value.toDouble(), this@LatestScoreChart.context,
                        getDecimalPrecision(
                            model, 1
                        )
                    )
                }
            })

            marker = ChartMarkerView(
                this@LatestScoreChart.context,
                R.layout.custom_marker_view_layout,
                listOf(*arrayOf(model.getLatestScoreColor(this@LatestScoreChart.context)))
            )
            // The viewer gets its own dataset instance with the same configuration. syncSparkline
            // then ties it to the main chart.
            binding.lineChartViewer.setData(LineData(createSecondaryBarData(model)))
            binding.lineChartViewer.syncSparkline(binding.lineChart)

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(
                    entry: Entry?,
                    highlight: Highlight?
                ) {
                    entry?.let {
                        binding.lineChart.setDrawMarkers(true)
                        // The entry's attached data is compared with each point's x to find the
                        // selected point. Entries with no matching x leave the header unchanged.
                        val selectedChartData =
                            timeSeriesData.indexOfFirst { d ->
                                d.x == it.getData() as Long

                            }
                        if (selectedChartData >= 0) {
                            selectedPoint = timeSeriesData[selectedChartData]

                            // The first point has no predecessor, so it is compared with itself,
                            // which makes the change zero.
                            val prevChartData: Data =
                                if (selectedChartData > 0) {
                                    timeSeriesData[selectedChartData - 1]
                                } else {
                                    timeSeriesData[selectedChartData]
                                }
                            highlightEntry(selectedPoint, highlight)
                            bindHeader(model, selectedPoint, prevChartData)


                        }
                    }
                }

                override fun onNothingSelected() {
                    binding.lineChart.setDrawMarkers(false)
                    // On deselection the view is moved back to the last selected x, when one has
                    // been set earlier.
                    if (::selectedPoint.isInitialized) {
                        binding.lineChart.highlightValue(selectedPoint.x.toFloat(), 0)
                    }
                }

            })
            // Using the frequency's length in milliseconds as granularity keeps x labels at least
            // one period apart.
            xAxis.setGranularity(seriesFrequency.milliseconds())

            setData(
                LineData(
                    primaryDataSet,
                    createStepLineData(model),
                )
            )
            // Set max label count if less than 5 label.
            val chartXLabelSize = primaryDataSet.getValues().size
            // With fewer than 5 points, one label is forced per point. For example, 3 points give
            // exactly 3 labels. A single point also gets a centred label.
            if (chartXLabelSize < 5) {
                xAxis.setLabelCount(chartXLabelSize, true)
                if (chartXLabelSize == 1)
                    xAxis.setCenterAxisLabels(true)
            }
            // Scores are drawn from zero upward, whatever their minimum.
            axisLeft.setAxisMinimum(0F)
            configureXAxis(primaryDataSet)

            setExtraOffsets(0F, 0F, 0f, ResourceColors.dpToPx(1))
            // Restores the highlight chosen in updateSelectedPoint. It is skipped when no point
            // was ever chosen, because reading an unset lateinit field would throw.
            if (::selectedPoint.isInitialized) {
                binding.lineChart.highlightValue(selectedPoint.x.toFloat(), 0)
            }

            // A chart with a single entry gets no gesture handler and cannot be zoomed.
            if (!hasSingleEntry(primaryDataSet)) {
                setOnChartGestureListener(LineChartGestureHandler(binding))
            } else {
                setScaleEnabled(false)
            }

            binding.cardView.bringToFront()
            // Fits the main chart back to the screen, clears the viewer zoom and hides the card.
            binding.actionButton.setOnClickListener {
                resetChartView()
            }
        }
    }

    private fun configureXAxis(chartData: LineDataSet) {
        // Two points or fewer pad the x-axis; otherwise the viewport is sized from the entry count
        val visibleRange = chartData.getValues().size

        if (visibleRange <= 2) {
            binding.lineChart.xAxis.setSpaceMin(0.5F)
            binding.lineChart.xAxis.setSpaceMax(0.5F)
        } else {
            // The maximum zoom is a quarter of the entry count, but never less than 4. For
            // example, 40 entries allow 10x zoom, while 12 entries give 3 and are raised to 4.
            val range = visibleRange / 4f
            if (range <= 4) {
                binding.lineChart.viewPortHandler.setMaximumScaleX(4f)
            } else {
                binding.lineChart.viewPortHandler.setMaximumScaleX(range)
            }
        }


    }


    /**
     * Builds the filled score line on the main chart. Circles and value labels are off, so points
     * show only when highlighted.
     */
    private fun createPrimaryBarData(model: LatestScoreModel): LineDataSet {
        return LineDataSet(model.latestScoreEntries(), "").apply {
            val chartColor = model.getLatestScoreColor(context)
            setFillDrawable(model.createLatestScoreGradient(context))
            setCircleColor(ResourceColors.getColor(context, R.color.neutral_9))
            setColor(chartColor)
            setLineWidth(1f)
            setDrawCircles(false)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)
        }
    }

    /**
     * Built the same way as the primary set, but given to lineChartViewer instead of the main
     * chart.
     */
    private fun createSecondaryBarData(model: LatestScoreModel): LineDataSet {
        return LineDataSet(model.latestScoreEntries(), "").apply {
            val chartColor = model.getLatestScoreColor(context)
            setFillDrawable(model.createLatestScoreGradient(context))
            setCircleColor(ResourceColors.getColor(context, R.color.neutral_9))
            setColor(chartColor)
            setLineWidth(1f)
            setDrawCircles(false)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)
        }
    }

    /**
     * Draws the target values as steps, so each target holds level until the next one.
     * Highlighting is turned off for this set.
     */
    private fun createStepLineData(model: LatestScoreModel): LineDataSet {
        return LineDataSet(model.targetEntries(), "").apply {
            setColor(ResourceColors.getColor(context, R.color.neutral_18))
            setLineWidth(1f)
            setHighlightEnabled(false)
            setMode(LineDataSet.Mode.STEPPED)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
        }
    }

    /**
     * Used when there is nothing to select. It shows the clear-header view and blanks every header
     * text.
     */
    private fun resetHeader() {
        clearHeader.visibility = View.VISIBLE
        headerRoot.visibility = View.VISIBLE
        subtitle.text = ""
        scoreView.text = ""
        changeView.text = ""
        changeDescription.text = ""
        targetDescription.text = ""
        extraLabel?.visibility = View.GONE
    }

    /**
     * Fixes the number of decimals at the given precision, with at least one integer digit. For
     * example, precision 2 formats 0 as "0.00".
     */
    private fun createDecimalFormat(decimalPrecision: Int): DecimalFormat {
        return DecimalFormat().apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = decimalPrecision
            maximumFractionDigits = decimalPrecision
        }
    }

    /**
     * With showLatest set, the last point is selected. Otherwise, with no selection provider, the
     * header is reset and nothing is selected. A provider's entry, when present, overrides the
     * selection. The header is still built from the last two points, not from selectedPoint.
     */
    private fun updateSelectedPoint(model: LatestScoreModel) {
        if (model.showLatest) {
            selectedPoint = timeSeriesData.last()
        } else if (selectionProvider === null) {
            resetHeader()
            return
        }

        selectionProvider?.entry?.let {
            selectedPoint = Data(
                x = it.getX().toLong(), y = it.getY().toDouble()
            )
        }

        val latestIndex = timeSeriesData.size - 1
        // A one-point series uses index 0 for both values, so the header shows zero change.
        val previousIndex = if (latestIndex > 0) latestIndex - 1 else 0

        val pData: Data = timeSeriesData[latestIndex]
        val pdata: Data = timeSeriesData[previousIndex]

        bindHeader(model, pData, pdata)
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun bindHeader(
        model: LatestScoreModel,
        selected: Data?,
        previous: Data?
    ) {

        // set header visibility
        clearHeader.visibility = View.GONE
        // An error message replaces the header with the table view and puts the message in its
        // title.
        if (model.chartErrorMessage.isNotEmpty()) {
            binding.pieTable.layout.visibility = View.VISIBLE
            binding.pieTable.title.text = model.chartErrorMessage
            headerRoot.visibility = View.GONE
        } else {
            binding.pieTable.layout.visibility = View.GONE
            headerRoot.visibility = View.VISIBLE
        }

        // The visibility above is applied even when there is nothing to compare.
        if (selected == null || previous == null) return

        if (model.datasets.isEmpty()) return

        val decimalPrecision = getDecimalPrecision(model, 0)
        val decimalFormat = createDecimalFormat(decimalPrecision)
        val plotDataset: LatestScoreDataset = model.datasets[0]


        headerTitle.text = plotDataset.name
        subtitle.text = seriesFrequency.format(selected.x)
        scoreView.text =
            ChartUtils.formatHeaderValue(context, model, selected.y, LongDurationFormatter())

        val direction: Direction? = plotDataset.scoreDetails.direction
        // For example, a selected value of 120 and a previous value of 100 give a diff of 20.
        // Because the previous value is not zero, the percentage is 20 / 100, shown as "▲ 20
        // (20.0%)".
        val diff: Double = selected.y - previous.y
        val diffText = ChartUtils.formatMetric(diff, context, decimalPrecision)
        val metricColor = ChartUtils.getDirectionColor(context, diff, direction)
        if (diff == 0.0) {
            changeView.text = "${decimalFormat.format(0)} (0%)"
        } else if (previous.y != 0.0) {
            val percentage = diff / previous.y
            changeView.text =
                "${trendSymbol(diff)} $diffText (${percentFormat.format(percentage)})"
        } else if (selected.y != 0.0) {
            changeView.text =
                "${trendSymbol(diff)} $diffText (${percentFormat.format(diff)})"
        } else {
            changeView.text =
                "${trendSymbol(diff)} ${decimalFormat.format(diff)} (0%)"
        }
        changeView.setTextColor(metricColor)
        changeDescription.text =
            context.getString(R.string.pa_title, seriesFrequency.format(previous.x))

        if (targetData.isNotEmpty()) {
            // Takes the last target whose x is at or before the selected x, which is the step
            // active at that moment.
            val target: Data? = targetData.findLast { it.x <= selected.x }
            // The gap sign follows the score direction
            val gap: Double = when (direction) {
                Direction.Maximize -> selected.y - (target?.y ?: 0.0)
                Direction.Minimize, Direction.None -> (target?.y ?: 0.0) - selected.y
                else -> 0.0
            }

            val gapText = ChartUtils.formatMetric(gap, context, decimalPrecision)
            val formattedGap = applyUnitFormat(gapText, model.formattersConfig?.unitFormat)
            val targetValue = formatValue(target, model.formattersConfig, decimalPrecision)
            // For example, a gap of 20 against a target of 80 shows "(25.0%)". A target of 0
            // passes the raw gap to the percent format instead. Without a target, the text is
            // empty.
            val targetText =
                if (target != null) {
                    if (gap == 0.0) {
                        "Target <b>${truncateLabel(targetValue)}</b> | Gap <b>${
                            truncateLabel(
                                decimalFormat.format(
                                    0
                                )
                            )
                        }</b> (0%)"
                    }
                    else if (target.y == 0.0){
                        "Target <b>${truncateLabel(targetValue)}</b> | Gap <b>${truncateLabel(formattedGap)}</b> (${percentFormat.format(gap)})"
                    }
                    else {
                        "Target <b>${truncateLabel(targetValue)}</b> | Gap <b>${truncateLabel(formattedGap)}</b> (${percentFormat.format(gap / target.y)})"
                    }
                }
                else ""

            // The text is parsed as HTML so that the <b> tags render as bold.
            targetDescription.text = HtmlCompat.fromHtml(targetText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            extraLabel?.visibility = if (targetDescription.text.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            extraLabel?.visibility = View.GONE
            targetDescription.visibility = View.GONE
        }
    }

    /**
     * Cuts labels longer than 10 characters. For example, "12345678901" becomes "1234567890...".
     * Null or empty text gives "".
     */
    private fun truncateLabel(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return if (text.length > 10) text.substring(0, 10) + "..." else text
    }

    /**
     * Rebuilds a chart entry from the data point, hands it with the highlight to the
     * ChartRenderer, and announces the date and formatted value for accessibility.
     */
    private fun highlightEntry(selectedPoint: Data, highlight: Highlight?) {

        val formattedDate = seriesFrequency.format(selectedPoint.x)
        val formattedValue = selectedPoint.valueFormatted
        val entry = Entry(selectedPoint.x.toFloat(), selectedPoint.y.toFloat())
        chartListener.highlight(entry, highlight)

        AccessibilityHelper.sendAccessibilityAnnouncement(context, "x value $formattedDate y value $formattedValue")
    }

    private fun resetChartView() {
        binding.lineChart.fitScreen()
        binding.lineChartViewer.resetZoom()
        binding.cardView.visibility = View.GONE
    }

    /**
     * A zero value gets the up arrow, but bindHeader handles a zero diff before this is reached.
     */
    private fun trendSymbol(value: Double): String {
        return if (value >= 0) "▲" else "▼"
    }

    /**
     * Returns "" for null data. Otherwise it formats y at the given precision and places it in the
     * unit pattern.
     */
    private fun formatValue(
        data: Data?,
        formattersConfig: FormattersConfig?,
        precision: Int
    ): String {
        var value = ""
        data?.let {
            value = it.valueFormatted ?: ""
        }
        data?.let {
            value = ChartUtils.formatMetric(it.y, context, precision)
            value = applyUnitFormat(value, formattersConfig?.unitFormat)
        }
        return value
    }

    /**
     * Replaces "{0}" placeholder in the unit format with the actual value.
     * If unit is null, returns the original value.
     */
    private fun applyUnitFormat(value: String, unit: String?): String {
        // For example, a unit of "{0} pts" and a value of "12" give "12 pts".
        return unit?.replace("{0}", value) ?: value
    }

    private fun hasSingleEntry(chartData: LineDataSet): Boolean {
        return chartData.getValues().size == 1
    }

    private fun getDecimalPrecision(
        model: LatestScoreModel,
        defaultPrecision: Int
    ): Int {
        // The model's first style configuration wins. The fallback differs by caller: 0 for the
        // header and 1 for the axis.
        return model.firstStyleConfiguration?.decimalPrecision ?: defaultPrecision
    }

    private class TimeAxisFormatter(
        private val values: List<Data>,
        private val chart: LatestScoreChart,
    ) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            // With a single point, every axis position shows that point's date, because the
            // centred label may not fall on the point's own x.
            val x: Long = if (values.size == 1) values.first().x else value.toLong()
            return chart.seriesFrequency.format(x)
        }
    }
}
