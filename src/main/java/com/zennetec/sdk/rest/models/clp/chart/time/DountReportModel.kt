/*
 * Treats a time-series report as a pie chart: each row of seriesData becomes one slice, labelled
 * by its "x" value and colored through the first series config's colorMap. Both constructors set
 * reportType to Pie after the superclass has finished, including when restoring from a Parcel.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

open class DountReportModel : TimeSeriesReportModel {

    /**
     * Kotlin's toString on a null value gives "null", so a row with no "x" key produces the label
     * "null".
     */
    override fun getXLabels(): List<String> =
        seriesData.map { it["x"].toString() }

    override fun getCategories(): List<ChartCategory> =
        mutableListOf<ChartCategory>().apply {
            // Slice i gets dataSetIndex i. For example, a row with x "A" and a colorMap of {"A":
            // "#f00"} gives title and key "A" and color "#f00". A label missing from the map gets
            // an empty color.
            seriesData.indices.forEach { i ->
                val colorMap = getFirstSeriesConfig().colorMap
                val label = seriesData[i]["x"].toString()
                val color = colorMap[label] ?: ""
                add(
                    ChartCategory(
                        dataSetIndex = i,
                        title = label,
                        dataSetKey = label,
                        color = color
                    )
                )
            }
        }

    override fun getChartTypeDisplayName(): String =
        DISPLAY_NAME

    override fun isEmpty(): Boolean {
        if (super.isEmpty()) return true

        // A single series with a single entry whose value is 0 counts as empty.
        if (seriesConfig.size == 1 && seriesData.size == 1) {
            val config = getFirstSeriesConfig()
            val data = seriesData.first()
            // Compares the row's value under the config's y key with the string "0.0". With y =
            // "count", a row {"count": "0.0"} makes the report empty.
            if (data[config.y] == 0.0.toString()) {
                return true
            }
        }
        return false
    }

    constructor() : super() {
        reportType = ReportType.Pie
    }

    /**
     * Reading happens in the superclass constructor, and reportType is then forced to Pie,
     * whatever was restored.
     */
    constructor(`in`: Parcel) : super(`in`) {
        reportType = ReportType.Pie
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DountReportModel> = object : Parcelable.Creator<DountReportModel> {
            override fun createFromParcel(source: Parcel): DountReportModel? {
                return DountReportModel(source)
            }

            override fun newArray(size: Int): Array<DountReportModel?> {
                return arrayOfNulls(size)
            }
        }
        const val DISPLAY_NAME = "Pie"
    }
}
