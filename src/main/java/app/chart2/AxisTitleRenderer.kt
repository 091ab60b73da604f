/*
 * Draws an MPAndroidChart Y axis with each value label on a translucent filled box, plus an
 * optional title turned a quarter turn beside the axis. drawYLabels replaces the library's label
 * drawing. It draws the value labels first and the title second, so the title box paints over any
 * label box it overlaps. Both kinds of box use the shared boxPaint, which setTitleAlpha can
 * recolour. labelPaint and titlePaint hold the text colour and sizes set in init. The title is cut
 * to fit 70 percent of the canvas height, and when it is cut it is also drawn higher by that
 * factor.
 */
package app.chart2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.graphics.ColorUtils
import app.text.StringUtils
import app.support.ResourceColors
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class AxisTitleRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    trans: Transformer?,
    titleSize: Float,
    labelSize: Float,
    private var axisTitle: String,
    textColor: Int,
    cornerRadius: Float,
    boxColor: Int,
    private val titleOffset: Float
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    /**
     * Copies the library's axis label paint so the title keeps its typeface; init then sets its
     * own size and colour.
     */
    private val titlePaint: TextPaint = TextPaint(mAxisLabelPaint)
    private val labelPaint: Paint = Paint()
    /**
     * Extra pixels around text boxes. Value label boxes get half of it on every side; the title
     * box adds all of it at its text end only.
     */
    private val boxPadding = 35f
    private val titleSpacing: Float = ResourceColors.dpToPx(20)

    /**
     * Box alpha out of 255. It is applied to the constructor colour here and again to white in
     * setTitleAlpha.
     */
    private var boxAlpha = 150
    private val boxPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ColorUtils.setAlphaComponent(boxColor, boxAlpha)
        pathEffect = CornerPathEffect(cornerRadius)
    }

    init {
        labelPaint.textSize = labelSize
        titlePaint.textSize = titleSize
        labelPaint.style = Paint.Style.FILL
        labelPaint.color = textColor
        labelPaint.textAlign = Paint.Align.CENTER

        titlePaint.color = textColor
    }

    /**
     * Rotates the canvas by rotatedAngle and maps (xPos, yPos) through the opposite rotation, so
     * the point lands on the same screen spot in the rotated frame. For -90 the matrix rotates by
     * +90, turning (x, y) into (-y, x). The save/restore pair keeps the rotation from affecting
     * later drawing.
     */
    private fun drawRotatedLabel(
        c: Canvas,
        text: String,
        xPos: Float,
        yPos: Float,
        angle: Float,
        rotatedAngle: Float,
        labelPaint: Paint
    ) {
        c.save()
        c.rotate(rotatedAngle)

        val matrix = Matrix()
        matrix.setRotate(-rotatedAngle)
        val point = floatArrayOf(xPos, yPos)
        matrix.mapPoints(point)
        val x = point[0]
        val y = point[1]

        val textLength = getTextWidth(labelPaint, text).toFloat()
        val textHeight = getTextHeight(labelPaint, text).toFloat()

        // In the rotated frame the box reaches one text height behind x and text width plus
        // boxPadding past it, and one text height either side of y.
        c.drawRoundRect(
            RectF(x - textHeight, y + textHeight, x + textLength + boxPadding, y - textHeight),
            0f,
            0f,
            boxPaint
        )

        // The baseline sits 10 px below the mapped point.
        c.drawText(text, x, y + 10, labelPaint)
        c.restore()
    }

    /**
     * Uses tight ink bounds from getTextBounds, so the result is the drawn glyph width in whole
     * pixels, not the advance width.
     */
    private fun getTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    private fun getTextHeight(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    /**
     * The order matters: the title is drawn after the value labels so it stays on top.
     */
    override fun drawYLabels(
        c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float
    ) {
        drawValueLabels(c, fixedPosition, positions, offset)
        drawAxisTitle(c, fixedPosition, positions, offset)
    }

    private fun drawValueLabels(
        c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float
    ) {
        // Entries go from 0 to mEntryCount, minus the bottom or top entry when drawing it is
        // disabled. For example, 5 entries with both ends disabled draw indices 1 to 3.
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            val textWidth = getTextWidth(labelPaint, text)
            val textHeight = getTextHeight(labelPaint, text)
            val margin = boxPadding / 2

            // positions holds interleaved x,y pairs, so entry i's y is at i*2+1. Horizontally the
            // box spans textWidth+offset+margin on each side of fixedPosition, matching the
            // centre-aligned text. Vertically it reaches textHeight+offset+margin above y and
            // textHeight+margin below.
            val rect = RectF(
                fixedPosition - textWidth - offset - margin,
                positions[i * 2 + 1] - textHeight - offset - margin,
                textWidth + fixedPosition + offset + margin,
                positions[i * 2 + 1] + textHeight + margin
            )

            c?.drawRoundRect(rect, 0f, 0f, boxPaint)
            c?.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, labelPaint)
        }
    }

    private fun drawAxisTitle(
        c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float
    ) {
        // With an empty title nothing is drawn and no space is taken.
        if (StringUtils.isEmpty(axisTitle)) return

        c?.let {
            val validPortionOfHeight = 0.7f
            // The title is rotated, so its width is limited against the canvas height.
            val maxWidth = c.height * validPortionOfHeight
            val axisTitle = ChartUtils.ellipsizeText(titlePaint, maxWidth, axisTitle)
            // This ratio scales the vertical position, not any alpha: 0.7 when the title was
            // shortened, 1 when it fits.
            var alphaRatio = validPortionOfHeight
            if (axisTitle == this.axisTitle) {
                alphaRatio = 1f
            }

            // Horizontal start is the axis x offset plus fixedPosition, minus half of titleSpacing
            // (10 dp). titleOffset is subtracted later as well.
            val x = (mYAxis.getXOffset() + fixedPosition - titleSpacing / 2f).toFloat()
            // After the -90 turn the text runs upward from y, so adding half its width centres it.
            // On a 1000 px canvas with a 300 px title, y is 650 and the text spans 650 to 350. If
            // the title was shortened, y becomes 650*0.7 = 455.
            val yCenter = (c.height / 2f + getTextWidth(titlePaint, axisTitle) / 2f)
            val y = yCenter * alphaRatio
            drawRotatedLabel(
                c,
                axisTitle,
                x - getTitleOffset(),
                y,
                offset,
                -90f,
                titlePaint
            )
        }
    }

    fun getTitleOffset(): Float {
        return titleOffset
    }

    /**
     * Alpha 0 makes every box transparent. Any other value sets boxes to white at boxAlpha rather
     * than the constructor colour. Both text paints take the given alpha.
     */
    @Suppress("unused")
    fun setTitleAlpha(alpha: Int) {
        boxPaint.color = if (alpha == 0) Color.TRANSPARENT
        else ColorUtils.setAlphaComponent(Color.WHITE, boxAlpha)
        labelPaint.alpha = alpha
        titlePaint.alpha = alpha
    }

}
