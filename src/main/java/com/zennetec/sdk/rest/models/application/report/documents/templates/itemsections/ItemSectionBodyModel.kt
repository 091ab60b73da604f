/*
 * Holds the item sections parsed from the JSON "Sections" field and moves them through Android
 * Parcels. writeToParcel writes a presence flag, then the count, then each section.
 * CREATOR.createFromParcel reads them back in exactly that order, so both sides must change
 * together.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.google.gson.annotations.SerializedName

data class ItemSectionBodyModel(
    @SerializedName("Sections")
    private val sections: List<AlpItemSectionModel>?,
) : Parcelable {

    fun getSections(): List<AlpItemSectionModel>? = sections

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (sections == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sections.size)
                sections.forEach {
                    writeParcelable(it, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemSectionBodyModel> {
        override fun createFromParcel(parcel: Parcel): ItemSectionBodyModel {
            // A flag of 0 restores null. Otherwise the count sets how many sections are read: flag
            // 1 and count 2 give a two-entry list.
            @Suppress("UNCHECKED_CAST")
            val sections = if (parcel.readInt() == 0) null
                            else parcel.readInt()
                                .let { num ->
                                    (0 until num).map { parcel.readParcelable<AlpItemSectionModel>(ItemSectionBodyModel::class.java.classLoader) } as List<AlpItemSectionModel>
                                }

            return ItemSectionBodyModel(sections)
        }

        override fun newArray(size: Int): Array<ItemSectionBodyModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null list counts as not empty, so only a present list with zero sections returns true.
     */
    fun isEmpty() = sections?.isEmpty() ?: false
}
