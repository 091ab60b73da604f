/*
 * Renders bars for an MPAndroidChart bar chart. Each bar is filled with either a flat pattern
 * colour or a tiled pattern bitmap, and every bar gets a border, plus shadows when enabled.
 * drawDataSet feeds the bar buffer, converts it to pixels, then walks it four floats per bar
 * (left, top, right, bottom), using the bar's position to look up its pattern id. drawHighlighted
 * paints the report's bar pattern over each highlighted bar and strokes a vertical line from the
 * bar's top to the top of the canvas. While any highlight exists, all bars are drawn with alpha
 * 150 instead of 255.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.ColorUtils
import app.chart2.ChartPatternDrawables
import app.chart2.ChartUtils
import app.chart2.DashLineItem
import app.support.ResourceColors
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import logging.logException
import kotlin.math.ceil
import kotlin.math.min

internal class BarPatternRenderer(
    private val context: Context,
    private val patternsProvider: ChartPatternDrawables,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val patterns: List<DashLineItem>,
    renderSettings: RenderSettings? = null
) : BarHighlightRenderer(chart, animator, viewPortHandler) {

    /**
     * Scratch rectangle reused for every shadow bar, so drawing allocates no new rect per bar.
     */
    private val barRect = RectF()

    /**
     * Lives as long as the renderer, so each pattern id's tiled drawable is requested from the
     * provider once and then reused.
     */
    private var patternCache: MutableMap<Int, BitmapDrawable> = mutableMapOf()

    /**
     * If the provider returns no bitmap, highlights skip the pattern fill but still draw their
     * line.
     */
    private val barPattern = patternsProvider.getChartPattern(ReportType.Bar) as BitmapDrawable?

    private val strokePaint by lazy {
        // Built lazily, so the dimension and colour resources are read on the first highlight
        // draw.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.bar_border_width)
            color = ResourceColors.getColor(context, R.color.neutral_9)
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val barData = mChart.barData

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // Highlights pointing at a missing or hidden set are ignored.
            if (set == null || !set.isVisible) {
                continue
            }
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.axisDependency)

            mHighlightPaint.color = Color.WHITE
            // The highlight is treated as a stack segment only when it names a stack index and the
            // entry actually holds stacked values.
            val isStackedBar = high.stackIndex >= 0 && e.isStacked

            // Value-space bounds. With full-bar highlighting a stacked entry spans from its
            // positive sum down to its negated negative sum; otherwise it spans the chosen range,
            // e.g. ranges [0,3],[3,5] with stackIndex 1 give top 3 and bottom 5. A plain bar spans
            // from e.y down to 0.
            val top = if (isStackedBar) {
                if (mChart.isHighlightFullBarEnabled) e.positiveSum else e.ranges[high.stackIndex].from
            } else {
                e.y
            }

            val bottom = if (isStackedBar) {
                if (mChart.isHighlightFullBarEnabled) -e.negativeSum else e.ranges[high.stackIndex].to
            } else {
                0f
            }


            val barWidthHalf = barData.barWidth / 2.0f
            val x = e.x

            // Fills mBarRect with the pixel bounds, which the pattern bounds and the line position
            // below read.
            prepareBarHighlight(x, top, bottom, barWidthHalf, trans)
            setHighlightDrawPos(high, mBarRect)
            barPattern?.bounds = Rect(
                mBarRect.left.toInt(),
                mBarRect.top.toInt(),
                mBarRect.right.toInt(),
                mBarRect.bottom.toInt()
            )

            barPattern?.alpha = 255
            barPattern?.draw(c)


            // For stacked bars the line starts at a top that getBarTop derives from the last
            // (outermost) range. For other bars it starts at the highlight rect's top edge, and it
            // always ends at y 0.
            val y: Float = when {
                isStackedBar -> {
                    val lastRange = e.getRanges().last()
                    getBarTop(e, lastRange, trans, barWidthHalf, bottom)
                }
                else -> mBarRect.top
            }

            c.drawLine(
                mBarRect.centerX(),
                y,
                mBarRect.centerX(),
                0f,
                strokePaint
            )
        }
    }


    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {

        val trans = mChart.getTransformer(dataSet!!.axisDependency)
        // The border paint is recreated on every data-set draw from the bar border dimension.
        mBarBorderPaint = ChartUtils.instance.createStrokePaint(
            context.resources.getDimension(R.dimen.bar_border_width)
        )

        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY

        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor

            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f

            // Shadows follow the X animation phase, e.g. 10 entries at phaseX 0.35 draw ceil(3.5)
            // = 4 shadows.
            val count = min(
                ceil(dataSet.entryCount.toDouble() * phaseX).toInt(),
                dataSet.entryCount
            )
            for (i in 0 until count) {
                val x = dataSet.getEntryForIndex(i).x
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf
                trans.rectValueToPixel(barRect)

                // Bars left of the viewport are skipped. The first bar past the right edge ends
                // the loop, which assumes entries are ordered by x.
                if (mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    if (mViewPortHandler.isInBoundsRight(barRect.left)) {
                        barRect.top = mViewPortHandler.contentTop()
                        barRect.bottom = mViewPortHandler.contentBottom()
                        c!!.drawRect(barRect, mShadowPaint)
                    } else {
                        break
                    }
                }
            }
        }

        // Without a buffer for this index, only shadows are drawn.
        val buffer = mBarBuffers?.get(index) ?: return
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // After this call the buffer holds pixel coordinates, four floats per bar.
        trans.pointValuesToPixel(buffer.buffer)
        dataSet.colors.size

        for (j in buffer.buffer.indices step 4) {
            // j / 4 is the bar's position in the buffer, used to look up its pattern, so the set
            // must be a StackedBarDataSet.
            val stackedDataSet = dataSet as StackedBarDataSet
            val patternId = stackedDataSet.getPattern(j / 4)
            val k = j + 2
            try {
                if (k > buffer.buffer.size) break
                // The left-bound test uses the right edge, so bars that are only partly visible
                // are still drawn.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[k])) continue
            } catch (e: java.lang.Exception) {
                e.logException()
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break


            // Any highlight on the chart dims every bar, not just the highlighted one.
            val isBarHighlighted = (mChart as BarChart).highlighted != null

            val gradientColor: GradientColor? = stackedDataSet.getGradientColor()

            if (gradientColor != null) {
                // The gradient runs vertically from the bar's bottom (j + 3) to its top (j + 1)
                // and mirrors beyond that span.
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j], buffer.buffer[j + 3],
                    buffer.buffer[j], buffer.buffer[j + 1],
                    gradientColor.startColor, gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }

            // Highlighted charts draw their bars half transparent
            val barAlpha = if (isBarHighlighted) 150 else 255

            // Patterns the provider allows are drawn as a flat fill in that pattern's colour at
            // the current alpha.
            if (patternsProvider.isPatternAllowed(patternId)) {
                val patternColor = ResourceColors.getColor(context,
                    patternsProvider.getPatternColorRes(patternId)
                )
                val colorAlpha = ColorUtils.setAlphaComponent(
                    patternColor,
                    barAlpha
                )
                mRenderPaint.color = colorAlpha
                if (c != null) {
                    c.drawRect(
                        buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[k], buffer.buffer[j + 3],
                        mRenderPaint
                    )
                }
            } else {
                // Other patterns use a tiled bitmap, fetched from the cache or, on a first use of
                // the id, from the provider.
                val patternDrawable: BitmapDrawable?
                if (patternCache.containsKey(patternId)) {
                    patternDrawable = patternCache[patternId]
                } else {
                    buffer.buffer[k]
                    buffer.buffer[j]
                    patternDrawable = patternsProvider.getTiledPatternDrawable(patternId)
                    patternCache[patternId] = patternDrawable
                }



            // Bounds are truncated to whole pixels before the tiled drawable is drawn.
            if (patternDrawable != null) {
                patternDrawable.bounds = Rect(
                    buffer.buffer[j].toInt(),
                    buffer.buffer[j + 1].toInt(),
                    buffer.buffer[k].toInt(),
                    buffer.buffer[j + 3].toInt()
                )
            }
            if (patternDrawable != null) {
                patternDrawable.alpha = barAlpha
            }
            if (patternDrawable != null) {
                patternDrawable.draw(c as Canvas)
            }
            }
            // The border is stroked on every drawn bar, whichever fill branch was taken.
            if (c != null) {
                c.drawRect(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[k],
                    buffer.buffer[j + 3],
                    mBarBorderPaint
                )
            }
        }
    }

}
