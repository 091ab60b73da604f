/*
 * Draws a caller-supplied list of x labels, one under each bar. Label i is centered on the pixel
 * rect of the bar at x = i. It is ellipsized to the gap before the next label, less the bar
 * offset, and is never narrower than the bar. computeSize stores the label sizes on the axis in
 * dp. The public getters and open hooks let RotatedXAxisRenderer reuse this geometry.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import app.chart2.applyAxisLabelStyle
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import app.chart.util.DensityConverter
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.blackberry.R

open class XAxisLabelRenderer(
        private val chart: BarChart,
        private val context: Context,
        viewPortHandler: ViewPortHandler?,
        xAxis: XAxis?,
        transformer: Transformer?,
        private val labels: List<String>)
    : XAxisRenderer(viewPortHandler, xAxis, transformer) {
    /**
     * Scratch rect reused by getLabelOffsetX on every measurement.
     */
    private var textBounds: Rect = Rect()

    override fun computeSize() {
        // Sizes from the axis's own longest formatted label, not from the labels list.
        val longest = mXAxis.getLongestLabel()

        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longest)
        val labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q")
        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelSize.width, labelHeight, mXAxis.labelRotationAngle)

        mXAxis.mLabelWidth = DensityConverter.convertToDp(labelSize.width)
        mXAxis.mLabelHeight = DensityConverter.convertToDp(labelHeight)
        mXAxis.mLabelRotatedWidth = DensityConverter.convertToDp(labelRotatedSize.width)

        // Reserves the rotated height plus the x-axis margin.
        mXAxis.mLabelRotatedHeight = DensityConverter.convertToDp(labelRotatedSize.height +
                context.resources.getDimension(R.dimen.axis_x_margin))

        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabels(c: Canvas?, fixedPosition: Float, anchor: MPPointF?) {
        val ctx = context
        val paint = mAxisLabelPaint
        applyAxisLabelStyle(ctx, paint)
        val rotationAngleDegrees = mXAxis.labelRotationAngle

        for (i in labels.indices) {
            val label = if (i < labels.size) labels[i] else ""

            // Treats the label index as the bar's x value, so bars are assumed to sit at x = 0, 1,
            // 2 and so on.
            val currentBounds = getBarRect(i.toFloat(), fixedPosition, fixedPosition + paint.textSize)
            val nextBounds = if (i < labels.size - 1)
                getBarRect(i.toFloat() + 1, fixedPosition, fixedPosition + paint.textSize)
            else
                null

            drawLabel(c, getEllipsizedLabel(i, label, currentBounds, nextBounds, anchor), currentBounds.centerX(),
                    fixedPosition + getXLabelOffset(), anchor, rotationAngleDegrees)
        }
    }

    /**
     * Builds a value-space rect half a bar width on each side of index and converts it to pixels
     * with the y animation phase applied.
     */
    fun getBarRect(index: Float, top: Float, bottom: Float): RectF {
        val barWidthHalf = chart.barData.barWidth / 2f
        val transformer = chart.getTransformer(chart.axisLeft.axisDependency)
        val bounds = RectF(index - barWidthHalf, top, index + barWidthHalf, bottom)

        transformer.rectToPixelPhase(bounds, chart.animator.phaseY)

        return bounds
    }

    open fun getMaxLabelWidth(index: Int, currentRect: RectF, nextRect: RectF?, anchor: MPPointF?): Float {
        val currentWidth = currentRect.right - currentRect.left
        val anchor = anchor ?: MPPointF(0f, 0f)

        val label = truncateLabel(labels[index])
        val labelOffset = getLabelOffsetX(label, currentRect.centerX(), mAxisLabelPaint, anchor, mXAxis.labelRotationAngle)
        // Takes the distance between this label's start and the next label's start, using bar
        // width when there is no next label, and subtracts the bar offset. For starts at 100 and
        // 180 and an offset of 10 this gives 70.
        val labelWidth = (if (index < labels.size - 1) {
            val nextLabel = truncateLabel(labels[index + 1])
            if (nextRect != null)
                getLabelOffsetX(nextLabel, nextRect.centerX(), mAxisLabelPaint, anchor, mXAxis.labelRotationAngle) - labelOffset
            else currentWidth
        } else {
            currentWidth
        }) - getBarOffset()

        // The result is never smaller than the bar's pixel width. With a bar width of 60, the 70
        // above stands.
        return if (labelWidth < currentWidth) currentWidth else labelWidth
    }

    open fun getEllipsizedLabel(index: Int, xLabel: String, currentRect: RectF, nextRect: RectF?, anchor: MPPointF?): String {
        return TextUtils.ellipsize(xLabel, createTextPaint(), getMaxLabelWidth(index, currentRect, nextRect, anchor),
                TextUtils.TruncateAt.END).toString()
    }

    fun getChart(): BarChart = chart

    fun getContext(): Context = context

    /**
     * Returns the pixel x where the label's text begins. Rotated labels return only minus the
     * text's left bearing and half its width, without the tick position. Also leaves the paint
     * left-aligned.
     */
    fun getLabelOffsetX(label: String, tickPositionX: Float, paint: Paint, anchor: MPPointF, rotationAngleDegrees: Float): Float {
        paint.getTextBounds(label, 0, label.length, textBounds)

        var posX = 0f
        posX -= textBounds.left

        paint.textAlign = Paint.Align.LEFT
        if (rotationAngleDegrees != 0f) {
            // rotated labels are not shifted by the tick position
            posX -= textBounds.width() * 0.5f
            return posX
        } else if (anchor.x != 0f || anchor.y != 0f) {
            posX -= textBounds.width() * anchor.x
        }
        posX += tickPositionX
        return posX
    }

    fun getLabels(): List<String> = labels

    open fun getBarOffset(): Int {
        // Half the unfilled share of a bar slot, scaled by 100. A bar width of 0.8 gives 20/2 =
        // 10.
        return (100f * (1 - chart.barData.barWidth)).toInt() / 2
    }

    open fun getXLabelOffset(): Float {
        return 0f
    }

    /**
     * A separate paint with the axis typeface and size, used for ellipsis measurement without
     * changing the axis paint.
     */
    fun createTextPaint(): TextPaint {
        val textPaint = TextPaint()
        with(textPaint) {
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            isLinearText = true
            typeface = mAxisLabelPaint.typeface
            textSize = mAxisLabelPaint.textSize
        }
        return textPaint
    }

    /**
     * Keeps the first 9 characters. This is used for measuring and spacing, while the drawn text
     * is ellipsized instead.
     */
    fun truncateLabel(label: String): String {
        return if (label.length > 9) label.substring(0, 9) else label
    }
}
