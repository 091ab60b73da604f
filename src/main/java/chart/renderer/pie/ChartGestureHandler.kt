/*
 * MPAndroidChart calls these methods on the chart's gesture listener. Only the start and end
 * callbacks act, turning the ChartRenderer's visibility on and off, so the view lasts exactly as
 * long as the gesture. The other overrides are expression bodies returning Unit.
 */
package chart.renderer.pie

import android.view.MotionEvent
import app.chart2.ChartRenderer
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Gesture listener of the donut chart: like the line and bar handlers it shows the listener's view
 * while a gesture runs and hides it when the gesture ends. A pie chart has no viewer to keep in
 * step and no zoom, so the other callbacks do nothing.
 */
class ChartGestureHandler(
    private val chartListener: ChartRenderer
) : OnChartGestureListener {

    override fun onChartGestureStart(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        chartListener.setVisible(true)
    }

    /**
     * Only this callback hides the view again; no other handler here changes visibility.
     */
    override fun onChartGestureEnd(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        chartListener.setVisible(false)
    }

    /**
     * The library passes nullable event arguments; these bodies ignore them, so null needs no
     * handling.
     */
    override fun onChartLongPressed(event: MotionEvent?) = Unit
    override fun onChartDoubleTapped(event: MotionEvent?) = Unit
    override fun onChartSingleTapped(event: MotionEvent?) = Unit
    override fun onChartFling(event: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float) = Unit
    override fun onChartScale(event: MotionEvent?, valueX: Float, valueY: Float) = Unit
    override fun onChartTranslate(event: MotionEvent?, valueX: Float, valueY: Float) = Unit
}
