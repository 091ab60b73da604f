/*
 * Pairs a chart's metadata with its report model, exposes the metadata's id as the Identifiable
 * id, and derives a display title. Parcelling writes the metadata's fields directly and the report
 * model with its class name, and the CREATOR reads them back in that order.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

import app.support.Identifiable
import kotlinx.parcelize.parcelableCreator

data class ChartItem(
    val chartMetadata: ChartMetadata,
    val chartReportModel: ChartReportModel
) : Parcelable,
    Identifiable {
    companion object CREATOR : Parcelable.Creator<ChartItem> {
        override fun createFromParcel(parcel: Parcel): ChartItem {
            val chartMetadata = parcelableCreator<ChartMetadata>().createFromParcel(parcel)
            // The recorded class name lets readParcelable rebuild the concrete report model
            // subclass; the cast throws if the parcel held null.
            val chartReportModel = parcel.readParcelable<ChartReportModel>(
                ChartItem::class.java.classLoader) as ChartReportModel
            return ChartItem(
                chartMetadata,
                chartReportModel
            )
        }

        override fun newArray(size: Int): Array<ChartItem?> {
            return arrayOfNulls(size)
        }
    }

    override val id: String
        get() = chartMetadata.id

    // Falls back to the report model's title when the metadata has none
    val title: String? = if (chartMetadata.title.isNullOrEmpty()) {
        // Computed once at construction, only when the metadata title is null or empty; other
        // report model kinds give null, and title takes no part in data class equality.
        when (chartReportModel) {
            is BaseScoreReportModel -> chartReportModel.firstStyleConfiguration?.chartTitle
            is TimeSeriesReportModel -> chartReportModel.getCharTitle()
            else -> null
        }
    } else chartMetadata.title

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        chartMetadata.writeToParcel(out,flags)
        out.writeParcelable(chartReportModel,flags)
    }
}
