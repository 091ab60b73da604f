/*
 * Describes a report document by its id, name, type string and an optional parameter form, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. The type string is
 * resolved to a TemplateType through a fixed lookup table. Reading and writing the form both go
 * through ParamFormNetworkModelParceler. paramFields exposes only the fields of the form's first
 * section.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParamFormNetworkModelParceler

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

import com.google.gson.annotations.SerializedName

data class DocumentMetadata(
    @SerializedName("DocumentId") var id: String?,
    @SerializedName("DocumentName") var name: String?,
    @SerializedName("DocumentType") var type: String?,
    @SerializedName("Form") var form: ParamFormNetworkModel?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DocumentMetadata> {

        /**
         * Keys must match the type string exactly, including case; Template-List and
         * Template-MasterDetail both resolve to LIST.
         */
        private val templateTypeMap = mapOf(
            "Template-Cells" to TemplateType.CELLS,
            "Template-Activity-Stream" to TemplateType.ACTIVITY_STREAM,
            "Template-Redirections" to TemplateType.REDIRECTIONS,
            "Template-Browser" to TemplateType.URL,
            "Template-Calendar" to TemplateType.CALENDAR,
            "Template-List" to TemplateType.LIST,
            "Template-MasterDetail" to TemplateType.LIST,
            "Template-Map" to TemplateType.MAP,
            "Template-Form" to TemplateType.FORM,
            "Template-Search" to TemplateType.SEARCH,
            "Template-Chart" to TemplateType.CHART,
            "Template-Sections" to TemplateType.ITEM_SECTIONS,
        )

        override fun createFromParcel(parcel: Parcel) = DocumentMetadata(parcel)

        override fun newArray(size: Int): Array<DocumentMetadata?> = arrayOfNulls(size)
    }

    /**
     * A null type is looked up as an empty string, which is not a key, so it gives UNKNOWN like
     * any unlisted type.
     */
    fun getTemplateType(): TemplateType = templateTypeMap.getOrDefault(type ?: "", TemplateType.UNKNOWN)

    /**
     * The new instance holds the same form reference as this one; only the id is replaced.
     */
    fun cloneWithDocumentId(documentId: String) = DocumentMetadata(
        id = documentId,
        name = name,
        type = type,
        form = form
    )

    /**
     * Field order must match writeToParcel, with the form read last.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ParamFormNetworkModelParceler.readParamFormNetworkModel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit.also {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        ParamFormNetworkModelParceler.writeParamFormNetworkModel(form, dest, flags)
    }

    override fun describeContents() = 0

    /**
     * Yields an empty list when the form, its sections, the first section or its fields are
     * missing; fields in later sections are never returned.
     */
    val paramFields: List<ParamFieldModel>
        get() = form?.sections?.getOrNull(0)?.fields ?: emptyList()
}
