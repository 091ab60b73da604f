/*
 * X-axis renderer that measures labels from the longest label and adds a resource margin below
 * them. Drawing switches the paint to its own size and color and converts the entry values to
 * pixels. A label is drawn only when its left edge lies more than 10 px past the right edge of the
 * last accepted label. Labels whose right edge would pass the chart width are skipped.
 * computeLabelX gives the left edge of a label's text for the given anchor, and that edge drives
 * the spacing check.
 */
package app.chart3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.requestor.mam.blackberry.R
import kotlin.math.roundToInt
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer

/**
 * X axis renderer with its own label text size, color and margins, that skips overlapping labels.
 */
class LabelAxisRenderer (private val context: Context, viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?, private val labelTextSize: Float, private val labelColor: Int) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * The width comes from the tight text bounds, not the advance width, so the gaps are measured
     * between the visible glyphs.
     */
    private fun measureTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    override fun computeSize() {
        val longest = mXAxis.longestLabel
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.getTextSize()
        val labelSize = Utils.calcTextSize(
            mAxisLabelPaint,
            longest
        )
        val labelWidth = labelSize.width
        // The height of the glyph "Q" is used as the label height for every label.
        val labelHeight =
            Utils.calcTextHeight(
                mAxisLabelPaint,
                "Q"
            )
            .toFloat()
        val labelRotatedSize =
            Utils.getSizeOfRotatedRectangleByDegrees(
                labelWidth,
                labelHeight,
                mXAxis.getLabelRotationAngle()
            )
        mXAxis.mLabelWidth = labelWidth.roundToInt()
        mXAxis.mLabelHeight = labelHeight.roundToInt()
        mXAxis.mLabelRotatedWidth = labelRotatedSize.width.roundToInt()
        // The margin dimension is added to the rotated height, so the axis reserves extra room
        // below the labels.
        mXAxis.mLabelRotatedHeight = (
            labelRotatedSize.height + context
                .getResources()
                .getDimension(R.dimen.axis_x_margin)
            ).roundToInt()
        // Both sizes come from a pool and are returned here, so they must not be used after these
        // calls.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        // Each label moves down by the label margin dimension.
        Utils.drawXAxisValue(
            c,
            formattedLabel,
            x,
            y + context.getResources().getDimension(R.dimen.axis_x_label_margin),
            mAxisLabelPaint,
            anchor,
            angleDegrees
        )
    }

    override fun drawLabels(
        c: Canvas?,
        pos: Float,
        anchor: MPPointF?
    ) {
       // The paint is set on each draw, because computeSize resets its text size to the axis
       // value.
       mAxisLabelPaint.textSize = labelTextSize
        mAxisLabelPaint.color = labelColor
        val labelRotationAngleDegrees: Float = mXAxis.getLabelRotationAngle()
        val centeringEnabled: Boolean =
            mXAxis.isCenterAxisLabelsEnabled()
        // Positions are stored as x,y pairs, and only the x slots are filled. A count of 3 gives a
        // length of 6, with entries 0, 1 and 2 at indices 0, 2 and 4.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < positions.size) {
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                positions[i] = mXAxis.mEntries[i / 2]
            }
            i += 2
        }
        // The values are converted to pixels in place.
        mTrans.pointValuesToPixel(positions)
        var lastRight = -5F
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            if (mViewPortHandler.isInBoundsX(x)) {
                // The text always comes from mEntries, even when the position came from
                // mCenteredEntries.
                val label: String = mXAxis.valueFormatter.getFormattedValue(
                    mXAxis.mEntries[i / 2],
                    mXAxis
                )
                // Only the last of several labels is moved. For example, width 80, offsetRight 20,
                // x 700 and chart width 720 give 80 > 40 and 780 > 720, so x becomes 660.
                if (mXAxis.isAvoidFirstLastClippingEnabled()
                    && i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1
                ) {
                    val width = Utils.calcTextWidth(
                        mAxisLabelPaint,
                        label
                    ).toFloat()
                    if (width > mViewPortHandler.offsetRight() * 2
                        && x + width > mViewPortHandler.getChartWidth()
                    ) {
                        x -= width / 2
                    }
                }
                val first = i == 0
                val r = Rect()
                mAxisLabelPaint.getTextBounds(label, 0, label.length, r)
                val offsetX: Float = if (anchor != null) anchor.x else 0f
                // The first label moves right by width times anchor.x. computeLabelX then
                // subtracts the same amount, so its text starts at its tick.
                if (first) x += (r.width().toFloat()) * offsetX
                val nextX = computeLabelX(label, x, mAxisLabelPaint, anchor ?: MPPointF())
                // If lastRight is 100, a label starting at 105 is skipped and one starting at 115
                // is drawn.
                if (first || nextX > lastRight + 10) {
                    // lastRight is updated before the width check, so a label that is skipped for
                    // overflow still moves the spacing limit.
                    lastRight = nextX + measureTextWidth(mAxisLabelPaint, label)
                    if (mViewPortHandler.getChartWidth() < lastRight) {
                        i += 2
                        continue
                    }
                    drawLabel(
                        c,
                        label,
                        x,
                        pos,
                        anchor,
                        labelRotationAngleDegrees
                    )
                }
            }
            i += 2
        }
    }

    /**
     * Besides returning x minus bounds.left minus width times anchor.x, this sets the paint to
     * left alignment. With x 100, bounds.left 2, width 40 and anchor.x 0.5, the result is 78.
     */
    fun computeLabelX(text: String, x: Float, paint: Paint, anchor: MPPointF): Float {
        // x-position of the left-aligned label, shifted by the anchor
        val bounds = Rect()
        paint.getTextBounds(
            text,
            0,
            text.length,
            bounds
        )
        var lx = 0f - bounds.left
        paint.setTextAlign(Paint.Align.LEFT)
        // A zero anchor, which is also the fallback when anchor is null, leaves only the
        // bounds.left correction.
        if (anchor.x != 0f || anchor.y != 0f) {
            lx -= bounds.width() * anchor.x
        }
        return x + lx
    }
}
