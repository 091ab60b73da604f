/*
 * Draws the highlight for each selected bar. It finds the entry behind each Highlight and takes
 * the fill color from the entry's DataSeriesEntry payload. It then works out the highlighted value
 * span and turns it into pixels in the inherited mBarRect, which is filled with mHighlightPaint.
 * mHighlightPaint is shared across highlights and calls, so a payload without a color keeps the
 * color set by an earlier one. When drawTopLine is set, a vertical line is also drawn in the data
 * set's highlight color.
 */
package app.chart.bar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.utils.Transformer
import app.chart2.ChartUtils
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarHighlightRenderer(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler,
    private val drawTopLine: Boolean = true
) : BarChartRenderer(chart, animator, viewPortHandler) {
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.getDataSetIndex())
            if (set == null || !set.isHighlightEnabled())
                continue
            val e = set.getEntryForXValue(high.getX(), high.getY())
            if (!isInBoundsX(e, set))
                continue
            val trans = mChart.getTransformer(set.getAxisDependency())

            // A single segment is targeted only when the highlight has a non-negative stack index
            // and the entry really holds stacked values; otherwise the span runs from zero to y.
            var isStack = high.getStackIndex() >= 0 && e.isStacked()
            // Determine which color to show
            val entry: DataSeriesEntry

            if (e.getData() is List<*>) {
                val entries = e.getData() as List<DataSeriesEntry>
                // An empty payload list returns from the whole method, so highlights after this
                // one are not drawn in this pass.
                if (entries.isEmpty()) return

                // An index past the end falls back to the last payload and -1 to the first; with
                // three payloads, stack index 5 picks entries[2].
                entry = if (high.getStackIndex() >= entries.size) {
                    entries.last()
                } else if (high.getStackIndex() == -1) {
                    entries.first()
                } else {
                    entries[high.getStackIndex()]
                }
            } else {
                entry = e.getData() as DataSeriesEntry
            }

            val color = entry.color
            color?.let {
                mHighlightPaint.color = it
            }

            var top = 0f
            var bottom = 0f
            // Determine where to draw the highlight
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled()) {
                    // getNegativeSum is a positive magnitude, so it is negated: segments 3, -2 and
                    // 4 give top 7 and bottom -2.
                    top = e.getPositiveSum()
                    bottom = -e.getNegativeSum()
                } else {
                    val index = ChartUtils.instance.getHighlightIndex(e, high)
                    val range = e.getRanges()[index]
                    top = range.from
                    bottom = range.to
                }
            } else {
                top = e.getY()
                bottom = 0.0f
            }

            val barWidthHalf = barData.getBarWidth() / 2f
            // prepareBarHighlight fills mBarRect with the pixel rect of this span, scaled by the
            // animator's Y phase; setHighlightDrawPos then records its centre-top on the highlight
            // for marker placement.
            prepareBarHighlight(e.getX(), top, bottom, barWidthHalf, trans)

            setHighlightDrawPos(high, mBarRect)

            //Line starting point
            val lineStart = if(isStack) {
                // For stacks the line starts at the top of the last range rather than the
                // highlighted segment, so it sits above the whole bar.
                val range = e.getRanges().last()
                getBarTop(e, range, trans, barWidthHalf, bottom)
            } else {
                mBarRect.top
            }

            //Draw the highlight fill
            c.drawRect(mBarRect, mHighlightPaint)

            if (drawTopLine) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 4f
                paint.color = set.getHighLightColor()

                // The line runs straight up from lineStart to y = 0 along the bar's centre.
                c.drawLine(mBarRect.centerX(), lineStart, mBarRect.centerX(), 0f, paint)
            }
        }
    }

    /**
     * Get the top pixel position of a stacked bar entry.
     */
    fun getBarTop(e: BarEntry, lastRang: Range, trans: Transformer, barHalfWidth: Float, bottom: Float): Float {
        val barRect = RectF()
        barRect.set(e.getX() - barHalfWidth,
            lastRang.to,
            e.getX() + lastRang.to,
            bottom)
        // The Y phase scales the values before mapping, so during an animation the returned top
        // follows the growing bar.
        trans.rectToPixelPhase(barRect, mAnimator.getPhaseY())
        return barRect.top
    }
}
