/*
 * Keeps the sparkline overview's viewport in step with the main line chart and shows or hides a
 * card of zoom controls. Scale, fling and translate callbacks each resync the viewer from the
 * chart. Only the scale callback sets hasZoomed; the gesture-end callback reads it, recomputes
 * card visibility from the chart's scale factors, and clears it. Y-axis animation through
 * ChartUtils is switched off in the gesture-start callback and back on in the gesture-end
 * callback. A double tap shows the card directly, with no check of the scale.
 */
package app.chart3

import android.view.MotionEvent
import android.view.View
import app.chart2.ChartUtils
import app.databinding.ChartsBinding
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Listens to zoom and gesture changes on the main chart and synchronizes
 * the viewport with the sparkline overview chart.
 *
 * Handles visibility of reset buttons and animations based on gesture state.
 */
class LineChartGestureHandler(
    private val binding: ChartsBinding
) : OnChartGestureListener {

    /**
     * The viewer is the sparkline overview that mirrors the main chart's viewport.
     */
    private val viewer = binding.lineChartViewer
    /**
     * The main chart is the source for every sync, and its scaleX and scaleY alone decide whether
     * the zoom card stays visible.
     */
    private val chart = binding.lineChart

    /**
     * Set on each scale callback and cleared once zoom button visibility is recalculated, so the
     * check runs only after a gesture that scaled.
     */
    private var hasZoomed = false

    /**
     * Synchronizes the viewport from the main chart to the sparkline
     * and remembers that the chart was zoomed.
     */
    override fun onChartScale(event: MotionEvent, dx: Float, dy: Float) {
        // Scaling changes the visible range, so the sparkline is resynced on every step.
        viewer.syncViewport(chart)
        hasZoomed = true
    }

    /**
     * Synchronizes the viewport from the main chart to the sparkline.
     */
    override fun onChartFling(event: MotionEvent, moveEvent: MotionEvent, dx: Float, dy: Float) {
        // A fling moves the visible range without scaling, so hasZoomed is left unchanged here.
        viewer.syncViewport(chart)
    }

    /**
     * Updates the zoom button visibility after a zoom and
     * re-enables the Y-axis animation.
     */
    override fun onChartGestureEnd(event: MotionEvent, gesture: ChartTouchListener.ChartGesture) {
        // Y-axis animation is switched off while a gesture runs and back on when it ends.
        if (hasZoomed) updateZoomButtonVisibility()
        ChartUtils.instance.animateLineYAxis(chart,true)
    }

    /**
     * Makes the zoom controls visible.
     */
    override fun onChartDoubleTapped(event: MotionEvent) {
        // Controls are shown at once, even before knowing whether the gesture ends zoomed.
        binding.cardView.visibility = View.VISIBLE
    }

    /**
     * Syncs the viewport with the sparkline chart.
     */
    override fun onChartTranslate(event: MotionEvent, dx: Float, dy: Float) {
        // Panning changes which range is shown, just as a fling does, so the sparkline is resynced
        // on each translate step.
        viewer.syncViewport(chart)
    }

    /**
     * Disables the Y-axis animation.
     */
    override fun onChartGestureStart(event: MotionEvent, gesture: ChartTouchListener.ChartGesture) {
        ChartUtils.instance.animateLineYAxis(chart,false)
    }

    // Unused callbacks
    override fun onChartLongPressed(event: MotionEvent) {}
    override fun onChartSingleTapped(event: MotionEvent) {}

    /**
     * Shows zoom controls only when the chart is scaled up.
     */
    private fun updateZoomButtonVisibility() {
        // Clearing first means a later gesture without scaling leaves visibility alone.
        hasZoomed = false
        // At scale 1 on both axes the chart is fully zoomed out, so the reset controls are hidden;
        // INVISIBLE keeps their layout space.
        binding.cardView.visibility =
            if (chart.scaleX > 1f || chart.scaleY > 1f)
                // For example, scaleX 1.5 with scaleY 1 gives VISIBLE, while 1 and 1 gives
                // INVISIBLE.
                View.VISIBLE
            else
                View.INVISIBLE
    }
}
