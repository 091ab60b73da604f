/*
 * Adjusts the X-axis label renderer for bar charts. The label margin comes from a dimension
 * resource and the bar offset is fixed at 10. The last label gets a wider limit, so it may run up
 * to the right edge of the content area.
 */
package app.chart.bar

import android.content.Context
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.requestor.mam.blackberry.R

open class BarXAxisRenderer(
    barChart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    transformer: Transformer?,
    labels: List<String>
) : XAxisLabelRenderer(barChart, context, viewPortHandler, xAxis, transformer, labels) {

    override fun getXLabelOffset(): Float =
        getContext().resources.getDimension(R.dimen.bar_axis_x_label_margin)

    override fun getBarOffset(): Int = 10
    override fun getMaxLabelWidth(index: Int, barRect: RectF, rect: RectF?, mOffset: MPPointF?): Float {
        var width =  super.getMaxLabelWidth(index, barRect, rect, mOffset)
        if (index == getLabels().size -1) {
            /**
             * Adjust the last label's width after the original computation
             */
            val origLabel = getLabels()[index]
            var label = truncateLabel(origLabel)
            var labelX = barRect.centerX()
            // A null offset is treated as zero when placing the truncated last label.
            labelX = getLabelOffsetX(
                label,
                labelX,
                mAxisLabelPaint,
                mOffset ?: MPPointF(0f, 0f),
                mXAxis.getLabelRotationAngle()
            )
            // Width is the room between the label's x and the content right edge, less the bar
            // offset: right 1000 and labelX 850 give 140.
            val pposMax = mViewPortHandler.getContentRect().right - labelX - getBarOffset()
            width = pposMax
        }

        return width
    }
}
