/*
 * Turns a donut report's rows into pie entries and one styled data set, optionally folding rows
 * past the seventh into a summed "More" row. The init block fixes each label's color index in
 * labelIndexMap. buildChartData runs buildPieEntries, which takes rows from buildSeriesData and
 * colors from resolveColor while refilling indices and totalAmount. totalAmount is reset on each
 * build.
 */
package chart.renderer.pie

import app.chart2.ChartSeriesState
import app.support.DisplayValueUtils
import com.github.mikephil.charting.data.PieEntry
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import kotlin.math.abs
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class DonutChartData(
  report: DountReportModel,
  dataSeriesIndex: Int,
  maxCategories: Int,
  categoriesState: List<ChartCategory>,
  private val colorFallback: Int,
  private val groupOverflow: Boolean = false
) : ChartSeriesState<DountReportModel>(
  report,
  dataSeriesIndex,
  maxCategories,
  categoriesState
) {

  var totalAmount = 0f

  init {
    // color indices cycle through 1..10; with grouping, rows past the seventh share the "More" index
    var c = 1
    report.seriesData.indices.forEach { i ->
      val rowData = report.seriesData[i]
      // Once c reaches 8 it stops advancing, so with 9 rows the labels get 1..7 and "More" gets 8;
      // without grouping, an eleventh row wraps back to 1.
      if (isGroupOverflow() && c > 7) {
        labelIndexMap["More"] = c
      } else {
        // A row with no "x" is keyed by an empty string, and a repeated label keeps its last row's
        // index.
        labelIndexMap[rowData["x"] ?: ""] = c
        c++
        if (c > 10) c = 1
      }
    }
  }

  private fun buildSeriesData(): List<Map<String, String>> {
    val firstSeriesConfig = report.getFirstSeriesConfig()
    return if (groupOverflow && report.seriesData.size > 7) {
      // keep the first seven rows and sum the rest into a single "More" row
      val firstSeries = report.seriesData.subList(0, 7)
        .toMutableList()
      val others = report.seriesData.subList(7, report.seriesData.size)
      var amount = 0.0
      // Each folded row must hold a numeric value under the first series' y key, or the call
      // throws; "2", "3" and "5" give "10.0".
      others.forEach { amount += it.getValue(firstSeriesConfig.y).toDouble() }
      firstSeries.add(
        mapOf(
          "x" to "More",
          firstSeriesConfig.y to amount.toString()
        )
      )
      firstSeries
    } else {
      report.seriesData
    }
  }

  private fun buildPieEntries(model: DountReportModel): MutableList<PieEntry> {
    val result: MutableList<PieEntry> = mutableListOf()
    val seriesConfig = model.seriesConfig

    val seriesData = buildSeriesData()

    // Cleared so a repeated build does not append to the previous colors.
    indices.clear()
    var i = 0f
    totalAmount = 0f
    seriesData.indices.forEach { row ->
      val rowData = seriesData[row]
      val key = rowData.getValue("x")
      // An unchecked category's row adds no color, entry or total, and it returns before i++, so i
      // counts only shown rows.
      if (categoriesState.any { it.dataSetKey == key && !it.checked }) return@forEach
      model.seriesConfig.forEach { (dataSetKey, dataSeriesConfig) ->
        if (rowData.containsKey(dataSeriesConfig.y)) {
          val sourceValue = rowData.getValue(dataSeriesConfig.y)
          val clr = resolveColor(dataSeriesConfig, key)
          indices.add(clr)
          // The slice uses the magnitude while the entry keeps the original string, so "-4" draws
          // 4 but carries "-4".
          val value = abs(sourceValue.toFloat())
          if (isChecked(dataSetKey)) {
            val seriesIndex = seriesConfig.keys.indexOf(dataSetKey)
            result.add(
              PieEntry(
                value,
                key,
                BarDataSeriesEntry(
                  row,
                  seriesIndex,
                  i.toString(),
                  key,
                  sourceValue,
                  dataSetKey,
                  clr
                )
              )
            )
          }
          // Counts every series present in a shown row, checked or not.
          totalAmount += value
        }
      }
      i++
    }

    return result
  }

  private fun resolveColor(dataSeriesConfig: DataSeriesConfig, key: String): Int {
    val seriesColor = when {
      // The color map is used only when no single color is set; a label missing from the map gives
      // null, then colorFallback.
      dataSeriesConfig.color.isEmpty() && dataSeriesConfig.colorMap.isNotEmpty() -> {
        val map = dataSeriesConfig.colorMap
        if (map.containsKey(key)) map[key]
        else null
      }
      else -> dataSeriesConfig.color
    }
    return seriesColor?.let {
      DisplayValueUtils.parseColor(it, maxCategories)
    } ?: colorFallback
  }


  fun buildChartData(isProvider: Boolean): List<IDataSet<PieEntry>> {
    val dataSet = CategoryPieDataSet(buildPieEntries(report), "", labelIndexMap)
    styleLineDataSet(dataSet, indices)
    return listOf(dataSet)
  }

  companion object

  fun isGroupOverflow(): Boolean {
    return groupOverflow
  }
}
