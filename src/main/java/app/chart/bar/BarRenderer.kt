/*
 * Draws each bar data set in two passes. When enabled, a full-height shadow is drawn behind every
 * entry reached by the x animation. The bars are then drawn from a BarBuffer that is fed the data
 * set and converted to pixels. Each bar gets its entry color, a lower alpha while a highlight
 * exists, an optional vertical gradient shader and an optional border. initBuffers must size one
 * buffer per data set before drawDataSet looks one up by index.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.charts.BarChart

class BarRenderer(
        context: Context,
        chart: BarDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler,
        drawBarShadow: Boolean = true
) : BarHighlightRenderer(chart, animator, viewPortHandler, drawBarShadow) {

    /**
     * Reused for every shadow so the loop allocates nothing.
     */
    private val barRect = RectF()

    override fun initBuffers() {
        val barData = mChart.barData
        // Each bar takes four floats (left, top, right, bottom), and a stacked entry needs one
        // rect per segment. Ten entries with a stack size of 3 need 120 floats.
        mBarBuffers = Array(barData.dataSetCount) { i ->
            val dataSet = barData.getDataSetByIndex(i)
            BarBuffer(dataSet.entryCount * 4 * (if (dataSet.isStacked) dataSet.stackSize else 1),
                    barData.dataSetCount, dataSet.isStacked)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        // The border paint is set up regardless, but the border is drawn only when its width is
        // positive.
        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor

            val barWidth = mChart.barData.barWidth / 2f
            // Limits the shadows to the entries revealed by the x animation. With 10 entries and a
            // phaseX of 0.45 this is ceil(4.5) = 5.
            val min = Math.min(Math.ceil((dataSet.entryCount.toFloat() * phaseX).toDouble()).toInt(), dataSet.entryCount)

            for (i in 0 until min) {
                val x = dataSet.getEntryForIndex(i).x

                barRect.left = x - barWidth
                barRect.right = x + barWidth

                trans.rectValueToPixel(barRect)

                // Shadows left of the content are skipped. The loop stops at the first shadow past
                // the right edge, assuming the later entries lie further right.
                if (mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    if (!mViewPortHandler.isInBoundsRight(barRect.left)) {
                        break
                    }

                    // Shadows fill the whole content height, whatever the bar's value.
                    barRect.top = mViewPortHandler.contentTop()
                    barRect.bottom = mViewPortHandler.contentBottom()

                    c.drawRect(barRect, mShadowPaint)
                }
            }
        }

        // Nothing is drawn before initBuffers has run.
        val barBuffers = mBarBuffers ?: return
        val buffer = barBuffers[index]
        // Phases, data set index, inversion and width must be set before feed, which builds the
        // value-space rects from them. The rects are then converted to pixels in place.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        while (j < buffer.size()) {

            // buffer[j..j+3] are left, top, right and bottom. The same left/right visibility rule
            // as the shadows applies.
            if (mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                    break
                }

                // Set the color for the currently drawn value.
                if (!isSingleColor) {
                    // j/4 is the rect index, which for stacked sets counts segments, so the colors
                    // advance per segment.
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }

                // While the chart has any highlight, bars are drawn at alpha 50 of 255.
                if ((mChart as BarChart).highlighted != null) {
                    mRenderPaint.alpha = 50
                }

                // The gradient runs vertically from the bar's bottom (j+3) to its top (j+1). When
                // per-bar gradientColors exist, they replace this shader because they are assigned
                // after it.
                if (dataSet.gradientColor != null) {
                    val gc = dataSet.gradientColor
                    mRenderPaint.shader = LinearGradient(
                            buffer.buffer[j],
                            buffer.buffer[j + 3],
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            gc.startColor,
                            gc.endColor,
                            Shader.TileMode.MIRROR)
                }

                if (dataSet.gradientColors != null) {
                    mRenderPaint.shader = LinearGradient(
                            buffer.buffer[j],
                            buffer.buffer[j + 3],
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            dataSet.getGradientColor(j / 4).startColor,
                            dataSet.getGradientColor(j / 4).endColor,
                            Shader.TileMode.MIRROR)
                }

                c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mRenderPaint)

                // The border is stroked over the same rect after the fill.
                if (drawBorder) {
                    c.drawRect(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mBarBorderPaint)
                }
            }
            j += 4
        }
    }
}
