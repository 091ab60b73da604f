/*
 * Specializes TimeSeriesReportModel for bar charts: both constructors fix reportType to Bar, and
 * barType comes from the JSON "type" field. It reads seriesConfig entries as categories and
 * seriesData rows as bars. In the Parcel form the parent's fields come first and barType is
 * appended after them, so the Parcel constructor must read its part only after super(source) has
 * read the parent's.
 */
package com.zennetec.sdk.rest.models.clp.chart.bar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.support.writeEnum

open class BarReportModel : TimeSeriesReportModel {
    companion object {
        const val DISPLAY_NAME = "Bar"

        @JvmField
        val CREATOR: Parcelable.Creator<BarReportModel> = object : Parcelable.Creator<BarReportModel> {
            override fun createFromParcel(source: Parcel): BarReportModel {
                return BarReportModel(source)
            }

            override fun newArray(size: Int): Array<BarReportModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SerializedName("type")
    var barType: BarType? = null

    constructor() : super() {
        this.reportType = ReportType.Bar
    }

    constructor(source: Parcel) : super(source) {
        this.reportType = ReportType.Bar
        // Matches the read string against enum names, so a name that matches no BarType, or a null
        // one, yields Stacked.
        val barTypeName = source.readString()
        this.barType =
            BarType.values().firstOrNull { it.name == barTypeName } ?: BarType.Stacked
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as BarReportModel
        return barType == other.barType
    }

    /**
     * Pairs keys and values by position, which holds because a Map's keys and values views iterate
     * in the same order. For example, seriesConfig {"a" to config A, "b" to config B} gives index
     * 0 with key "a" and A's label and color.
     */
    override fun getCategories(): List<ChartCategory> {
        val config = this.seriesConfig.values.toList()
        val keys = this.seriesConfig.keys.toList()
        return config.indices.map { index ->
            ChartCategory(
                dataSetIndex = index,
                dataSetKey = keys[index],
                title = config[index].label,
                color = config[index].color
            )
        }
    }

    /**
     * Get the label of the data set with the given key.
     *
     * @param dataSetKey The key from the data set to get the category information for.
     * @return The label of the data set, or an empty string if there is none
     */
    fun getCategory(dataSetKey: String): String {
        // Returns "" when the key is absent or its label is null.
        return if (this.seriesConfig.containsKey(dataSetKey)) this.seriesConfig[dataSetKey]?.label ?: "" else ""
    }

    /**
     * The index picks a key from getDataSeriesKeys() and throws if it is out of range. That key's
     * config gives the y column name, which defaults to "". Rows whose y value is missing or empty
     * are skipped, but xValue keeps the row index. So y values "3", "", "5" give entries with
     * xValue "0.0" and "2.0".
     */
    override fun getSeriesByDataSourceIndex(index: Int): List<DataSeriesEntry> {

        val result = mutableListOf<DataSeriesEntry>()
        val key = getDataSeriesKeys()[index]
        val dataSetY = this.seriesConfig[key]?.y ?: ""
        // map is used only for its side effect of filling result.
        seriesData.indices.map { i ->
            val sy = seriesData[i][dataSetY]
            if (!sy.isNullOrEmpty()) {
                result.add(
                    DataSeriesEntry(
                        dataSetIndex = index,
                        xValue = i.toFloat().toString(),
                        xDisplayValue = getXLabel(key) ?: "",
                        yValue = sy,
                        dataSetKey = key
                    )
                )
            }
        }
        return result
    }

    override fun getXLabels(): List<String> {
        val result = mutableListOf<String>()
        // Adds one label per row, using "" when a row has no "x" column, so the list length always
        // equals the row count.
        this.seriesData.forEach { result.add(it["x"] ?: "") }
        return result
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds barType into the parent hash so that hashCode agrees with equals.
        result = 31 * result + (barType?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns true if every row of the series data has exactly two values (a regular bar chart).
     */
    fun isRegularBar(): Boolean {
        // An empty seriesData also returns true, since all() holds on an empty list.
        return seriesData.all { it.values.size == 2 }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the parent's fields so that it matches the read order in the Parcel
        // constructor.
        dest.writeEnum(this.barType)
    }

    override fun getChartTypeDisplayName(): String {
        return DISPLAY_NAME
    }
}
