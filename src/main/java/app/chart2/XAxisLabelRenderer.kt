/*
 * An X axis renderer that reserves extra label space and thins and shifts labels while drawing
 * them. computeSize measures the longest label and adds a margin to the rotated height. drawLabels
 * resets the per-pass state, firstLabelX and lastLabelX, before the library calls drawLabel once
 * per label in order. drawLabel uses that state to skip labels that crowd the previous one and to
 * move labels inside the chart's edges.
 */
package app.chart2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import app.chart.util.DensityConverter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.requestor.mam.blackberry.R

class XAxisLabelRenderer(
    private val context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    private val textSize: Float,
    private var textColor: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    private val textPaint: TextPaint

    private var firstLabelX: Float? = null
    private var lastLabelX = 0f

    init {
        textPaint = TextPaint(mAxisLabelPaint)
        textPaint.textSize = textSize
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Label height is measured from "Q" rather than the label itself, so it is the same for every
     * label.
     */
    override fun computeSize() {
        var longest = mXAxis.longestLabel
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longest)
        val labelWidth: Float = labelSize.width
        val labelHeight: Float = Utils.calcTextHeight(mAxisLabelPaint, "Q").toFloat()
        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
            labelWidth, labelHeight, mXAxis.labelRotationAngle
        )
        mXAxis.mLabelWidth = DensityConverter.roundToInt(labelWidth)
        mXAxis.mLabelHeight = DensityConverter.roundToInt(labelHeight)
        mXAxis.mLabelRotatedWidth = DensityConverter.roundToInt(labelRotatedSize.width)
        // axis_x_margin is added to the rotated height, so the axis reserves that much extra
        // space.
        mXAxis.mLabelRotatedHeight = DensityConverter.roundToInt(labelRotatedSize.height + context.resources.getDimension(R.dimen.axis_x_margin))
        // The pooled FSize objects go back to the pool after their values are copied, so they must
        // not be used after this point.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }


    /**
     * Resetting first makes every pass start clean. Without it, the previous pass's lastLabelX
     * could hide the first labels.
     */
    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        firstLabelX = null
        lastLabelX = 0f
        super.drawLabels(c, pos, anchor)
    }

    // Skips labels that would overlap the previous one and shifts the rest inside the content area.
    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        val adjustedX = x
        // This value serves as a minimum pixel gap between labels: 0 for three or fewer entries,
        // 50 otherwise.
        val rotatedAngle = if (mXAxis.mEntries.size <= 3) 0f else 50f
        if (firstLabelX == null) firstLabelX = x
        // Returning to the first label's x clears the previous right end.
        if (firstLabelX == adjustedX) lastLabelX = 0f
        // When fully zoomed out, a label starting within 10 px past the previous right end is
        // skipped, and lastLabelX stays as it was.
        if (mViewPortHandler.isFullyZoomedOut() && formattedLabel != null && lastLabelX != 0f && lastLabelX + 10f >= adjustedX) return
        // Otherwise a label closer than the gap is not drawn, but it becomes the new reference
        // point. With lastLabelX 200, gap 50 and x 230, the label is skipped and lastLabelX
        // becomes 230.
        if (lastLabelX != 0f && lastLabelX + rotatedAngle > adjustedX) {
            lastLabelX = adjustedX
        } else {
            var labelWidth = 0
            if (formattedLabel != null) {
                labelWidth = Utils.calcTextWidth(mAxisLabelPaint, formattedLabel)
                // Records the drawn label's right end as x plus its full width.
                lastLabelX = adjustedX + labelWidth
            }
            // The first label moves 36 px right. If half the width reaches past 0, the label moves
            // further by that overflow plus 36. For startX 20 and width 100, estimatedLeft is -30
            // and labelX is 86.
            val startX = if (firstLabelX == adjustedX) adjustedX + 36 else adjustedX
            val estimatedLeft = startX - labelWidth / 2
            val labelX =
                if (estimatedLeft < 0) startX + (-estimatedLeft + 36) else startX
            // The test uses the unshifted x, but the loop steps the label left 5 px at a time
            // until its right end fits. For a chart width of 1000, labelX 960 and width 80, the
            // loop stops at 920.
            if (mViewPortHandler.getChartWidth() < x + labelWidth) {
                var shiftedX = labelX
                while (shiftedX + labelWidth > mViewPortHandler.getChartWidth()) {
                    shiftedX -= 5f
                }
                // Both draw paths move the label down by axis_x_label_margin.
                super.drawLabel(
                    c,
                    formattedLabel,
                    shiftedX,
                    y + context.resources.getDimension(R.dimen.axis_x_label_margin),
                    anchor,
                    angleDegrees
                )
                return
            }

            super.drawLabel(
                c,
                formattedLabel,
                labelX,
                y + context.resources.getDimension(R.dimen.axis_x_label_margin),
                anchor,
                angleDegrees
            )
        }
    }
}
