package app.chart3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import b1.FSize
import b1.MPPointF
import b1.Transformer
import b1.Utils
import b1.ViewPortHandler
import com.zennetec.requestor.mam.blackberry.R
import kotlin.math.roundToInt
import r0.XAxis
import z0.XAxisRenderer

/**
 * X axis renderer with its own label text size, color and margins, that skips overlapping labels.
 */
class LabelAxisRenderer (private val context: Context, viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?, private val labelTextSize: Float, private val labelColor: Int) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Returns the pixel width of the text's tight bounds, which can differ from its advance width.
     */
    private fun measureTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    override fun d() {
        val longest = mXAxis.longestLabel
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.b()
        val labelSize = Utils.calcTextSize(
            mAxisLabelPaint,
            longest
        )
        val labelWidth = labelSize.c
        val labelHeight =
            Utils.a(
                mAxisLabelPaint,
                "Q"
            )
            .toFloat()
        val labelRotatedSize =
            Utils.t(
                labelWidth,
                labelHeight,
                mXAxis.W()
            )
        // The label height is measured on "Q", and the axis margin is added to the rotated height
        // so the chart reserves room for the label offset used in drawLabel.
        mXAxis.J = labelWidth.roundToInt()
        mXAxis.K = labelHeight.roundToInt()
        mXAxis.L = labelRotatedSize.c.roundToInt()
        mXAxis.M = (
            labelRotatedSize.d + context
                .getResources()
                .getDimension(R.dimen.axis_x_margin)
            ).roundToInt()
        // Both pooled FSize instances go back to the pool after their values are copied out.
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
       // The custom size and color are reapplied on every draw, overriding any paint settings made
       // earlier.
       mAxisLabelPaint.textSize = labelTextSize
        mAxisLabelPaint.color = labelColor
        val labelRotationAngleDegrees: Float = mXAxis.W()
        val centeringEnabled: Boolean =
            mXAxis.z()
        // Positions are stored as x,y pairs, and only the even x slots are filled before
        // transforming to pixels.
        val positions = FloatArray(mXAxis.n * 2)
        var i = 0
        while (i < positions.size) {
            if (centeringEnabled) {
                positions[i] = mXAxis.m[i / 2]
            } else {
                positions[i] = mXAxis.l[i / 2]
            }
            i += 2
        }
        mTrans.k(positions)
        // Tracks the right edge of the last drawn label. A label is drawn only if it starts more
        // than 10 px past that edge, and the first label is always considered.
        var lastRight = -5F
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            if (mViewPortHandler.E(x)) {
                val label: String = mXAxis.valueFormatter.a(
                    mXAxis.l[i / 2],
                    mXAxis
                )
                if (mXAxis.Y()
                    && i / 2 == mXAxis.n - 1 && mXAxis.n > 1
                ) {
                    val width = Utils.d(
                        mAxisLabelPaint,
                        label
                    ).toFloat()
                    // The last label is pulled left by half its width when it is wide and would
                    // overflow the content right edge.
                    if (width > mViewPortHandler.J() * 2
                        && x + width > mViewPortHandler.n()
                    ) {
                        x -= width / 2
                    }
                }
                val first = i == 0
                val r = Rect()
                mAxisLabelPaint.getTextBounds(label, 0, label.length, r)
                val offsetX: Float = if (anchor != null) anchor.c else 0f
                // Only the first label is shifted by the anchor's x fraction of its width.
                if (first) x += (r.width().toFloat()) * offsetX
                val nextX = computeLabelX(label, x, mAxisLabelPaint, anchor ?: MPPointF())
                if (first || nextX > lastRight + 10) {
                    lastRight = nextX + measureTextWidth(mAxisLabelPaint, label)
                    // A label extending past the content right edge is skipped, but lastRight has
                    // already advanced, which also suppresses the labels that follow it.
                    if (mViewPortHandler.n() < lastRight) {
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

    fun computeLabelX(text: String, x: Float, paint: Paint, anchor: MPPointF): Float {
        // x-position of the left-aligned label, shifted by the anchor
        val bounds = Rect()
        paint.getTextBounds(
            text,
            0,
            text.length,
            bounds
        )
        // Subtracting bounds.left aligns the glyph's ink edge with x. For example, with
        // bounds.left = 2, width = 40 and anchor.c = 0.5, the result is x - 22.
        var lx = 0f - bounds.left
        paint.setTextAlign(Paint.Align.LEFT)
        if (anchor.c != 0f || anchor.d != 0f) {
            lx -= bounds.width() * anchor.c
        }
        return x + lx
    }
}
