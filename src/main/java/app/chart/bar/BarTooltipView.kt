/*
 * Shows a tooltip for the highlighted bar. refreshContent picks the DataSeriesEntry behind the
 * selected entry and writes its category and formatted value into the text views. draw then places
 * the view against the bar's pixel rect from getBarRect, not the posX and posY it is given. The
 * tooltip opens to the right of the bar centre when it fits inside the chart width and to the left
 * otherwise, switching background and arrow views to match.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.utils.MPPointF
import app.chart2.ChartUtils
import app.chart2.LongDurationFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight

/**
 * Custom implementation of the MarkerView.
 */
class BarTooltipView(
    val report: BarReportModel,
    val chart: BarChart,
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    /**
     * Views are looked up in the inflated layout, which must contain every id here; the non-null
     * properties fail at construction if one is absent.
     */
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
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        canvas?.let {
            // The saved state is restored after drawing, so the translation does not affect later
            // drawing on this canvas.
            val saved = canvas.save()

            var barRect = getBarRect()
            val startRight = barRect.centerX()
            var isRight = false
            // Example: a 200 px tooltip at bar centre 900 in a 1000 px chart gives 1100, so it is
            // placed to the left.
            if (tooltipBaseLayout.width + startRight >= chart.viewPortHandler.getChartWidth()) {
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
                // On the left side the tooltip is shifted by its full width so its right edge
                // meets the bar centre; in both cases it is centred vertically on the bar.
                canvas.translate(startRight - tooltipBaseLayout.width, barRect.centerY() - tooltipBaseLayout.height / 2)
            } else {
                canvas.translate(startRight, barRect.centerY() - tooltipBaseLayout.height / 2)
            }

            draw(canvas)
            canvas.restoreToCount(saved)
        }
    }

    /**
     * Updates data on the MarkerView.
     */
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        /**
         * Determine which data is needed to update the MarkerView.
         */
        selectedEntry = e
        if (report.barType == BarType.Stacked && !report.isRegularBar() && e.getData() is List<*>) {
            val dataSeriesEntryList = e.getData() as List<DataSeriesEntry>
            // A null highlight counts as stack index 0; -1 shows the first payload, and an index
            // past the list end leaves the previous text in place.
            val stackedIndex = highlight?.getStackIndex() ?: 0
            if (stackedIndex == -1) {
                setText(dataSeriesEntryList.firstOrNull())
            } else {
                if (stackedIndex < dataSeriesEntryList.size) {
                    setText(dataSeriesEntryList[stackedIndex])
                }
            }
        } else {
            setText(e.getData() as DataSeriesEntry)
        }

        // The base call measures and lays out the view, so it comes after setText for draw to see
        // the new width and height.
        super.refreshContent(e, highlight)
    }

    fun getBarRect(): RectF {
        val barData = chart.barData

        // Only the first active highlight is used, and at least one must exist.
        val highlight = chart.highlighted.first()
        val set = barData.getDataSetByIndex(highlight.getDataSetIndex())
        val barEntry = set.getEntryForXValue(highlight.getX(), highlight.getY()) as BarEntry

        val pixelR = chart.getTransformer(set.getAxisDependency())
        var barWidthHalf = barData.getBarWidth() / 2f
        val top: Float
        val bottom: Float
        val stackedIndex = ChartUtils.instance.getHighlightIndex(barEntry, highlight)

        if (chart.isHighlightFullBarEnabled()) {
            top = barEntry.getPositiveSum()
            bottom = -barEntry.getNegativeSum()
        } else {
            if (barEntry.getRanges() == null || stackedIndex >= barEntry.getRanges().size) {
                top = 0f
                bottom = barEntry.getY()
            } else {
                // A single range is used directly, so a stackedIndex of -1, which passes the size
                // check, still reads range 0.
                if (barEntry.getRanges().size == 1) {
                    val range = barEntry.getRanges().first()
                    top = range.from
                    bottom = range.to
                } else {
                    val range = barEntry.getRanges()[stackedIndex]
                    top = range.from
                    bottom = range.to
                }
            }
        }

        val bounds = RectF(barEntry.getX() - barWidthHalf, top, barEntry.getX() + barWidthHalf, bottom)

        pixelR.rectToPixelPhase(bounds, chart.animator.getPhaseY())

        return bounds
    }

    /**
     * Offset for drawing at the top middle.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    fun setText(barEntry: DataSeriesEntry?) {
        barEntry?.run {
            // A null entry leaves both text views unchanged.
            categoryTextView.setText(report.getCategory(this.dataSetKey))
            yValueTextView.setText(ChartUtils.instance.formatHeaderValue(context, report, this.yValue.toDouble(), LongDurationFormatter()))
        }
    }
}
