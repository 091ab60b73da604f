/*
 * Tooltip marker for a pie chart that shows the highlighted slice's category and formatted value.
 * The chart calls refreshContent with the entry, which fills both text views from its
 * DataSeriesEntry data. draw then picks a left- or right-pointing background by which side of the
 * circle center the point lies on, and places the view. getOffset is computed once and cached.
 */
package chart.renderer.pie

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chart2.ChartUtils
import app.chart2.LongDurationFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight

class DonutTooltipView(
  val report: DountReportModel,
  val chart: PieChart, context: Context,
  layoutId: Int) : MarkerView(context, layoutId) {

  var tooltipBaseLayout: LinearLayout
  var tooltipLayout: LinearLayout
  var tooltipRightLayout: LinearLayout
  var tooltipLeftLayout: LinearLayout
  var categoryTextView: TextView
  var yValueTextView: TextView
  var selectedEntry: Entry? = null
  private var tooltipOffset: MPPointF? = null

  /**
   * The layout given by layoutId must contain views with all these ids.
   */
  init {
    tooltipBaseLayout = findViewById(R.id.tooltipBaseLayout)
    tooltipLayout = findViewById(R.id.tooltipLayout)
    tooltipRightLayout = findViewById(R.id.tooltipRightLayout)
    tooltipLeftLayout = findViewById(R.id.tooltipLeftLayout)
    categoryTextView = findViewById(R.id.chart_category)
    yValueTextView = findViewById(R.id.y_Value)
  }

  override fun draw(canvas: Canvas, posX: Float, posY: Float) {
    // check if a tooltip should show on the left or right of the selected point
    val halfWidth: Float = chart.centerCircleBox.x
    if (posX < halfWidth) {
      tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_left)
      tooltipRightLayout.visibility = View.INVISIBLE
      tooltipLeftLayout.visibility = View.VISIBLE
    } else {
      tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_right)
      tooltipRightLayout.visibility = View.VISIBLE
      tooltipLeftLayout.visibility = View.INVISIBLE
    }

    // default offset for marker
    val offset = getOffsetForDrawingAtPoint(posX, posY)
    val saveId = canvas.save()
    val offsetY = 80f
    canvas.translate(computeXOffset(posX), posY + offset.y + offsetY)
    // Paints the view at the translated origin; restoring keeps the translation out of the chart's
    // later drawing.
    draw(canvas)
    canvas.restoreToCount(saveId)
  }

  fun computeXOffset(defaultXOffset: Float): Float {
    // right of the center, shift the tooltip left by its width, but not past the left edge
    var xOffset = defaultXOffset

    // With posX 300, width 120 and center x 200 this gives 180, so the tooltip ends at the point;
    // width 400 gives -100, clamped to 0.
    val leftOfCircleOffset = defaultXOffset - tooltipBaseLayout.width
    val maxOffset = (if (leftOfCircleOffset > 0) {
      leftOfCircleOffset
    } else 0).toFloat()

    // right
    if (defaultXOffset > chart.centerCircleBox.x) {
      xOffset = maxOffset // enable tooltip key on right side
    }
    return xOffset
  }

  override fun getOffset(): MPPointF {
    if (tooltipOffset == null) {
      // center the marker horizontally, above the point
      tooltipOffset = MPPointF(-(width / 2).toFloat(), (-height).toFloat())
    }
    return tooltipOffset!!
  }

  override fun refreshContent(e: Entry, highlight: Highlight?) {
    selectedEntry = e
    val data = e.getData()
    // The entry's data must be a DataSeriesEntry, or the cast throws.
    setText(data as DataSeriesEntry)
    yValueTextView.setMaxEms(context.resources.getInteger(R.integer.donut_tooltip_maxEms))
    // The base call measures and lays out the view, so it follows the text changes.
    super.refreshContent(e, highlight)
  }

  fun setText(dataPoint: DataSeriesEntry?) {
    if (dataPoint != null) {
      categoryTextView.text = dataPoint.xDisplayValue
      yValueTextView.text = ChartUtils.formatHeaderValue(context, report, dataPoint.yValue.toDouble(), LongDurationFormatter())
    }
  }
}
