/*
 * Draws a lightly dimmed layer over a small overview chart, with a clear window that marks the
 * visible part of a main chart, and lets the user drag that window sideways to scroll the main
 * chart. The window starts transitionX pixels from the content rect's left edge and is the view
 * width divided by scale wide. onSizeChanged must run with a positive size before drawOverlay,
 * because it creates the bitmap that drawOverlay paints into. On each drag move the offset is
 * clamped and passed to the attached zoom listener, which rebuilds the main chart's matrix. Pinch
 * zoom and y scaling on the touched chart stay off until the finger lifts.
 */
package app.chart2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart

class ChartOverlay(private val viewPortHandler: ViewPortHandler) {
    /**
     * Pixel offset of the window's left edge from the content rect's left edge, changed by drags,
     * clampTransition, updateViewport and reset.
     */
    var transitionX = 0f
    /**
     * Set only through attachToBarChart or attachToLineChart, and a later attach replaces the
     * earlier listener.
     */
    var zoomListener: ZoomListener? = null
        private set

    private lateinit var overlayBitmap: Bitmap
    private var overlayCanvas: Canvas = Canvas()
    /**
     * Black at alpha 13 out of 255, so the area outside the window is only slightly darkened.
     */
    private val overlayColor = Color.argb(13, 0, 0, 0)
    private val overlayPaint = Paint().apply {
        style = Paint.Style.FILL
        // CLEAR mode makes the drawn rectangle erase the tint in the bitmap, which cuts the window
        // out instead of painting over it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Zoom of the main chart, which sets the window width: with scale 4 on a 400 px view the
     * window is 100 px wide.
     */
    private var scale = 1f
    /**
     * A value of -1 means no drag is in progress, and ACTION_MOVE moves the window only while this
     * is above zero.
     */
    private var dragStartX = -1f
    private var startTransitionX = -1f

    /**
     * Falls back to the content rect width until a positive width is assigned.
     */
    var viewWidth: Float = 0f
        get() = if (field > 0f) field else viewPortHandler.getContentRect().width()

    private val scaledWidth: Float
        get() = viewWidth / scale

    /**
     * Turns a main-chart length into an overview length by dividing it by scale.
     */
    private fun Float.unscaled(): Float = this / scale

    /**
     * Overwrites the scale outright, as reset and updateViewport also do.
     */
    fun setMaxScale(maxScale: Float) {
        scale = maxScale
    }

    fun getValue(): Float = scale

    fun attachToBarChart(mainChart: BarChart, yScale: Float) {
        zoomListener = BarChartTransitionListener(mainChart, this, yScale)
    }

    fun attachToLineChart(mainChart: LineChart, yScale: Float) {
        zoomListener = LineChartTransitionListener(mainChart, this, yScale)
    }

    /**
     * Has the same horizontal extent as hitRect but spans the full bitmap height, which is 0 until
     * onSizeChanged has created a bitmap.
     */
    fun overlayBounds(): RectF {
        val rect: RectF = viewPortHandler.getContentRect()
        val left: Float = rect.left + transitionX
        val right: Float = left + scaledWidth
        return RectF(left, 0f, right, overlayCanvas.height.toFloat())
    }

    /**
     * Always returns true, so every event counts as consumed. A drag starts only when ACTION_DOWN
     * lands inside the window, and each move sets the offset to the start offset plus the finger's
     * total travel. For example, a down at x=150 with offset 40 and then a move to x=180 gives
     * offset 70 before clamping.
     */
    fun handleBarTouch(event: MotionEvent, chart: BarChart): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                dragStartX = -1f
                startTransitionX = -1f
                // Lifting the finger turns back on the listener, pinch zoom and y scaling that
                // ACTION_MOVE turned off.
                zoomListener?.setEnabled(true)
                chart.setPinchZoom(true)
                chart.isScaleYEnabled = true
            }
            MotionEvent.ACTION_DOWN ->
                if (hitRect(chart.measuredHeight.toFloat()).contains(event.x, event.y)) {
                    dragStartX = event.x
                    startTransitionX = transitionX
                }
            MotionEvent.ACTION_MOVE ->
                if (dragStartX > 0f) {
                    val diff = event.x - dragStartX
                    transitionX = startTransitionX + diff
                    Log.d("Chart", "Viewer overlay moved. Viewer transitionX=$transitionX")
                    // The clamp runs before setRange, so the main chart only ever receives an
                    // offset inside the allowed range.
                    clampTransition(chart.viewPortHandler.getContentRect().width())
                    zoomListener?.setRange(transitionX, scale)
                    zoomListener?.setEnabled(false)
                    chart.setPinchZoom(false)
                    chart.isScaleYEnabled = false
                    chart.invalidate()
                }
        }
        return true
    }

    /**
     * Follows the same steps as handleBarTouch, but for a line chart.
     */
    fun handleLineTouch(event: MotionEvent, chart: LineChart): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                dragStartX = -1f
                startTransitionX = -1f
                zoomListener?.setEnabled(true)
                chart.setPinchZoom(true)
                chart.isScaleYEnabled = true
            }
            MotionEvent.ACTION_DOWN ->
                if (hitRect(chart.measuredHeight.toFloat()).contains(event.x, event.y)) {
                    dragStartX = event.x
                    startTransitionX = transitionX
                }
            MotionEvent.ACTION_MOVE ->
                if (dragStartX > 0f) {
                    val diff = event.x - dragStartX
                    transitionX = startTransitionX + diff
                    Log.d("Chart", "Viewer overlay moved. Viewer transitionX=$transitionX")
                    clampTransition(chart.viewPortHandler.getContentRect().width())
                    zoomListener?.setRange(transitionX, scale)
                    zoomListener?.setEnabled(false)
                    chart.setPinchZoom(false)
                    chart.isScaleYEnabled = false
                    chart.invalidate()
                }
        }
        return true
    }

    /**
     * Does nothing when canvas is null. Otherwise it clears the bitmap, fills it with the tint,
     * erases the window with the CLEAR paint and copies the bitmap onto the canvas at the origin.
     */
    fun drawOverlay(canvas: Canvas?, bottom: Int) {
        canvas?.let {
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            overlayCanvas.drawColor(overlayColor)
            overlayCanvas.drawRect(hitRect(bottom.toFloat()), overlayPaint)
            canvas.drawBitmap(overlayBitmap, 0f, 0f, null)
        }
    }

    /**
     * Rebuilds the bitmap and its canvas only when the size changes and both sides are positive,
     * so a zero size keeps the old bitmap.
     */
    fun onSizeChanged(w: Int, h: Int, @Suppress("UNUSED_PARAMETER") oldw: Int, @Suppress("UNUSED_PARAMETER") oldh: Int) {
        if (overlayCanvas.width != w ||
            overlayCanvas.height != h
        ) {
            if (w > 0 && h > 0) {
                overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                overlayCanvas = Canvas(overlayBitmap)
            }
        }
    }

    /**
     * Gives the window rectangle used both for touch hit tests and for drawing, from the top edge
     * down to the given bottom.
     */
    fun hitRect(bottom: Float): RectF {
        val rect: RectF = viewPortHandler.getContentRect()
        val left: Float = rect.left + transitionX
        val right: Float = left + scaledWidth
        return RectF(left, 0f, right, bottom)
    }

    /**
     * Keeps transitionX between 0 and the rect width minus the unscaled contentWidth, then pulls
     * the window back if its right edge reaches contentWidth. Example: with rect left 0, width
     * 400, contentWidth 400 and scale 4, maxX is 400 - 100 = 300, so 350 becomes 300. Then 300 + 0
     * + 100 >= 400, so transitionX is set to 400 - 100 = 300.
     */
    fun clampTransition(contentWidth: Float) {
        val rect: RectF = viewPortHandler.getContentRect()
        val maxX: Float = rect.width() - contentWidth.unscaled()
        if (transitionX < 0f) {
            transitionX = 0f
        }
        if (transitionX > maxX) {
            transitionX = maxX
        }
        if (transitionX + rect.left + scaledWidth >= contentWidth) {
            transitionX = viewPortHandler.contentWidth() - overlayBounds().width()
        }
    }

    /**
     * Returns to an unzoomed window at the left edge.
     */
    fun reset() {
        scale = 1f
        transitionX = 0f
    }

    /**
     * Negates the main chart's translation, divides it by the zoom and rescales it from the main
     * content width to this chart's width. Example: transX -600, yScale 3, chart width 300 and
     * main content width 300 give 600 / 3 * 300 / 300 = 200.
     */
    fun updateViewport(mainChartViewPortHandler: ViewPortHandler, yScale: Float) {
        scale = yScale
        transitionX = if (mainChartViewPortHandler.getTransX() != 0.0f) {
            -mainChartViewPortHandler.getTransX() / yScale * viewPortHandler.getChartWidth() / mainChartViewPortHandler.getContentRect().width()
        } else {
            0f
        }
    }

    class BarChartTransitionListener(
        private val chart: BarChart,
        private val parent: ChartOverlay,
        private val yScale: Float
    ) : ZoomListener {
        private var enabled = true

        /**
         * Converts the offset from overview pixels into this chart's content width and negates it.
         * postScale then multiplies that translation by the chart's current x scale, so x 50 with
         * equal widths and xScale 3 becomes a translation of -150.
         */
        override fun setRange(x: Float, scaleX: Float) {
            val xScale = chart.viewPortHandler.getScaleX()
            val width = chart.viewPortHandler.getContentRect().width()
            val parentWidth = parent.viewPortHandler.getContentRect().width()
            val translate = -x * width / parentWidth
            val matrix: Matrix = Matrix()
            matrix.setTranslate(translate, 0f)
            matrix.postScale(xScale, yScale)

            chart.viewPortHandler.refresh(matrix, chart, true)
        }

        override fun setEnabled(enabled: Boolean) {
            // The animation runs only when the state actually changes, so repeated
            // setEnabled(false) calls during a drag do not restart it.
            if (enabled != this.enabled) {
                ChartUtils.instance.animateBarYAxis(chart, enabled)
                this.enabled = enabled
            }
        }
    }

    /**
     * Works like the bar listener, except that it converts the offset using whole chart widths
     * rather than content rect widths.
     */
    class LineChartTransitionListener(
        private val chart: LineChart,
        private val parent: ChartOverlay,
        private val yScale: Float
    ) : ZoomListener {
        private var enabled = true

        override fun setRange(x: Float, scaleX: Float) {
            val xScale = chart.viewPortHandler.getScaleX()
            val width = chart.viewPortHandler.getChartWidth()
            val parentWidth = parent.viewPortHandler.getChartWidth()
            val translate = -x * width / parentWidth
            val matrix: Matrix = Matrix()
            matrix.setTranslate(translate, 0f)
            matrix.postScale(xScale, yScale)

            chart.viewPortHandler.refresh(matrix, chart, true)
        }

        override fun setEnabled(enabled: Boolean) {
            if (enabled != this.enabled) {
                ChartUtils.instance.animateLineYAxis(chart, enabled)
                this.enabled = enabled
            }
        }
    }
}
