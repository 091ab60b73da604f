/*
 * Gesture listener for the bar chart. It syncs the bar chart viewer's viewport while the chart is
 * scaled, dragged or flung. During a gesture it fades the Y axis out and reports the chart as
 * visible to the listener; at the end it fades the axis back in and reports it hidden. A scale
 * gesture sets hasPendingReset, and gesture end then checks whether the reset card should show. A
 * long press sets skipNextUpdate, which suppresses one of those checks.
 */
package app.chart3

import android.view.MotionEvent
import android.view.View
import app.chart2.ChartRenderer
import app.chart2.ChartUtils
import app.databinding.ChartsBinding
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

class ChartGestureHandler(
    private val binding: ChartsBinding,
    private val chartListener: ChartRenderer,
    private val defaultScaleX: Float
) : OnChartGestureListener {
    private val viewer = binding.barChartViewer
    private val chart = binding.barChart
    private var skipNextUpdate = false
    private var hasPendingReset = false

    private fun updateResetVisibility() {
        // After a skip, hasPendingReset stays true, so the next gesture end does the check.
        if (skipNextUpdate) {
            skipNextUpdate = false
        } else {
            hasPendingReset = false
            // The card shows only when the zoom differs from the defaults. With defaultScaleX 2,
            // scale X 2 and scale Y 1, it is hidden.
            val hasChanges = chart.scaleX != defaultScaleX || chart.scaleY != 1f
            binding.cardView.visibility = if (hasChanges) View.VISIBLE else View.GONE
        }
    }

    override fun onChartScale(event: MotionEvent?, valueX: Float, valueY: Float) {
        viewer.syncViewport(chart)
        hasPendingReset = true
    }

    override fun onChartGestureStart(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        // Y scaling is turned back on at the start of every gesture.
        chart.setScaleYEnabled(true)
        ChartUtils.instance.animateBarYAxis(chart, fadeIn = false)
        chartListener.setVisible(true)
    }

    override fun onChartLongPressed(event: MotionEvent?) {
        // the next reset card update is skipped
        skipNextUpdate = true
    }

    override fun onChartSingleTapped(event: MotionEvent?) = Unit
    override fun onChartGestureEnd(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        if (hasPendingReset) {
            updateResetVisibility()
        }
        ChartUtils.instance.animateBarYAxis(chart, fadeIn = true)
        chartListener.setVisible(false)
    }

    override fun onChartDoubleTapped(event: MotionEvent?) {
        // A double tap shows the reset card without checking the current scale.
        binding.cardView.visibility = View.VISIBLE
    }

    override fun onChartTranslate(
        event: MotionEvent?,
        valueX: Float,
        valueY: Float
    ) {
        viewer.syncViewport(chart)
    }

    override fun onChartFling(event: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float) {
        viewer.syncViewport(chart)
    }
}
