/*
 * Collects chart helpers in one object: number formatting that rounds values, scales large ones by
 * powers of 1000 with a letter from a string resource, and applies unit templates; a colour choice
 * for score direction; click handling; and fades for Y-axis text. formatHeaderValue calls
 * formatMetric, which ends in formatTruncatedValue and createPrecisionFormat. handleChartClick
 * uses createParamValue and buildDrilldownUrl to attach a drill-down URL to a document
 * redirection, notifies the listener, and then logs an analytics event. The two animate functions
 * share one ValueAnimator, so starting either one cancels and replaces any fade still running.
 */
package app.chart2

import app.alp.ActionListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import app.chart.bar.AxisTitleRenderer as CustomBarYAxisRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel
import com.zennetec.sdk.rest.models.general.Redirection
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import app.support.ResourceColors

/**
 * Holds no per-chart state except fadeAnimator, which every Y-axis fade reuses.
 */
object ChartUtils {
    /** The object itself, as its callers reach it. */
    val instance: ChartUtils
        get() = this

    /**
     * Picks two decimals only when the value has a fractional part, so 3.5 gives "%.2f" and 4.0
     * gives "%.0f"; String.format then applies the default locale.
     */
    private val decimalPatternProvider = { value: Double ->
        if (value % 1 != 0.0) "%.2f" else "%.0f"
    }

    /**
     * Only one fade can run at a time, because both animate functions reconfigure and restart this
     * same instance.
     */
    private val fadeAnimator = ValueAnimator()

    /**
     * For example, 4.0 gives "4" and 3.456 gives "3.46".
     */
    fun formatNumber(value: Double): String = String.format(decimalPatternProvider(value), value)

    /**
     * Values whose magnitude is below 1000 are only rounded. Larger ones are divided by 1000^exp
     * and get the exp-th character of metric_alphabet, uppercased. For 1,500,000,
     * ln(1.5e6)/ln(1000) is about 2.06, so exp is 2 and the result is formatTruncatedValue(1.5)
     * plus the second character.
     */
    fun formatMetric(value: Double, context: Context, precision: Int = 0): String {
        val pow = 1000.0
        // The absolute value drives the scaling, and the sign is put back after the division.
        var x = BigDecimal(abs(value)).stripTrailingZeros()
        if (x.toDouble() < pow) {
            return formatTruncatedValue(value, precision)
        }

        val prefixAlphabet = context.getString(R.string.metric_alphabet)
        // The floor of log base 1000 is capped at the alphabet length, so the index exp - 1 stays
        // within the string; a capped value can therefore still be 1000 or more after division.
        val exp = (ln(x.toDouble()) / ln(pow)).toInt().coerceAtMost(prefixAlphabet.length)

        x = BigDecimal(x.toDouble() / pow.pow(exp.toDouble()))
        // Restores the sign removed by abs, so -2500 becomes -2.5 before the suffix is added.
        x *= if (value < 0) (-1).toBigDecimal() else 1.toBigDecimal()
        return formatTruncatedValue(x.toDouble(), precision) +
                prefixAlphabet[exp - 1].uppercaseChar()
    }

    /**
     * Zero, a missing value or a missing direction means no trend, so the neutral colour is used.
     * Minimize treats a rise as bad and Maximize treats a rise as good; for example, +3 under
     * Minimize gets the negative colour.
     */
    fun getDirectionColor(context: Context, value: Double?, direction: Direction?): Int {
        return if (value == null || value == 0.0 || direction == null) {
            ResourceColors.getColor(context, R.color.pa_score_direction_none)
        } else {
            when (direction) {
                Direction.None -> ResourceColors.getColor(context, R.color.pa_score_direction_none)
                Direction.Minimize -> {
                    if (value > 0) {
                        ResourceColors.getColor(context, R.color.pa_score_direction_negative)
                    } else {
                        ResourceColors.getColor(context, R.color.pa_score_direction_positive)
                    }
                }
                Direction.Maximize -> {
                    if (value > 0) {
                        ResourceColors.getColor(context, R.color.pa_score_direction_positive)
                    } else {
                        ResourceColors.getColor(context, R.color.pa_score_direction_negative)
                    }
                }
            }
        }
    }

    fun createStrokePaint(width: Float): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
    }

    /**
     * Cuts the text at the end and adds an ellipsis so that its width under this paint fits in
     * width pixels.
     */
    fun ellipsizeText(paint: TextPaint, width: Float, text: String): String =
        TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString()

    /**
     * Returns the id of the first field whose parsed type is RELATIVE_URL, or null if no field has
     * it.
     */
    fun findRelativeUrlFieldId(paramFields: List<ParamFieldModel>): String? {
        return paramFields.find {
                ParamFieldModel.ParamType.parse(it.type) == ParamFieldModel.ParamType.RELATIVE_URL}?.id
    }

    /**
     * Enriches a document redirection with a drill-down URL when the target document has a
     * relative-URL parameter. It then always calls onRedirect, even with a null or non-document
     * redirection, and afterwards sends the preview analytics event.
     */
    fun handleChartClick(
        chartItem: ChartItem,
        actionModelListener: ActionListener,
        documentRepository: DocumentRepository,
        chartOrientation: String = ChartsSectionModel.Orientation.VERTICAL.displayValue
    ) {
        val redirection = chartItem.chartMetadata.redirection
        if (redirection != null && redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
            // A missing metadata result skips the enrichment; inside apply, paramFields belongs to
            // the document metadata.
            documentRepository.getDocumentMetadata(redirection.destinationDocumentId)?.apply {
                val relativeUrlFieldId = findRelativeUrlFieldId(paramFields)
                if (relativeUrlFieldId != null) {
                    // No entry is passed, so a time-series report yields its whole-report
                    // drill-down URL rather than a point-specific one.
                    val paramValue = createParamValue(
                        relativeUrlFieldId,
                        chartItem.chartReportModel
                    )
                    if( paramValue != null ) {
                        redirection.setParam(paramValue)
                    }
                }
            }
        }

        actionModelListener.onRedirect(redirection)
        sendChartPreviewAction(chartItem, actionModelListener, chartOrientation)
    }

    fun sendChartPreviewAction(
        chartItem: ChartItem,
        actionModelListener: ActionListener,
        chartOrientation: String
    ) {
        // Null title and chart type are sent as empty strings, so every attribute key is always
        // present.
        val eventAttributes = HashMap<String, Any>()
        eventAttributes[AnalyticsTracker2.EventKey.CHART_TITLE.key] =
            chartItem.title ?: ""
        eventAttributes[AnalyticsTracker2.EventKey.CHART_TYPE.key] =
            chartItem.chartReportModel.getChartTypeDisplayName() ?: ""
        eventAttributes[AnalyticsTracker2.EventKey.CHART_ORIENTATION.key] =
            chartOrientation

        actionModelListener.onEvent(
            AnalyticsTracker2.EventName.TAP_CHART_PREVIEW.eventName,
            eventAttributes
        )
    }

    /**
     * Formats given value according to the report's formatters config
     */
    fun formatHeaderValue(
        context: Context,
        reportModel: ChartReportModel,
        rawValue: Double,
        durationFormatter: DurationFormatter,
    ): String =
        when ( reportModel ) {
            is TimeSeriesReportModel -> {
                // yAxisDuration is checked before unitFormat, so a duration config ignores any
                // template. The value is truncated toward zero by toLong, so 90.9 is passed as 90.
                val config = reportModel.formattersConfig
                when {
                    config == null -> formatMetric(rawValue, context, 2)
                    config.yAxisDuration ->
                        durationFormatter.format(rawValue.toLong())
                    config.unitFormat.isEmpty() ->
                        formatMetric(rawValue, context, config.precision)
                    else -> {
                        // The metric text replaces "{0}"; for example, "{0} ms" with 12.345 at
                        // precision 1 gives "12.3 ms".
                        config.unitFormat.replace(
                            "{0}",
                            formatMetric(rawValue, context, config.precision)
                        )
                    }
                }
            }
            is LatestScoreModel -> {
                val config = reportModel.formattersConfig
                // Without a config the value is shown at two decimals with no unit template.
                val precision = config?.precision ?: 2
                val formatted = formatMetric(rawValue, context, precision)
                var result = formatted
                if (config != null && !config.unitFormat.isEmpty()) {
                    result = config.unitFormat.replace("{0}", result)
                }
                result
            }
            else -> {
                // Other report types are rounded to a whole number with the default locale's
                // grouping; DecimalFormat rounds half-even, so 2.5 shows as "2".
                val format = createFractionFormat(0)
                format.format(rawValue)
            }
        }

    /**
     * Returns displayable x value
     */
    fun getEntryXLabel(timeSeriesReport: TimeSeriesReportModel, entry: DataSeriesEntry?): String {
        // Donut and bar entries use their display value and other time series use the raw x value;
        // a null entry or a null value gives "".
        return when ( timeSeriesReport ) {
            is DountReportModel, is BarReportModel -> entry?.xDisplayValue
            else -> entry?.xValue
        } ?: ""
    }

    /**
     * Get report precision
     *
     * @return Returns defaultPrecision if report precision is unset or less than zero. else the configured value
     */
    fun getReportPrecision(timeSeriesReport: TimeSeriesReportModel): Int {
        val defaultPrecision = 1
        val config = timeSeriesReport.formattersConfig
        // Zero is a valid precision and is returned unchanged; only a negative value such as -1,
        // or an absent config, falls back to 1.
        return if (config?.precision == null || config.precision < 0) {
            defaultPrecision
        } else {
            config.precision
        }
    }

    /**
     * Init and return fraction formatter object
     */
    fun createFractionFormat(precision: Int): DecimalFormat {
        val format = DecimalFormat()
        format.minimumIntegerDigits = 1
        // Equal minimum and maximum fraction digits force exactly precision digits, so precision 2
        // turns 3.1 into "3.10".
        format.minimumFractionDigits = precision
        format.maximumFractionDigits = precision
        return format
    }

    /**
     * Init and return truncated fraction format
     */
    fun createPrecisionFormat(precision: Int): DecimalFormat {
        // Configured the same way as createFractionFormat; formatTruncatedValue depends on the
        // fixed digit count for both its rounding pass and its final pass.
        val format = DecimalFormat()
        format.minimumIntegerDigits = 1
        format.minimumFractionDigits = precision
        format.maximumFractionDigits = precision
        return format
    }


    /**
     * Gets the highlighted sub index on the bar chart
     */
    fun getHighlightIndex(barEntry: BarEntry, highlight: Highlight): Int {
        // A stackIndex of -1 marks a non-stacked highlight and maps to 0. An index at or past the
        // end steps back by one, so with three values an index of 3 gives 2.
        return when {
            highlight.stackIndex == -1 -> 0
            highlight.stackIndex >= barEntry.yVals.size -> highlight.stackIndex - 1
            barEntry.yVals.size == 1 -> 0
            else -> highlight.stackIndex
        }
    }

    fun animateBarYAxis(barChart: BarChart, fadeIn: Boolean) {
        val barRenderer = barChart.rendererLeftYAxis as CustomBarYAxisRenderer
        val animator: ValueAnimator = fadeAnimator
        // Cancelling first stops any fade in progress, whichever chart started it, so the new
        // start values take effect straight away.
        animator.cancel()
        // The animator is shared, so listeners from earlier charts must not keep firing
        animator.removeAllUpdateListeners()
        if (fadeIn) {
            // The range 0 to 255 is the Paint alpha range, which runs from transparent to opaque
            // over 300 ms.
            animator.setIntValues(0, 255)
        } else {
            animator.setIntValues(255, 0)
        }
        animator.duration = 300
        animator.addUpdateListener { onBarFadeUpdate(barChart, barRenderer, it) }
        animator.start()
    }

    fun animateLineYAxis(chart: LineChart, fadeIn: Boolean) {
        // Charts whose left-axis renderer is of another type get no fade, and the shared animator
        // is left untouched.
        if (chart.rendererLeftYAxis !is AxisTitleRenderer) {
            return
        }

        val rendererYAxis = chart.rendererLeftYAxis as AxisTitleRenderer
        val animator = fadeAnimator
        animator.cancel()
        // The animator is shared, so listeners from earlier charts must not keep firing
        animator.removeAllUpdateListeners()
        if (fadeIn) {
            animator.setIntValues(0, 255)
        } else {
            animator.setIntValues(255, 0)
        }
        animator.duration = 300
        animator.addUpdateListener { animation: ValueAnimator ->
            onLineFadeUpdate(
                chart,
                rendererYAxis,
                animation
            )
        }
        animator.start()
    }

    private fun onLineFadeUpdate(
        chart: LineChart,
        rendererYAxis: AxisTitleRenderer,
        animation: ValueAnimator
    ) {
        // invalidate only schedules a redraw, so the alpha set just after it is still used by that
        // draw.
        chart.invalidate()
        // The cast holds because setIntValues makes the animated values Int.
        rendererYAxis.setTitleAlpha(animation.animatedValue as Int)
    }

    private fun onBarFadeUpdate(
        chart: BarChart,
        rendererYAxis: CustomBarYAxisRenderer,
        animation: ValueAnimator
    ) {
        chart.invalidate()
        rendererYAxis.setLabelAlpha(animation.animatedValue as Int)
    }

    fun createParamValue(
        relativeUrlFieldId: String,
        reportModel: ChartReportModel?,
        entry: DataSeriesEntry? = null
    ): StringParamValue? {
        // Time-series reports always yield a URL, which is point-specific when an entry is given.
        // Other reports fall back to their first-click behaviour value, and the result is null
        // when the report or that behaviour is missing.
        if( reportModel is TimeSeriesReportModel ) {
            val drilldownUrlValue = buildDrilldownUrl(reportModel, entry)
            return StringParamValue(relativeUrlFieldId, drilldownUrlValue)
        }
        val firstClickBehavior = reportModel?.getFirstClickBehavior()
        if (firstClickBehavior != null) {
            return StringParamValue(relativeUrlFieldId, firstClickBehavior.value)
        }
        return null
    }

    fun buildDrilldownUrl(
        reportModel: TimeSeriesReportModel,
        entry: DataSeriesEntry?
    ): String {
        if (entry == null) {
            return reportModel.getDrilldownUrl()
        }

        // The series config is found by the entry's data-set key, and the aggregate query by the
        // entry's displayed x label.
        val dataSeriesConfig = reportModel.seriesConfig[entry.dataSetKey]
        val dataPointLabel = getEntryXLabel(reportModel, entry)
        var query = ""
        val filterQuery = dataSeriesConfig?.filterQuery ?: ""
        if (dataSeriesConfig?.aggregateQueries != null && dataSeriesConfig.aggregateQueries[dataPointLabel] != null) {
            query = dataSeriesConfig.aggregateQueries[dataPointLabel].toString()
        }
        if (!filterQuery.isNullOrEmpty()) {
            // The filter comes first, joined by "^". With filter "a=1" and aggregate "b=2" the
            // query is "a=1^b=2"; with no aggregate it is "a=1^".
            query = "$filterQuery^$query"
        }

        return "${dataSeriesConfig?.tableName}_list.do?sysparm_query=$query"
    }

    /**
     * Rounds to precision and parses the text back, then formats again with no decimals when the
     * rounded value is whole. At precision 2, 1.999 gives "2" and 1.5 gives "1.50".
     */
    private fun formatTruncatedValue(value: Double, precision: Int): String {
        val format = createPrecisionFormat(precision)
        var x = value
        try {
            // Text the parser cannot read, such as grouped "1,234.5" or a comma decimal separator,
            // throws, and the unrounded value is kept.
            x = format.format(value).toDouble()
        }
        catch (e: NumberFormatException) {
            // ignore error and continue execution
        }

        val truncatedPrecision = if (x % 1 == 0.0) 0 else precision

        // To avoid trailing zeros
        val truncatedValue = BigDecimal(x).stripTrailingZeros().toPlainString()

        // Formatting a BigDecimal rather than a double keeps the rounded digits from passing
        // through binary rounding a second time.
        return createPrecisionFormat(truncatedPrecision).format(BigDecimal(truncatedValue))
    }
}
