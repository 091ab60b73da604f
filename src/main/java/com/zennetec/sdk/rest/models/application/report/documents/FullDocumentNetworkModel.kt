/*
 * Holds a document fetched over REST (ids, default record ids, a name and a Content with a
 * template and empty states) and moves it across Android Parcels by hand. writeToParcel and
 * CREATOR handle fields in the same order, and an int flag of 0 or 1 marks whether a nullable
 * Content or empty-state list follows. Template access goes through Content: template and
 * getTemplateAs return it, and getItemFromScreen walks an SGV template's groups down to one
 * record.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TemplateModelParceler
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import logging.Logger

/**
 * Full document with its template content
 */
data class FullDocumentNetworkModel constructor(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("redirectedDocumentId") val redirectedDocumentId: String? = null,
    @SerializedName("DefaultRecordIds") val defaultRecordIds: List<String?>? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Content") val content: Content? = null,
) : Parcelable {

    data class Content(
        @SerializedName("Template") val template: TemplateModel? = null,
        @SerializedName("EmptyStates") val emptyStates: List<EmptyStateModel>? = null
    ) : Parcelable {

        /**
         * Order must match createFromParcel: the template via TemplateModelParceler, then a
         * presence flag, then the count and each EmptyStateModel; two states write 1, 2, then both
         * models.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            TemplateModelParceler.writeTemplateModel(template, out, flags)

            if (emptyStates == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(emptyStates.size)
                emptyStates.forEach { it.writeToParcel(out, flags) }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Content> {
                // Reads in write order; an empty non-null list is written as flag 1 with count 0,
                // so it comes back empty rather than null.
                override fun createFromParcel(parcel: Parcel): Content = Content(
                    TemplateModelParceler.readTemplateModel(parcel),
                    if (parcel.readInt() == 0) null else mutableListOf<EmptyStateModel>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<EmptyStateModel>().createFromParcel(parcel))
                        }
                    }
                )

                override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Null when either content or its template is null.
     */
    val template: TemplateModel? get() = content?.template

    /**
     * Returns null rather than throwing when the template is missing or is not a T.
     */
    inline fun <reified T : TemplateModel> getTemplateAs(): T? {
        return content?.template as? T
    }

    /**
     * Takes the first group whose id equals groupId, then its first item whose id equals recordId;
     * null, with a debug log, when the template is not an SGVTemplateModel, no group or item
     * matches, or items is null.
     */
    fun getItemFromScreen(groupId: String, recordId: String): CellsItem? {
        val item: CellsItem? = (content?.template as? SGVTemplateModel<*, *>)?.groups
            ?.find {
                it.id == groupId
            }
            ?.let { group ->
                group.items?.find {
                    it.id == recordId
                }
            }
        return item ?: run {
            Logger.d("Unable to find item in document")
            null
        }
    }

    /**
     * Strings and the string list go first, then a 0/1 flag before Content, and CREATOR must read
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(redirectedDocumentId)
        parcel.writeStringList(defaultRecordIds)
        parcel.writeString(name)
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FullDocumentNetworkModel> {
            override fun createFromParcel(parcel: Parcel): FullDocumentNetworkModel {
                return FullDocumentNetworkModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FullDocumentNetworkModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
