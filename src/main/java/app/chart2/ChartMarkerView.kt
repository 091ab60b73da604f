/*
 * A marker drawn at a highlighted chart point as a filled circle. The circle's colour comes from
 * the colour list, indexed by the dataSetIndex stored in the highlighted entry's data. getOffset
 * centres the marker view on the point.
 */
package app.chart2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry

@SuppressLint("ViewConstructor")
open class ChartMarkerView(
    context: Context, layoutResource: Int, private var colors: List<Int>
) : MarkerView(context, layoutResource) {

    /**
     * The layout resource must contain a RelativeLayout with id pointLayout, or this cast throws.
     */
    var layout: RelativeLayout = findViewById<View>(R.id.pointLayout) as RelativeLayout

    init {
        // The circle starts in the first colour, so colors must not be empty.
        layout.background =
            CircleDrawable(colors[0], context.resources.getDimension(R.dimen.point_circle_radius))
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Entries without DataSeriesEntry data use index 0. An index at or beyond the colour
        // list's size throws.
        val index = (e?.data as? DataSeriesEntry)?.dataSetIndex ?: 0
        layout.background =
            CircleDrawable(colors[index], context.resources.getDimension(R.dimen.point_circle_radius))
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifting by minus half the width and height puts the view's centre on the point.
        return MPPointF((-(width / 2)).toFloat(), (-height / 2).toFloat())
    }

    fun getColors(): List<Int> {
        return colors
    }

    fun setColors(colors: List<Int>) {
        this.colors = colors
    }

}
