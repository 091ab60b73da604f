/*
 * Shows a line chart with its axes, description and legend hidden and no viewport offsets, and
 * adds a ChartOverlay that draws over the lines and receives every touch through handleLineTouch.
 * The overlay shares this chart's viewPortHandler; resetZoom and syncViewport update it and
 * invalidate, so onDraw paints the chart first and the overlay last. Size changes are passed to
 * the overlay after the base chart has handled them.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.line

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.chart2.ChartOverlay
import com.github.mikephil.charting.charts.LineChart

class LineChartViewerView : LineChart {
    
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
        // Needed so onDraw is called and the overlay is drawn.
        setWillNotDraw(false)
        // If the overlay returns true, Android does not pass the event on to the chart's own touch
        // handling.
        setOnTouchListener { _, ev -> sparklineHelper.handleLineTouch(ev, this@LineChartViewerView) }
        
        // Replaces the auto-computed padding, which the hidden axes and legend no longer need.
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
        setOnTouchListener { _, ev -> sparklineHelper.handleLineTouch(ev, this@LineChartViewerView) }
        
        setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
    }

    /**
     * Returns the view's scale to 1 on both axes, resets the overlay and invalidates so it
     * repaints.
     */
    fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    /**
     * Copies another chart's viewport and horizontal scale into the overlay so the two stay
     * aligned horizontally.
     */
    fun syncViewport(mainChart: LineChart) {
        sparklineHelper.updateViewport(mainChart.viewPortHandler, mainChart.scaleX)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Called after super.onDraw so the overlay covers the plotted lines.
        sparklineHelper.drawOverlay(canvas, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.onSizeChanged(w, h, oldw, oldh)
    }
}
