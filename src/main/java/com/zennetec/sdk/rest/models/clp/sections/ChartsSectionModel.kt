/*
 * Holds a section's chart IDs, section type and orientation read from JSON, plus chart items that
 * are assigned separately, and its getters replace missing values with defaults. isLoading goes by
 * the chart items, while isEmpty goes by the IDs. The parcel constructor reads the fields in the
 * exact order writeToParcel writes them, so the two must change together.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.google.gson.annotations.SerializedName
import app.support.readStringList
import app.support.writeEnum

/**
 * Section model holding the IDs of the charts to render.
 */
class ChartsSectionModel : AlpSectionModel {
    @SerializedName("ChartIds")
    private var chartIds: List<String>? = null

    @SerializedName("ChartSectionType")
    private var chartSectionType: ChartSectionType? = null

    @SerializedName("Orientation")
    private var orientation: Orientation? = null

    /**
     * Has no JSON key, so it stays null until code assigns it, and isLoading reports the section
     * as loading until then.
     */
    var chartItems: List<ChartItem>? = null

    /**
     * Tracks orientation preference for a chart.
     */
    enum class Orientation {
        @SerializedName("Horizontal")
        HORIZONTAL,

        @SerializedName("Vertical")
        VERTICAL,

        ;

        companion object {
            /**
             * Default value for orientation
             */
            val DEFAULT = VERTICAL
        }

        /**
         * Any value other than HORIZONTAL yields "Vertical".
         */
        val displayValue: String
            get() = when (this) {
                HORIZONTAL -> "Horizontal"
                else -> "Vertical"
            }
    }

    /**
     * Allows checking if the section is loaded/loading
     */
    override fun isLoading(): Boolean =
        chartItems == null

    /**
     * Allows checking if the section is empty (no charts to display)
     */
    override fun isEmpty(): Boolean =
        getChartIds().isEmpty()

    /**
     * A null ID list reads as empty, so isEmpty is true both for a missing and an empty ChartIds,
     * and a section can be non-empty while still loading.
     */
    fun getChartIds(): List<String> = this.chartIds ?: emptyList()

    /**
     * Returns the ReportType for the first chart that has one
     */
    val chartReportType: ReportType
        get() = chartItems?.firstOrNull { it.chartReportModel.reportType != null }?.chartReportModel?.getType() ?: ReportType.Unknown

    /**
     * A missing type falls back to Report, and a missing orientation to Orientation.DEFAULT, which
     * is VERTICAL.
     */
    fun getChartSectionType(): ChartSectionType = this.chartSectionType ?: ChartSectionType.Report

    fun getOrientation(): Orientation = this.orientation ?: Orientation.DEFAULT

    override fun clone(): AlpSectionModel {
        val model = ChartsSectionModel()
        model.copyFrom(this)
        return model
    }

    /**
     * Only the base-class fields are copied unless source is a ChartsSectionModel. The lists
     * become new lists, but the ChartItem objects in them stay shared with the source.
     */
    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is ChartsSectionModel) {
            chartIds = source.chartIds?.let { ArrayList(it) }
            chartSectionType = source.chartSectionType
            orientation = source.orientation
            chartItems = source.chartItems?.let { it.toMutableList() }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass never equals a
        // ChartsSectionModel.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as ChartsSectionModel

        if (chartIds != other.chartIds) return false
        if (chartSectionType != other.chartSectionType) return false
        if (orientation != other.orientation) return false
        if (chartItems != other.chartItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (chartIds?.hashCode() ?: 0)
        result = 31 * result + (chartSectionType?.hashCode() ?: 0)
        result = 31 * result + (orientation?.hashCode() ?: 0)
        result = 31 * result + (chartItems?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(chartIds)
        parcel.writeEnum(chartSectionType)
        parcel.writeEnum(orientation)
        // Resolves to the private list helper below, not to Parcelable.writeToParcel.
        parcel.writeToParcel(chartItems, flags)
    }

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        chartIds = parcel.readStringList()
        // A null string or a name matching no constant leaves the field null, and the getters then
        // return their defaults.
        val sectionTypeName = parcel.readString()
        chartSectionType = ChartSectionType.values().firstOrNull { it.name == sectionTypeName }
        val orientationName = parcel.readString()
        orientation = Orientation.values().firstOrNull { it.name == orientationName }
        chartItems = parcel.readChartItems()
    }

    private fun Parcel.readChartItems(): List<ChartItem>? {
        // Reverses the helper below: -1 means the list was null, and any other count gives that
        // many reads. Items read as null are skipped, so the list can be shorter than the count.
        val size = readInt()
        return if (size < 0) {
            null
        } else {
            mutableListOf<ChartItem>().apply {
                for (i in 0 until size) {
                    readParcelable<ChartItem?>(ChartItem::class.java.classLoader)?.let { add(it) }
                }
            }
        }
    }

    private fun Parcel.writeToParcel(list: List<ChartItem>?, flags: Int) {
        // Writing -1 for null keeps a null list distinct from an empty one. For example, two items
        // write 2 followed by both parcelables.
        writeInt(list?.size ?: -1)
        list?.forEach { item ->
            writeParcelable(item, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChartsSectionModel> {
        override fun createFromParcel(parcel: Parcel): ChartsSectionModel {
            return ChartsSectionModel(parcel)
        }

        override fun newArray(size: Int): Array<ChartsSectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
