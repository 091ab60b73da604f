/*
 * Numbers a report's series for display and tracks which categories are checked. On construction,
 * a label index map is filled either by series key or, when the report has a single series whose
 * colour map has several entries, by colour-map position. The key mode is recorded alongside the
 * map. Both are set once in init and are not changed afterwards. categoriesState drives isChecked
 * and filterCheckedSeries, and the two style methods apply colours and hide value labels on data
 * sets.
 */
package app.chart2

import com.github.mikephil.charting.data.PieDataSet
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.BarDataSet

/**
 * Resolves how series are keyed (series name vs color-map index) and exposes shared series data for renderers.
 *
 * Notes:
 * - The key mode is resolved once on construction.
 * - labelIndexMap maps each series key (or color-map index) to its 1-based position.
 */
abstract class ChartSeriesState<T : TimeSeriesReportModel> (
    val report: T,
    val maxCategories: Int,
    private val color: Int,
    val categoriesState: List<ChartCategory>
) {

    /**
     * A snapshot of the keys in the map's iteration order; each key's position here gives its
     * number.
     */
    private val seriesKeys: List<String> = ArrayList(report.seriesConfig.keys)

    val indices: MutableList<Int> = ArrayList<Int>()
    val labelIndexMap: MutableMap<String, Int> = LinkedHashMap()
    var keyMode: SeriesMode = SeriesMode.SeriesName
        private set

    /**
     * Runs after the property initializers above, so seriesKeys and labelIndexMap already exist
     * when it fills them.
     */
    init {
        resolveKeyMode()
    }

    /**
     * Index mode applies only with exactly one series and more than one colour-map entry. For
     * example, one series with three colours gives "0"→1, "1"→2, "2"→3, while two series "a" and
     * "b" give "a"→1 and "b"→2. An empty report falls through to series names with an empty map.
     */
    private fun resolveKeyMode() {
        if (seriesKeys.size == 1
            && (report.seriesConfig[seriesKeys.first()]?.colorMap?.size ?: 0) > 1
            && (report.seriesConfig[seriesKeys.first()]?.colorMap?.values?.toList()?.size ?: 0) > 1) {
            assignIndexNames()
        } else {
            assignSeriesNames()
        }
    }

    private fun assignSeriesNames() {
        keyMode = SeriesMode.SeriesName
        report.seriesConfig.keys.indices.map { index ->
            val key: String = seriesKeys[index]
            labelIndexMap.put(key, index + 1)
            index + 1
        }
    }

    /**
     * The map keys are the stringified positions in the colour map, not the colour-map keys
     * themselves.
     */
    private fun assignIndexNames() {
        keyMode = SeriesMode.Index
        val key = seriesKeys.first()
        val colors = report.seriesConfig[key]?.colorMap?.keys
        colors?.indices?.map { index: Int ->
            labelIndexMap[index.toString()] = index + 1
            index + 1
        }
    }

    open fun isChecked(dataSetKey: String): Boolean {
        // A dataSetKey with no matching category counts as checked.
        return categoriesState.firstOrNull { it.dataSetKey == dataSetKey }?.checked ?: true
    }

    /**
     * Works on the report passed in, not the report property, and keeps the source map's order.
     */
    fun filterCheckedSeries(report: TimeSeriesReportModel): Map<String, DataSeriesConfig> {
        val seriesConfig = report.seriesConfig
        val checkedSeries = LinkedHashMap<String, DataSeriesConfig>()
        for ((key, value) in seriesConfig) {
            if (isChecked(key)) {
                checkedSeries[key] = value
            }
        }
        return checkedSeries
    }

    open fun styleLineDataSet(dataSet: PieDataSet, colors: List<Int>) {
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)
    }

    open fun styleBarDataSet(dataSet: BarDataSet, colors: List<Int>) {
        // Highlights use the colour given to the constructor, and drawn value labels are turned
        // off.
        dataSet.setHighLightColor(color)
        dataSet.setColors(colors)
        dataSet.setHighLightColor(color)
        dataSet.setDrawValues(false)
    }
}
