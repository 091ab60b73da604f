package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import b1.e_2
import app.chart2.ChartUtils
import charts.ValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import r0.h_2
import u0.d_2

/**
 * Custom implementation of the MarkerView.
 */
class BarTooltipView(
    val report: BarReportModel,
    val chart: BarChart,
    context: Context,
    layoutResource: Int
) : h_2(context, layoutResource) {

    var tooltipLayout: LinearLayout = findViewById(R.id.tooltipLayout)
    var tooltipBaseLayout: LinearLayout = findViewById(R.id.tooltipBaseLayout)

    var tooltipRightLayout: LinearLayout = findViewById(R.id.tooltipRightLayout)
    var tooltipLeftLayout: LinearLayout = findViewById(R.id.tooltipLeftLayout)
    var categoryTextView: TextView = findViewById(R.id.chart_category)
    var yValueTextView: TextView = findViewById(R.id.y_Value)

    var selectedEntry: Entry? = null

    /**
     * Draws on the canvas.
     */
    override fun a(canvas: Canvas?, posX: Float, posY: Float) {
        canvas?.let {
            val saved = canvas.save()

            // Places the tooltip against the highlighted bar's pixel rect rather than the touch
            // position passed in.
            var barRect = getBarRect()
            val startRight = barRect.centerX()
            var isRight = false
            // If the tooltip would reach the right edge of the viewport, it flips to open
            // leftwards from the bar's center.
            if (tooltipBaseLayout.width + startRight >= chart.viewPortHandler.n()) {
                isRight = true
                tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_right)
                tooltipRightLayout.visibility = View.VISIBLE
                tooltipLeftLayout.visibility = View.INVISIBLE
            } else {
                tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_left)
                tooltipRightLayout.visibility = View.INVISIBLE
                tooltipLeftLayout.visibility = View.VISIBLE
            }

            if (isRight) {
                // Shifted left by its own width so its right edge sits on the bar center, and
                // vertically centered on the bar.
                canvas.translate(startRight - tooltipBaseLayout.width, barRect.centerY() - tooltipBaseLayout.height / 2)
            } else {
                canvas.translate(startRight, barRect.centerY() - tooltipBaseLayout.height / 2)
            }

            draw(canvas)
            // Restores the canvas so the translation does not leak into later chart drawing.
            canvas.restoreToCount(saved)
        }
    }

    /**
     * Updates data on the MarkerView.
     */
    override fun b(e: Entry, highlight: d_2?) {
        /**
         * Determine which data is needed to update the MarkerView.
         */
        selectedEntry = e
        // Stacked entries carry a list of series entries, and the highlight's stack index picks
        // which one to show.
        if (report.barType == BarType.Stacked && !report.isRegularBar && e.a() is List<*>) {
            val dataSeriesEntryList = e.a() as List<DataSeriesEntry>
            val stackedIndex = highlight?.g() ?: 0
            // A stack index of -1 means no segment was picked, so the first entry is shown; an
            // index past the list shows nothing new.
            if (stackedIndex == -1) {
                setText(dataSeriesEntryList.firstOrNull())
            } else {
                if (stackedIndex < dataSeriesEntryList.size) {
                    setText(dataSeriesEntryList[stackedIndex])
                }
            }
        } else {
            setText(e.a() as DataSeriesEntry)
        }

        super.b(e, highlight)
    }

    fun getBarRect(): RectF {
        val barData = chart.barData

        // Assumes at least one highlight exists; first() throws on an empty list.
        val highlight = chart.highlighted.first()
        val set = barData.e(highlight.d())
        val barEntry = set.u(highlight.h(), highlight.j()) as BarEntry

        val pixelR = chart.a(set.F0())
        var barWidthHalf = barData.t() / 2f
        val top: Float
        val bottom: Float
        // Used to choose which stacked segment's range bounds the rect.
        val stackedIndex = ChartUtils.instance.getHighlightIndex(barEntry, highlight)

        if (chart.e()) {
            top = barEntry.m()
            bottom = -barEntry.l()
        } else {
            // With no ranges, or an index beyond them, the rect spans from zero to the entry's
            // value.
            if (barEntry.n() == null || stackedIndex >= barEntry.n().size) {
                top = 0f
                bottom = barEntry.c()
            } else {
                if (barEntry.n().size == 1) {
                    val range = barEntry.n().first()
                    top = range.a
                    bottom = range.b
                } else {
                    val range = barEntry.n()[stackedIndex]
                    top = range.a
                    bottom = range.b
                }
            }
        }

        // Built in value space from x plus or minus half the bar width, then converted in place to
        // pixels with the animation phase.
        val bounds = RectF(barEntry.f() - barWidthHalf, top, barEntry.f() + barWidthHalf, bottom)

        pixelR.n(bounds, chart.animator.c())

        return bounds
    }

    /**
     * Offset for drawing at the top middle.
     */
    override fun getOffset(): e_2 {
        // Moves the view left by half its width and up by its full height so it sits above the
        // point, centered.
        return e_2(-(width / 2).toFloat(), -height.toFloat())
    }

    fun setText(barEntry: DataSeriesEntry?) {
        barEntry?.run {
            categoryTextView.setText(report.getCategory(this.dataSetKey))
            yValueTextView.setText(ChartUtils.instance.formatHeaderValue(context, report, this.yValue.toDouble(), ValueFormatter()))
        }
    }
}
