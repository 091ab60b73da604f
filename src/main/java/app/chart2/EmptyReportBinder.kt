/*
 * Swaps the chart area for a "no events" message when the report is empty. It hides the line
 * chart, footer, pie legend and pie summary, and shows the error text view at the configured size.
 */
package app.chart2

import android.view.View
import app.databinding.ChartsBinding
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

class EmptyReportBinder(private val binding: ChartsBinding) {

    private val errorTextSize: Int =
        binding.root.context.resources.getInteger(R.integer.error_message_size)

    fun showNoData(report: ChartReportModel, animated: Boolean) {
        // This runs even for a non-empty report, which is then left otherwise unchanged.
        binding.lineChart.setNoDataText("")
        if (report.isEmpty()) {
            binding.lineChart.visibility = View.GONE
            binding.footerContainer?.visibility = View.GONE
            binding.pieLegend.container.visibility = View.GONE
            binding.pieSummary.container.visibility = View.GONE
            val titleView = binding.chartErrorMessageView
            titleView.text = binding.root.context.resources.getString(R.string.no_events)
            titleView.setTextSize(errorTextSize.toFloat())
            titleView.visibility = View.VISIBLE
        }
    }
}
