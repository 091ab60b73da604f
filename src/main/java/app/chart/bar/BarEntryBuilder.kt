/*
 * Picks the data-set builder for a bar report. Only the stacked bar type produces data sets; any
 * other type yields an empty mutable list. Both builders get the same model, dataset index, bar
 * count and category state, but only StackedBarDataBuilder also receives sortAnchor. anchorCentral
 * is passed on to whichever builder runs.
 */
package app.chart.bar

import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

internal class BarEntryBuilder(
    private var barModel: BarReportModel,
    private val datasetIndex: Int,
    private val barCount: Int,
    private val categoriesState: List<ChartCategory>
) {

    fun buildEntries(
        sortAnchor: Boolean,
        anchorCentral: Boolean
    ): List<IBarDataSet> {
        return when (barModel.barType) {
            BarType.Stacked -> {
                // A stacked model that isRegularBar reports as regular is built as plain bar data,
                // so sortAnchor has no effect on it.
                return if (barModel.isRegularBar()) {
                    BarReportDataBuilder(
                        barModel,
                        datasetIndex,
                        barCount,
                        categoriesState
                    ).buildDataSets(anchorCentral)
                } else {
                    StackedBarDataBuilder(
                        barModel,
                        datasetIndex,
                        barCount,
                        categoriesState,
                        sortAnchor
                    ).createDataSets(anchorCentral)
                }
            }
            else -> mutableListOf()
        }
    }

}
