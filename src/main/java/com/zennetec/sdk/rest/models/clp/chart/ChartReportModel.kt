/*
 * Base chart model that Gson fills from JSON and that crosses Android parcels by hand. Parceling
 * writes and reads the id, error message, latest flag and click behaviours in one fixed order,
 * while `reportType` only comes from JSON. Open getters give defaults that subclasses can
 * override, and the companion also reads the report type straight from a raw JSON element.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

open class ChartReportModel() : Parcelable {
    @SerializedName("chartType")
    var reportType: ReportType? = null

    var chartReportId = ""

    var chartErrorMessage = ""

    var showLatest = true

    @SerializedName("click_behaviors")
    var clickBehaviors: MutableList<ChartClickBehavior> = ArrayList()

    /**
     * Reads fields in exactly the order `writeToParcel` writes them. A model rebuilt here has a
     * null `reportType`, so `getType()` returns `Unknown`.
     */
    constructor(parcel: Parcel) : this() {
        chartReportId = parcel.readString() ?: ""
        chartErrorMessage = parcel.readString() ?: ""
        showLatest = parcel.readByte() != 0.toByte()
        // Fills the existing empty list in place rather than replacing it.
        parcel.readList(clickBehaviors, ChartClickBehavior::class.java.classLoader)
    }

    /**
     * Null maps to `ReportType.Unknown`, so callers never get null.
     */
    open fun getType(): ReportType = reportType ?: ReportType.Unknown

    open fun getName() = ""

    open fun getCharTitle() = ""

    open fun isEmpty() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals a base instance even when
        // every field matches.
        if (javaClass != other?.javaClass) return false

        other as ChartReportModel

        if (reportType != other.reportType) return false
        if (chartReportId != other.chartReportId) return false
        if (chartErrorMessage != other.chartErrorMessage) return false
        if (showLatest != other.showLatest) return false
        if (clickBehaviors != other.clickBehaviors) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable `hashCode()` gives 0 when `reportType` is null, so this line does not
        // throw.
        var result = reportType.hashCode()
        result = 31 * result + chartReportId.hashCode()
        result = 31 * result + chartErrorMessage.hashCode()
        result = 31 * result + showLatest.hashCode()
        result = 31 * result + clickBehaviors.hashCode()
        return result
    }

    /**
     * Copies only the error message; type, id, latest flag and click behaviours stay as they were.
     */
    open fun update(other: ChartReportModel) {
        chartErrorMessage = other.chartErrorMessage
    }

    open fun getFirstClickBehavior(): ChartClickBehavior? = clickBehaviors.firstOrNull()

    open fun getChartTypeDisplayName(): String = reportType?.name ?: ""

    /**
     * Any non-empty message, even a single space, counts as an error.
     */
    open fun isError(): Boolean = chartErrorMessage.isNotEmpty()

    // reportType is not parceled
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chartReportId)
        parcel.writeString(chartErrorMessage)
        parcel.writeByte(if (showLatest) 1 else 0)
        parcel.writeList(clickBehaviors)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChartReportModel> {
        const val PAYLOAD_KEY = "payload"
        const val X_KEY = "x"
        /**
         * Same key as the `reportType` field's serialized name.
         */
        private const val REPORT_TYPE_KEY = "chartType"

        override fun createFromParcel(parcel: Parcel): ChartReportModel {
            return ChartReportModel(parcel)
        }

        override fun newArray(size: Int): Array<ChartReportModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null for non-object elements; for an object it maps the `chartType` member to a
         * `ReportType` with a fresh Gson instance.
         */
        fun getType(jsonElement: JsonElement): ReportType? {
            return if (jsonElement.isJsonObject) {
                Gson()
                    .fromJson(
                        jsonElement.asJsonObject[REPORT_TYPE_KEY],
                        ReportType::class.java
                    )
            } else null
        }
    }
}
