/*
 * Resolves a touch on a stacked bar to a single segment. It picks the stack range nearest the
 * touch y and returns a Highlight placed at that segment's top edge in pixels.
 */
package app.chart.bar

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider

class StackedBarHighlighter
    (chart: BarDataProvider) : BarHighlighter(chart) {

    override fun getStackedHighlight(highlight: Highlight?, set: IBarDataSet?, x: Float, y: Float): Highlight? {
        // A touch that finds no entry produces no highlight. Entries without stack values return
        // the incoming highlight unchanged.
        val entry = set!!.getEntryForXValue(x, y) ?: return null

        if (entry.yVals == null) {
            return highlight!!
        }

        // If we have stacked bars, we get the stacked value of the tapped part
        val ranges = entry.ranges
        // An entry with empty or missing ranges gives no highlight.
        if (ranges != null && ranges.isNotEmpty()) {
            val stackIndex = getClosestStackIndex(ranges, y)
            val pixels = mChart.getTransformer(set.axisDependency)
                    .getPixelForValues(highlight!!.x, ranges[stackIndex].to)

            // Keeps the entry's own x and total y but records the chosen segment index and the
            // pixel position of that segment's top.
            val h = Highlight(entry.x,
                    entry.y,
                    pixels.x.toFloat(),
                    pixels.y.toFloat(),
                    highlight.dataSetIndex,
                    stackIndex,
                    highlight.axis)

            // The pooled point is returned after its coordinates are copied into the Highlight.
            MPPointD.recycleInstance(pixels)
            return h
        } else {
            return null
        }
    }
}
