/*
 * Carries a section body, a raw JSON context and a footer, and parcels all three. The body goes
 * first as a presence flag plus its own fields, then the context and footer go through their
 * parcelers. createFromParcel reads them in that same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.google.gson.annotations.SerializedName
import app.parcel.FooterParceler
import app.parcel.JsonElementParceler

data class ItemSectionsTemplateModel(
    @SerializedName("Body")
    val body: ItemSectionBodyModel?,
    @SerializedName("Context")
    val documentContext: JsonElement?,
    @SerializedName("Footer")
    val footer: Footer?
) : BaseTemplateModel(), Parcelable {
    /**
     * A null body and a null section list both give an empty list.
     */
    fun getSections(): List<AlpItemSectionModel> = body?.getSections() ?: emptyList()
    /**
     * A missing body counts as empty, but a body with null sections does not, because
     * ItemSectionBodyModel.isEmpty returns false in that case.
     */
    override fun isEmpty() = body?.isEmpty() ?: true

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (body == null) {
                writeInt(0)
            } else {
                writeInt(1)
                body.writeToParcel(this, flags)
            }
            with(JsonElementParceler) { documentContext.write(parcel, flags) }
            with(FooterParceler) { footer.write(parcel, flags) }
        }
    }

    /**
     * True if at least one section has a non-empty items collection, and false when there are no
     * sections.
     */
    fun areSectionsContainItems() = getSections().any { !it.items.isEmpty() }
    companion object CREATOR : Parcelable.Creator<ItemSectionsTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ItemSectionsTemplateModel {
            // The body's creator runs right after the flag is read, so the parcel position is
            // where that creator expects it.
            return ItemSectionsTemplateModel(
                body = if (parcel.readInt() == 0) null
                        else ItemSectionBodyModel.CREATOR.createFromParcel(parcel),
                documentContext = JsonElementParceler.create(parcel),
                footer = FooterParceler.create(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemSectionsTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
