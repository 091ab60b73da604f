/*
 * Describes a chart block of a report template: its API type, chart type, report or widget id,
 * optional header button, and a ChartReportModel attached after JSON parsing. getIdReportOrWidget
 * chooses which id to call the API with, based on apiType. Parceling uses the same scheme as
 * ActionButtonModel: presence ints before nullable enums and the button, enums stored by name,
 * strings written directly, and the chart report model sent through writeParcelable.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.chart

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.clp.chart.APIType
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadataType
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

import com.google.gson.annotations.SerializedName

data class ChartTemplateModel(

    @SerializedName("ShowLatest") val showLatest: Boolean = false,

    @SerializedName("APIType") val apiType: APIType?,

    @SerializedName("ChartType") val chartType: ChartMetadataType?,

    @SerializedName("ReportId") val reportId: String?,

    @SerializedName("ChartHeaderButton") val chartHeaderButton: ActionButtonModel?,

    @SerializedName("WidgetId") val widgetId: String?,

    // Not mapped from the JSON; set afterwards through the setter
    var chartReportModel: ChartReportModel? = null

) : BaseTemplateModel(), Parcelable {

    // Depending of the type of API used the Id used to call it, being a report id or widget id
    fun getIdReportOrWidget(): String? {
        // For example, apiType PA returns widgetId, while any other value, including null, returns
        // reportId.
        return if (apiType == APIType.PA) {
            widgetId
        } else {
            reportId
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // showLatest is always written as a plain int with no presence marker, because it is
        // non-nullable.
        out.writeInt(if (showLatest) 1 else 0)

        if (apiType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(apiType.name)
        }

        if (chartType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(chartType.name)
        }

        out.writeString(reportId)


        if (chartHeaderButton == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The button is written inline through its own writeToParcel rather than
            // writeParcelable, so the reader calls ActionButtonModel.CREATOR directly after the 1
            // marker.
            chartHeaderButton.writeToParcel(out, flags)
        }

        out.writeString(widgetId)

        // writeParcelable records the class name together with the data, so readParcelable needs
        // the class loader passed in createFromParcel to rebuild it; a null model is read back as
        // null.
        out.writeParcelable(chartReportModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChartTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ChartTemplateModel {
            return ChartTemplateModel(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else APIType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ChartMetadataType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ActionButtonModel.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readParcelable(ChartTemplateModel::class.java.classLoader)

            )
        }

        override fun newArray(size: Int): Array<ChartTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
