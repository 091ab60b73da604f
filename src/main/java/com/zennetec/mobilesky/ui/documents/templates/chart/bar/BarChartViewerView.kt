/*
 * Shows a bar chart with its axes, description and legend hidden and zero viewport offsets, so the
 * bars fill the whole view, and adds a ChartOverlay that paints over the bars and takes all touch
 * input. The overlay is built from this chart's own viewPortHandler in whichever constructor runs.
 * resetZoom and syncViewport change the overlay and then invalidate, so the next onDraw repaints
 * the chart and then the overlay on top. Size changes reach the overlay after the base chart has
 * handled them.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.ChartHighlighter
import app.chart2.ChartOverlay
import com.github.mikephil.charting.charts.BarChart

class BarChartViewerView : BarChart {
    
    /**
     * Assigned in both constructors before any draw or size callback can use it.
     */
    var sparklineHelper: ChartOverlay

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Hide axes, description and legend
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        xAxis.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false
        
        // The overlay helper draws on top of the chart and handles touch input
        sparklineHelper = ChartOverlay(viewPortHandler)
        // Makes sure onDraw runs for this view, so the overlay gets painted.
        setWillNotDraw(false)
        // The listener's boolean result follows Android's OnTouchListener rule: when it returns
        // true, the chart's own onTouchEvent never sees the event.
        setOnTouchListener { _, ev -> sparklineHelper.handleBarTouch(ev, this@BarChartViewerView) }

        // Fixed zero offsets replace the padding the chart would compute for the hidden axes and
        // legend.
        setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Hide axes, description and legend
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        xAxis.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false
        
        // The overlay helper draws on top of the chart and handles touch input
        sparklineHelper = ChartOverlay(viewPortHandler)
        setWillNotDraw(false)
        setOnTouchListener { _, ev -> sparklineHelper.handleBarTouch(ev, this@BarChartViewerView) }

        setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
    }

    /**
     * Sets the view's scale back to 1 on both axes and resets the overlay; invalidate redraws
     * without the old overlay state.
     */
    fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    /**
     * Only the other chart's horizontal scale is passed, together with its viewport handler, so
     * the overlay follows that chart's horizontal zoom and pan.
     */
    fun syncViewport(mainChart: BarChart) {
        sparklineHelper.updateViewport(mainChart.viewPortHandler, mainChart.scaleX)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs after super.onDraw so the overlay sits above the bars; measuredHeight gives it the
        // full drawable height.
        sparklineHelper.drawOverlay(canvas, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The supplied highlighter, including null, is ignored; a BarHighlighter bound to this chart
     * is always installed.
     */
    override fun setHighlighter(highlighter: ChartHighlighter<*>?) {
        super.setHighlighter(BarHighlighter(this))
    }
}
