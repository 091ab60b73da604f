/*
 * Draws the y-axis value labels and a vertical axis title in place of the library's default label
 * drawing. drawYLabels is the entry point: drawValueLabels paints each value label over a
 * translucent white box, then drawAxisTitle ellipsizes the title and hands it to drawRotatedLabel
 * to be drawn turned -90 degrees beside the labels. The paints are set up once in init and then
 * shared by every draw. setLabelAlpha fades the value text and the title together and hides the
 * boxes at zero.
 */
package app.chart.bar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import app.chart2.ChartUtils
import app.support.ResourceColors
import app.text.StringUtils

class AxisTitleRenderer(
        viewPortHandler: ViewPortHandler?,
        yAxis: YAxis?,
        transformer: Transformer?,
        titleTextSize: Float,
        valueTextSize: Float,
        private var axisTitle: String,
        textColor: Int,
        cornerRadius: Float,
        alignment: Int,
        val titleOffset: Float)
    : YAxisRenderer(viewPortHandler, yAxis, transformer) {

    /**
     * Copies the library's axis label paint, so the title keeps its typeface and other settings
     * while init overrides its size and color.
     */
    private val titlePaint: TextPaint = TextPaint(mAxisLabelPaint)
    private val padding = 10f
    /**
     * drawAxisTitle subtracts half of this value, so a negative margin moves the title further
     * right, away from the value labels.
     */
    private val titleMargin = ResourceColors.dpToPx(-10)

    /**
     * Alpha of the label boxes, out of 255. setLabelAlpha restores this fixed value rather than
     * the alpha it is given.
     */
    private var alpha = 80
    private var backgroundPaint: Paint = Paint()
    private var textPaint: Paint = Paint()

    init {
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ColorUtils.setAlphaComponent(Color.WHITE, alpha)
        backgroundPaint.pathEffect = CornerPathEffect(cornerRadius)


        textPaint.textSize = valueTextSize
        titlePaint.textSize = titleTextSize

        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER

        titlePaint.color = textColor
    }

    /**
     * Rotates the canvas by angle and maps (x, y) through the opposite rotation, so the text lands
     * back at the screen point (x, y). For angle -90 the point (100, 400) maps to (-400, 100), and
     * the rotated canvas draws that at (100, 400) again. save/restore keep the rotation from
     * affecting later drawing.
     */
    private fun drawRotatedLabel(canvas: Canvas, label: String, x: Float, y: Float,
                                 width: Float, angle: Float, textPaint: Paint) {
        canvas.save()
        canvas.rotate(angle)
        val matrix = Matrix()
        matrix.setRotate(-angle)
        val points = floatArrayOf(x, y) // x and y are the coordinates you wish to rotate
        matrix.mapPoints(points)
        val rx = points[0]
        val ry = points[1]
        val textWidth = measureWidth(textPaint, label)
        val textHeight = measureHeight(textPaint, label)
        val rect = RectF(rx - textHeight, ry + textHeight,
                rx + textWidth + padding, ry - textHeight)
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ColorUtils.setAlphaComponent(Color.TRANSPARENT, 1)
        canvas.drawRoundRect(rect, 0f, 0f, backgroundPaint)
        // The baseline sits padding pixels below the mapped point in the rotated frame.
        canvas.drawText(label, rx, ry + padding, textPaint)

        canvas.restore()
    }

    private fun drawValueLabels(canvas: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        // Skips the first entry when the bottom label is disabled and the last when the top label
        // is disabled. positions holds x,y pairs, so entry i's y value is at i*2+1.
        var from = if (!mYAxis.isDrawBottomYLabelEntryEnabled) 1 else 0
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        // draw
        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            // Sizes are measured with textPaint, so the box matches the drawn label text.
            val textWidth = measureWidth(textPaint, text)
            val textHeight = measureHeight(textPaint, text)
            // The text is centered on fixedPosition, so the box spans a full text width on each
            // side. With a width of 30, an offset of 5 and a padding of 10, the box runs from
            // fixedPosition-40 to fixedPosition+40.
            val rect = RectF(
                    (fixedPosition - textWidth.toFloat() - offset) - padding / 2 ,
                    (positions[i * 2 + 1]) - textHeight.toFloat() - offset - padding / 2 / 2,
                    fixedPosition + textWidth.toFloat() + offset + padding / 2,
                    (positions[i * 2 + 1]) + textHeight + padding / 2 / 2)

            canvas?.drawRoundRect(rect, 0f, 0f, backgroundPaint)
            canvas?.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, textPaint)
        }
    }
    private fun drawAxisTitle(canvas: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        if (StringUtils.isEmpty(axisTitle)) return

        canvas?.let {
            // The title may use at most 70% of the canvas height. Longer titles are ellipsized.
            val heightSpace = canvas.height * 0.7f
            val labels = ChartUtils.instance.ellipsizeText(titlePaint, heightSpace, axisTitle)

            val fitIntoSpace = labels == axisTitle
            // When the title was shortened, its start point is pulled to 70% of its centered
            // value.
            val correctedHeight = if (fitIntoSpace) 1f else 0.7f

            // Places the title past the width the value labels need.
            val x = fixedPosition + mYAxis.getRequiredWidthSpace(mAxisLabelPaint) - titleMargin / 2f
            // After the -90 rotation the text runs upward from y, so starting half its width below
            // the middle centers it. For a height of 1000 and a width of 200, y = 600, and the
            // text spans 600 to 400.
            val y = (canvas.height / 2f + measureWidth(titlePaint, labels) / 2f) * correctedHeight
            drawRotatedLabel(canvas, labels, x - titleOffset, y, offset, -90f, titlePaint)
        }
    }

    /**
     * Both measurements use the glyphs' tight bounds from getTextBounds, as whole pixels.
     */
    private fun measureHeight(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    private fun measureWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    /**
     * The value labels are drawn before the title.
     */
    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        drawValueLabels(c, fixedPosition, positions, offset)
        drawAxisTitle(c, fixedPosition, positions, offset)
    }


    /**
     * Only an alpha of 0 clears the boxes. Any other value brings them back at the fixed alpha,
     * while the text follows the given alpha.
     */
    fun setLabelAlpha(alpha: Int) {
        backgroundPaint.color = if (alpha == 0) Color.TRANSPARENT else ColorUtils.setAlphaComponent(Color.WHITE, this.alpha)
        textPaint.alpha = alpha
        titlePaint.alpha = alpha
    }


}
