/*
 * Extends MPAndroidChart's PieChartRenderer by setting a colour filter on the shared slice paint
 * around each data set draw. The filter is chosen from the chart's current highlights.
 */
package chart.renderer.pie

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the donut with plain coloured slices. While a slice is highlighted, the other slices are
 * drawn at half opacity, so the highlighted one stands out.
 */
class DonutChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler?
) : com.github.mikephil.charting.renderer.PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Halves the alpha of whatever colour the slice paint gets, since each slice sets its own
     * colour.
     */
    private val dimFilter = ColorMatrixColorFilter(ColorMatrix().apply { setScale(1f, 1f, 1f, 0.5f) })

    override fun drawDataSet(c: Canvas?, dataSet: IPieDataSet) {
        // Chosen on every draw: a null or empty highlight array means full opacity.
        mRenderPaint.colorFilter = if (mChart.highlighted.isNullOrEmpty()) null else dimFilter
        super.drawDataSet(c, dataSet)
        // Cleared afterwards so later drawing with the same paint is not dimmed.
        mRenderPaint.colorFilter = null
    }
}
