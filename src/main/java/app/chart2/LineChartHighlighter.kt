/*
 * Line chart marker that replaces the highlighted entry with the one the chart's findSelectedEntry
 * returns before the base marker shows it. A null entry is passed on as null.
 */
package app.chart2

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class LineChartHighlighter(
    context: Context,
    layoutResource: Int,
    colors: List<Int>,
    private val lineChart: LineChart
) : ChartMarkerView(context, layoutResource, colors) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val result = e?.let { lineChart.findSelectedEntry(it) }
        super.refreshContent(result, highlight)
    }
}
