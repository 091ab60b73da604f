/*
 * Holds one chart's metadata as deserialized by Gson from the capitalised keys, and carries it
 * through Android parcels, with `Redirection` fields written by `RedirectionParceler`. A nested
 * converter lets Parceler move lists of these objects, and `getIdReportOrWidget` picks which
 * identifier to use.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable
import app.parcel.RedirectionParceler
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.converter.ArrayListParcelConverter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<Redirection?, RedirectionParceler>()
data class ChartMetadata(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("APIType")
    val apiType: APIType?,
    @SerializedName("ChartType")
    val chartType: ChartMetadataType?,
    @SerializedName("ReportId")
    val reportId: String,
    @SerializedName("WidgetId")
    val widgetId: String,
    @SerializedName("Redirection")
    val redirection: Redirection?
) : Parcelable {
    // Writes each list item as a nested Parcelable with flags 0 and reads it back with this
    // class's class loader, so reads must follow the write order.
    class ChartMetadataListParcelConverter : ArrayListParcelConverter<ChartMetadata>() {
        override fun itemToParcel(input: ChartMetadata?, parcel: Parcel) {
            parcel.writeParcelable(input, 0)
        }

        override fun itemFromParcel(parcel: Parcel): ChartMetadata? {
            return parcel.readParcelable(ChartMetadata::class.java.classLoader)
        }
    }
    // The argument's `apiType` chooses between this instance's ids: `PA` gives `widgetId`, while
    // `REPORT`, null and any other type give `reportId`.
    fun getIdReportOrWidget(chartMetadata: ChartMetadata): String {
        return when (chartMetadata.apiType) {
            (APIType.REPORT) -> {
                reportId
            }
            (APIType.PA) -> {
                widgetId
            }
            else -> {
                reportId
            }
        }
    }
}
