/*
 * Models a time-series chart report that Gson fills from JSON through the serialized names and
 * that travels between Android components as a Parcelable. seriesConfig maps each series key to
 * its settings, and seriesData holds one row per x point as string-to-string maps. Several
 * accessors take an integer index, pick a series by the iteration order of seriesConfig's keys,
 * and then read that series' y field from each row. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them, after the superclass's own fields. update
 * copies another time-series model's data into this instance in place.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import app.support.Identifiable
import app.support.writeEnum
import com.google.gson.annotations.SerializedName
import app.text.StringUtils

open class TimeSeriesReportModel : ChartReportModel, Identifiable {
    /**
     * Android looks up a Parcelable's factory through the static CREATOR field, so the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<TimeSeriesReportModel> {
        const val DISPLAY_NAME = "Time series"

        override fun createFromParcel(parcel: Parcel): TimeSeriesReportModel {
            return TimeSeriesReportModel(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesReportModel?> {
            return arrayOfNulls(size)
        }

        /**
         * readList appends into the list it is given, so a fresh mutable list is passed in and
         * then returned with the rows added.
         */
        private fun Parcel.readSeriesData(): MutableList<Map<String, String>> {
            return mutableListOf<Map<String, String>>().also {
                readList(it as List<*>, Map::class.java.classLoader)
            }
        }
    }

    /**
     * The JSON key differs from the property name, so Gson fills reportName from
     * "accessibilityTableCaption".
     */
    @SerializedName("accessibilityTableCaption") var reportName: String = ""

    @SerializedName("chartTitle") var chartTitle: String = ""

    @SerializedName("seriesConfig") var seriesConfig: Map<String, DataSeriesConfig> = mutableMapOf()

    @SerializedName("seriesData") var seriesData: List<Map<String, String>> = mutableListOf()

    @SerializedName("showChartTitle") var showChartTitle: String = ""

    @SerializedName("navigationUrls") var navigationUrls: List<ChartNavigationUri> = mutableListOf()

    @SerializedName("formattersConfig") var formattersConfig: FormattersConfig? = null

    @SerializedName("yAxisConfig") var yAxisConfig: YAxisConfig? = null

    init {
        // Runs for every constructor after the superclass constructor returns, so any report type
        // the superclass set is replaced here; the Parcel constructor then overwrites it again
        // with the value it reads.
        reportType = ReportType.TimeSeries
    }

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        // The report type is written by name; unknown names fall back to TimeSeries
        val type = source.readString()?.let { name -> ReportType.values().firstOrNull { it.name == name } }
        reportType = type ?: ReportType.TimeSeries
        reportName = source.readString() ?: ""
        chartTitle = source.readString() ?: ""
        formattersConfig = source.readParcelable(FormattersConfig::class.java.classLoader)
        // Property initializers have already run at this point, so readMap fills the fresh empty
        // map assigned to seriesConfig.
        source.readMap(seriesConfig, DataSeriesConfig::class.java.classLoader)
        seriesData = source.readSeriesData()
        yAxisConfig = source.readParcelable(YAxisConfig::class.java.classLoader)
        showChartTitle = source.readString() ?: ""
    }

    /**
     * Builds a model in memory; showChartTitle stays empty, so the title is shown, and
     * navigationUrls stays empty.
     */
    constructor(
        reportName: String,
        chartTitle: String,
        yAxisConfig: YAxisConfig?,
        seriesConfig: Map<String, DataSeriesConfig>,
        formattersConfig: FormattersConfig?,
        seriesData: List<Map<String, String>>,
    ) : super() {
        this.reportName = reportName
        this.chartTitle = chartTitle
        this.yAxisConfig = yAxisConfig
        this.seriesConfig = seriesConfig
        this.formattersConfig = formattersConfig
        this.seriesData = seriesData
    }

    private fun getDataSourceCount(): Int = seriesConfig.size

    override fun isEmpty(): Boolean = seriesData.isEmpty()
    /**
     * Falls back to an empty string when the superclass has no chartReportId.
     */
    override val id: String get() = chartReportId.orEmpty()
    override fun getName(): String = reportName

    /**
     * An empty chartTitle falls back to reportName, so a report with only a caption still has a
     * title.
     */
    override fun getCharTitle(): String = chartTitle.takeIf { it.isNotEmpty() } ?: reportName

    override fun getChartTypeDisplayName(): String = DISPLAY_NAME

    /**
     * Returns the x labels of the formatters config, or an empty list when there is none.
     */
    open fun getXLabels(): List<String> = formattersConfig?.xLabels.orEmpty()

    /**
     * Returns xLabel to the given x
     * @param index current index to element which xLabel mapped with
     */
    fun getXLabel(index: Int): String? {
        val xLabels = getXLabels()
        // An index at or past the end of the labels gives null instead of throwing.
        return if (index < xLabels.size) xLabels[index] else null
    }

    fun getXLabel(dataSeriesKey: String): String? {
        // An unknown key gives an empty string; a known key gives that series' label.
        return if (seriesConfig.containsKey(dataSeriesKey)) {
            seriesConfig[dataSeriesKey]?.label
        } else {
            ""
        }
    }

    /**
     * Returns set of colors associated with group
     */
    fun getColors(): List<String> {
        // Colors follow the iteration order of seriesConfig, so position i matches series index i
        // in the other accessors.
        val colors: MutableList<String> = ArrayList(seriesConfig.size)
        for ((_, value) in seriesConfig) {
            colors.add(value.color)
        }
        return colors
    }


    /**
     * Returns set of DataSeriesEntries of each group by the giving index
     * format for the line chart data
     * nested array of groups of x, y pairs
     * fromat x:string, y: string
     * @param index index of the data source whose entries are returned
     */
    open fun getSeriesByDataSourceIndex(index: Int): List<DataSeriesEntry> {
        val series: MutableList<DataSeriesEntry> = ArrayList<DataSeriesEntry>()
        // The index must be below the number of series keys, or the lookup throws.
        val key = getDataSeriesKeys()[index]
        val dataSeries = seriesConfig[key]
        val yKey = dataSeries?.y
        seriesData.forEachIndexed { position, map ->
            var value: String? = null
            var x: String
            if (yKey != null && map.containsKey(yKey)) {
                // A row without the series' y key keeps value null and is later written as "0".
                value = map.getValue(yKey)
            }
            // getValue throws when a row has no "x" entry, so every row must carry one.
            x = map.getValue("x")
            // Example: series "a" with y "count" and row {"x":"Mon","count":""} at position 0
            // gives the entry (0, "Mon", first x label or "", "0", "a").
            val seriesEntry = DataSeriesEntry(
                index, x, getXLabel(position).orEmpty(),
                if (value.isNullOrEmpty()) "0" else value, key
            )
            series.add(seriesEntry)
        }
        return series
    }

    fun getYtitle(): String? = yAxisConfig?.yConfiguration?.title
    fun getAggregateFunction(index: Int): String {
        val k: String = getDataSeriesKeys()[index]
        // A series without an aggregate function gives an empty string.
        return seriesConfig[k]?.aggregateFunction ?: ""
    }

    fun getDataSeriesLabel(index: Int): String {
        val k: String = getDataSeriesKeys()[index]
        return seriesConfig[k]?.label ?: ""
    }

    protected fun getDataSeriesKeys(): List<String> = seriesConfig.keys.toList()
    /**
     * More than one series key means the chart draws several lines.
     */
    fun isMultiLine(): Boolean = getDataSourceCount() > 1

    fun getDataSeriesType(index: Int): DataSeriesType =
        seriesConfig[getDataSeriesKeys()[index]]?.types?.firstOrNull() ?: DataSeriesType.Line

    fun getDataSetKey(index: Int): String? {
        // An index past the last key gives null instead of throwing.
        return if (index < seriesConfig.keys.size) {
            seriesConfig.keys.toList()[index]
        } else {
            null
        }
    }

    fun getDataSetsCounts(): List<Double> {
        val list: MutableList<Double> = ArrayList()

        // Adds one total per series, in key order, and sums that series' y values over all rows.
        for (key in seriesConfig.keys) {
            var size = 0.0
            seriesData.forEach { primititveMap ->
                val k = seriesConfig[key]?.y
                if (k != null) {
                    primititveMap.get(k)?.let {
                        // Non-numeric or missing values add nothing; for example, rows {"y1":"2"}
                        // and {"y1":"3.5"} give a total of 5.5.
                        size += StringUtils.toNumberOrNull(it)?.toDouble() ?: 0.0
                    }
                }
            }
            list.add(size)
        }
        return list
    }

    fun getDataSourcesConfig(): List<DataSeriesConfig> = seriesConfig.values.toList()

    fun getTableName(index: Int): String =
        seriesConfig[getDataSeriesKeys()[index]]?.tableName.orEmpty()

    /**
     * Throws NoSuchElementException when seriesConfig is empty.
     */
    fun getFirstSeriesConfig(): DataSeriesConfig = seriesConfig.map { it.value }.first()

    fun getFirstAggregateQueries(): String {
        val s: Map<String, String> = getFirstSeriesConfig().aggregateQueries
        // Takes the first entry of the first series' aggregateQueries and throws when that map is
        // empty; a null value becomes an empty string.
        val value: String? = s.entries.iterator().next().value
        return value.orEmpty()
    }

    open fun getCategories(): List<ChartCategory> {
        val chartReportCategories: MutableList<ChartCategory> = ArrayList<ChartCategory>()
        val configList = seriesConfig.map { it.value }
        val keys = seriesConfig.keys.toList()
        // configList and keys come from the same map, so index i pairs each series' settings with
        // its own key.
        configList.forEachIndexed { index, chartReportDataSeriesModel ->
            chartReportCategories.add(
                ChartCategory(
                    index,
                    keys[index],
                    chartReportDataSeriesModel.label,
                    chartReportDataSeriesModel.color
                )
            )
        }
        return chartReportCategories
    }

    fun getDrilldownUrl(): String {
        val navigationUrlType = ChartNavigationUri.DRILL_DOWN
        val baseUrl = "list.do?sysparm_query="
        val firstSeriesConfig = getFirstSeriesConfig()
        val filterQuery = firstSeriesConfig.filterQuery
        val tableName = firstSeriesConfig.tableName
        // Fallback path, for example table "incident" with filter "active=true" gives
        // "incident_list.do?sysparm_query=active=true".
        val path = tableName.plus("_").plus(baseUrl).plus(filterQuery)
        // A drill-down navigation URL that is present and not empty takes precedence over the
        // built path.
        return navigationUrls.find { it.type == navigationUrlType }?.url.takeIf { it?.isNotEmpty() == true }
            ?: path
    }

    /**
     * Only the exact text "never" hides the title, so the empty default shows it.
     */
    fun toShowChartTitle(): Boolean = showChartTitle != "never"

    override fun equals(other: Any?): Boolean {
        // Superclass equality is checked first, so the base report fields must match before this
        // class's fields are compared.
        if (!super.equals(other)) return false
        if (other !is TimeSeriesReportModel) return false
        if (reportName != other.reportName) return false
        if (chartTitle != other.chartTitle) return false
        if (seriesConfig != other.seriesConfig) return false
        if (formattersConfig != other.formattersConfig) return false
        if (seriesData != other.seriesData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each field is folded in with the usual multiply-by-31 step, and a null config
        // contributes 0.
        result = 31 * result + reportName.hashCode()
        result = 31 * result + chartTitle.hashCode()
        result = 31 * result + (yAxisConfig?.hashCode() ?: 0)
        result = 31 * result + seriesConfig.hashCode()
        result = 31 * result + (formattersConfig?.hashCode() ?: 0)
        result = 31 * result + seriesData.hashCode()
        return result
    }

    fun isNegativeValueExists(): Boolean {
        seriesData.forEach { stringStringMap ->
            stringStringMap.values.forEach {
                // Every value in every row, the "x" value included, is parsed as a float; empty or
                // non-numeric text counts as zero.
                if ((it.toFloatOrNull() ?: 0f) < 0) {
                    // Returns at the first negative value found instead of scanning the remaining
                    // rows.
                    return true
                }
            }
        }
        return false
    }

    override fun update(other: ChartReportModel) {
        super.update(other)
        (other as? TimeSeriesReportModel)?.let {
            reportName = it.reportName
            chartTitle = it.chartTitle
            yAxisConfig = it.yAxisConfig
            // Assigns the other model's map and list instances themselves, so both models then
            // share them.
            seriesConfig = it.seriesConfig
            formattersConfig = it.formattersConfig
            seriesData = it.seriesData
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written right after the superclass data, in the position where the Parcel constructor
        // reads the type name.
        dest.writeEnum(reportType)
        dest.writeString(reportName)
        dest.writeString(chartTitle)
        dest.writeParcelable(formattersConfig, flags)
        dest.writeMap(seriesConfig)
        dest.writeList(seriesData)
        dest.writeParcelable(yAxisConfig, flags)
        dest.writeString(showChartTitle)
    }
}
