/*
 * Pairs a chart entry with an optional highlight so a selected point can be handed to chart views.
 */
package app.chart2

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

data class ChartSelectedPoint(
    val entry: Entry?, val highlight: Highlight? = null
) {

}
