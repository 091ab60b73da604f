package app.chart.bar

import android.content.Context
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.blackberry.R

open class BarXAxisRenderer(
    barChart: BarChart,
    context: Context,
    viewPortHandler: b1.j_2?,
    xAxis: r0.i_2?,
    transformer: b1.g_2?,
    labels: List<String>
) : XAxisLabelRenderer(barChart, context, viewPortHandler, xAxis, transformer, labels) {

    override fun getXLabelOffset(): Float =
        context.resources.getDimension(R.dimen.bar_axis_x_label_margin)

    override fun getBarOffset(): Int = 10
    override fun getMaxLabelWidth(index: Int, barRect: RectF, rect: RectF?, mOffset: b1.e_2?): Float {
        var width =  super.getMaxLabelWidth(index, barRect, rect, mOffset)
        // Only the last label is changed: its width becomes the room left between its offset
        // position and the right edge of the content area, less the bar offset.
        if (index == labels.size -1) {
            /**
             * Adjust the last label's width after the original computation
             */
            val origLabel = labels[index]
            var label = truncateLabel(origLabel)
            var labelX = barRect.centerX()
            labelX = getLabelOffsetX(
                label,
                labelX,
                e,
                mOffset ?: b1.e_2(0f, 0f),
                h.W()
            )
            // For example, with a right edge at 1000, labelX 900 and offset 10, the width is 90.
            val pposMax = a.p().right - labelX - getBarOffset()
            width = pposMax
        }

        return width
    }
}
