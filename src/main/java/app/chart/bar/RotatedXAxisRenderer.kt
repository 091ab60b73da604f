/*
 * Draws the x labels at a fixed -46 degree slant as a variant of XAxisLabelRenderer. computeSize
 * reserves the axis height from the longest label, cut to 9 characters. drawLabels places each
 * label at its entry's pixel x and ellipsizes it to that reserved height. The first label may
 * instead use the space between the content bottom and the chart bottom.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import app.chart2.applyAxisLabelStyle
import com.github.mikephil.charting.components.XAxis
import app.chart.util.DensityConverter
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.blackberry.R

class RotatedXAxisRenderer(
        barChart: BarChart,
        context: Context,
        viewPortHandler: ViewPortHandler?,
        xAxis: XAxis?,
        transformer: Transformer?,
        labels: List<String>)
    : XAxisLabelRenderer(
        barChart,
        context,
        viewPortHandler,
        xAxis,
        transformer,
        labels) {


    private fun getClippedLabel(index: Int, label: String): String {
        val size = createTextPaint()
        val labelSpace = mXAxis.mLabelRotatedHeight.toFloat()
        // Label 0 gets the space below the content area. Every other label gets the rotated height
        // stored by computeSize.
        val allowedSpace = if (index == 0) getMaxAxisHeight() else labelSpace
        return TextUtils.ellipsize(label, size, allowedSpace, TextUtils.TruncateAt.END).toString()
    }

    private fun getMaxAxisHeight(): Float {
        return getChart().height - mViewPortHandler.contentBottom() -
                getContext().resources.getDimension(R.dimen.axis_x_margin)
    }

    /**
     * Fills only the x slot of each x,y pair, from the centered entries when centering is on, and
     * converts the pairs to pixels. The y slots stay 0.
     */
    private fun getLabelPositions(): FloatArray {
        val centeredLabels = mXAxis.isCenterAxisLabelsEnabled
        val labelPositions = FloatArray(mXAxis.mEntryCount * 2)

        for (i in labelPositions.indices step 2) {
            if (centeredLabels) {
                labelPositions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                labelPositions[i] = mXAxis.mEntries[i / 2]
            }
        }
        mTrans.pointValuesToPixel(labelPositions)
        return labelPositions
    }

    override fun computeSize() {
        // Picks the longest label by character count, not by measured width. An empty list gives
        // "".
        val longest = getLabels().maxByOrNull { it.length } ?: ""
        val chart = getChart()
        val truncatedLabel = truncateLabel(longest)
        // The truncated label's width, measured with the chart's x-axis paint, becomes the
        // reserved rotated height, together with the margin.
        val clippedWidth = chart.rendererXAxis.paintAxisLabels.measureText(truncatedLabel)

        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(mAxisLabelPaint, truncatedLabel)
        val labelWidth = labelSize.width

        val labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q")
        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelWidth, labelHeight, ZIGZAG_ROTATION_ANGLE)

        mXAxis.mLabelWidth = DensityConverter.convertToDp(labelWidth)
        mXAxis.mLabelHeight = DensityConverter.convertToDp(labelHeight)
        // Stores the rotated rectangle's height as the rotated width.
        mXAxis.mLabelRotatedWidth = DensityConverter.convertToDp(labelRotatedSize.height)

        mXAxis.mLabelRotatedHeight = DensityConverter.convertToDp(
                clippedWidth + getContext().resources.getDimension(R.dimen.axis_x_margin))

        // Returns the pooled FSize objects after their values are copied.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabels(c: Canvas?, fixedPosition: Float, anchor: MPPointF?) {
        val ctx = getContext()
        val paint = mAxisLabelPaint

        applyAxisLabelStyle(ctx, paint)
        // The slant angle is forced on every draw.
        mXAxis.labelRotationAngle = ZIGZAG_ROTATION_ANGLE

        val labels = getLabels()
        val labelPositions = getLabelPositions()

        // j is the label index, i the index of its x value in labelPositions
        var j = 0
        var i = 0
        // i walks the x values in pairs. Entries without a label draw "".
        while (i < labelPositions.size - 1) {
            val label = getClippedLabel(j, if (j < labels.size) labels[j] else "")
            // The last label is shifted right by half the bar offset. With a bar width of 0.8,
            // getBarOffset is 10, so the shift is 5 pixels in integer math.
            val x = if (j == labels.size - 1) labelPositions[i] + getBarOffset() / 2 else labelPositions[i]
            // The anchor (0.8, 0) attaches the label near the end of its text rather than its
            // middle.
            drawLabel(c, label, x, fixedPosition + getXLabelOffset(), MPPointF(0.8f, 0.0f), ZIGZAG_ROTATION_ANGLE)
            i += 2
            j++
        }
    }

    /**
     * Moves the labels below the axis by a dimension resource.
     */
    override fun getXLabelOffset(): Float {
        return getContext().resources.getDimension(R.dimen.bar_axis_x_label_margin)
    }

    companion object {
        private const val ZIGZAG_ROTATION_ANGLE = -46f
    }
}
