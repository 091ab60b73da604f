/*
 * Shows a report's error text in place of the chart. For types that are not chart-details types,
 * it first writes a generic message into the report. If a message is then set, it clears the
 * no-data texts, hides the chart, footer and pie views, and shows the message at the configured
 * size.
 */
package app.chart2

import android.view.View
import app.databinding.ChartsBinding
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

class ErrorMessageBinder(private val binding: ChartsBinding) {

    private val errorTextSize: Int =
        binding.root.context.resources.getInteger(R.integer.error_message_size)

    fun showErrorMessage(report: ChartReportModel, animated: Boolean) {
        // Overwrites any existing message, so these types always end up showing the error.
        if (!report.getType().isChartDetailsType()) {
            report.chartErrorMessage =
                binding.root.context.getString(R.string.err_content_cannot_be_displayed)
        }
        // A details type with an empty message leaves every view unchanged.
        if (report.chartErrorMessage.isNotEmpty()) {
            binding.lineChart.setNoDataText("")
            binding.lineChartViewer.setNoDataText("")

            binding.lineChart.visibility = View.GONE
            binding.footerContainer?.visibility = View.GONE
            binding.pieSummary.root.visibility = View.GONE
            binding.pieLegend.root.visibility = View.GONE

            val titleView = binding.chartErrorMessageView
            titleView.text = report.chartErrorMessage
            titleView.setTextSize(errorTextSize.toFloat())
            titleView.visibility = View.VISIBLE
        }
    }
}
