/*
 * Builds a single filled LineDataSet from the report's first data series. Its color and fill
 * gradient come from report helpers that take the accessible flag. The result is always a
 * one-element list, matching the list shape of the multi-series loader.
 */
package app.chart3

import android.content.Context
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.chart2.createSeriesGradient
import app.chart2.seriesDefaultColor
import app.chart2.seriesEntries

/**
 * Loads a report that has a single data series. Applies color, fill, line style and
 * line thickness, optionally in the accessible variant.
 */
class SingleSeriesProvider(
    private val context: Context,
    private val accessible: Boolean
) : TimeSeriesLoader {
    override fun loadSeries(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        defaultColor: Int,
        circleColor: Int
    ): List<ILineDataSet> {
        // Uses seriesEntries() with its default arguments and takes the label from series index 0.
        val result = LineDataSet(
            report.seriesEntries(),
            report.getDataSeriesLabel(0)
        )
        val color =
            report.seriesDefaultColor(context, accessible)

        result.setFillDrawable(
            report.createSeriesGradient(
                context,
                accessible
            )
        )
        result.setCircleColor(circleColor)
        result.setDrawCircles(false)
        result.setColor(color)
        result.setLineWidth(lineWidth)
        result.setDrawValues(false)
        result.setDrawHorizontalHighlightIndicator(false)
        // Fill is switched on here, unlike the multi-series loader, so the gradient set above is
        // drawn under the line.
        result.setDrawFilled(true)

        val seriesType = report.getDataSeriesType(0)
        // Spline maps to bezier mode and StepLine to stepped mode. Any other type keeps the data
        // set's default mode.
        when (seriesType) {
            DataSeriesType.Spline -> result.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            DataSeriesType.StepLine -> result.setMode(LineDataSet.Mode.STEPPED)
            else -> {
            }
        }

        return listOf(result)
    }
}
