/*
 * Turns a time-series report with several data sources into one MPAndroidChart LineDataSet per
 * source. loadSeries builds each set's entries, label, color and line mode. When dashed lines are
 * enabled, applyDashedStyles then runs over the finished list: it gives every set one accessible
 * color and tells the series apart by cycling dash patterns and line thickness instead. patterns
 * is loaded in init only in that mode, and only the dashed path reads it.
 */
package app.chart3

import android.content.Context
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.chart2.DashLineItem
import app.chart2.dashPatterns
import app.chart2.seriesEntries
import app.support.DisplayValueUtils
import app.support.ResourceColors

/**
 * Loads a report that has multiple data series featuring optional dashed line rendering
 * and optional data labels.
 */
class MultiSeriesProvider(
    val context: Context,
    private val useDashedLines: Boolean,
    val showDataLabels: Boolean
) : TimeSeriesLoader {
    /**
     * Assigned only when useDashedLines is true. Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var patterns: List<DashLineItem>

    init {
        if (useDashedLines) {
            patterns = dashPatterns(context)
        }
    }

    private fun applyDashedStyles(dataSets: List<LineDataSet>) {
        val regularThickness = context.resources.getDimension(R.dimen.regular_dashed_line_width)
        val thickDashedLineThickness = context.resources.getDimension(R.dimen.thick_dashed_line_width)
        // patterns must be non-empty, because index 0 is read for the first set.
        var dashWidthIndex = 0
        var thickness = regularThickness

        // With three patterns and five sets, sets 0 to 2 get patterns 0 to 2 at regular width, and
        // sets 3 and 4 get patterns 0 and 1 at thick width.
        dataSets.indices.forEach { i ->
            val dataSet = dataSets[i]

            // In this mode every set gets the same color, overriding the per-source color chosen
            // in loadSeries.
            dataSet.setColor(
                ResourceColors.getColor(
                    context,
                    R.color.accessible_line_color
                )
            )

            val dashedLineItem = patterns[dashWidthIndex]

            dataSet.enableDashedLine(
                dashedLineItem.width,
                dashedLineItem.space,
                0f
            )

            dataSet.setLineWidth(thickness)

            // After every full round of patterns, switch between the regular and thick line width
            if (++dashWidthIndex == patterns.size) {
                thickness =
                    if (thickness == regularThickness) thickDashedLineThickness else regularThickness
                dashWidthIndex = 0
            }
        }
    }

    /**
     * Circles, value labels, fill and the horizontal highlight line are always switched off.
     * Series types other than Spline and StepLine keep the data set's default mode.
     */
    private fun configureLineStyle(
        dataSet: LineDataSet,
        seriesType: DataSeriesType,
        lineWidth: Float,
        color: Int,
        circleColor: Int
    ) {
        dataSet.setCircleColor(circleColor)
        dataSet.setDrawCircles(false)
        dataSet.setColor(color)
        dataSet.setLineWidth(lineWidth)
        dataSet.setDrawValues(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawFilled(false)

        // Apply line style based on series type
        when (seriesType) {
            DataSeriesType.Spline -> dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            DataSeriesType.StepLine -> dataSet.setMode(LineDataSet.Mode.STEPPED)
            else -> {
            }
        }
    }

    override fun loadSeries(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        defaultColor: Int,
        circleColor: Int
    ): List<ILineDataSet> {

        val result = ArrayList<LineDataSet>()
        // A null data source config gives an empty result. Each index drives the entry, label,
        // type and color lookups for that source.
        report.getDataSourcesConfig()?.indices?.forEach { dataSourceIndex ->
            val colors = report.getColors()
            val dataSet = LineDataSet(
                report.seriesEntries(dataSourceIndex, showDataLabels),
                report.getDataSeriesLabel(dataSourceIndex)
            )

            // Colors are matched by index, and sources past the end of the list reuse the last
            // color. For example, with two colors, source 3 uses colors[1]. The color list must
            // therefore be non-empty.
            val color = DisplayValueUtils.parseColor(
                if (dataSourceIndex < colors.size) {
                    colors[dataSourceIndex]
                } else {
                    colors.last()
                },
                defaultColor
            )

            configureLineStyle(
                dataSet,
                report.getDataSeriesType(dataSourceIndex),
                lineWidth,
                color,
                circleColor
            )

            result.add(dataSet)
        }

        // Dashing runs only after all sets are built, since it cycles through the whole list in
        // order.
        if (useDashedLines) {
            applyDashedStyles(result)
        }
        return result

    }
}
