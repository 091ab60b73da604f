package app.chart2

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

data class ChartSelectedPoint(
    val entry: Entry?, private val h: Highlight? = null
) {

    /**
     * Exposes the private highlight, which defaults to null.
     */
    fun getHighlight(): Highlight? {
        return h
    }

}
