/*
 * Bundles the filter conditions, categories, item sortings and id of a report, as parsed by Gson,
 * into one Parcelable. Each list is written as a count followed by that many parcelables. CREATOR
 * rebuilds each list by reading the count and then calling readParcelable that many times. The
 * three lists and the id must therefore keep the same order on both sides.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerFilters(
    @SerializedName("FilterConditions")
    var filtersModel: List<FiltersModel> = listOf(),

    @SerializedName("Categories")
    var categories: List<Category> = listOf(),

    @SerializedName("ItemSortings")
    var itemSorting: List<ItemSorting> = listOf(),

    @SerializedName("Id")
    var id: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count comes before the elements, so two conditions write 2 and then two parcelables,
        // and the reader sizes its list from that 2.
        writeInt(filtersModel.size)
        filtersModel.forEach { writeParcelable(it, flags) }
        writeInt(categories.size)
        categories.forEach { writeParcelable(it, flags) }
        writeInt(itemSorting.size)
        itemSorting.forEach { writeParcelable(it, flags) }
        writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerFilters> = object : Parcelable.Creator<ServerFilters> {
            // elements are taken as read, null entries included
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ServerFilters = ServerFilters(
                MutableList(source.readInt()) {
                    // MutableList(n) runs this lambda n times in index order, so the reads follow
                    // parcel order, and the cast changes only the static element type.
                    source.readParcelable<FiltersModel>(ServerFilters::class.java.classLoader)
                } as List<FiltersModel>,
                MutableList(source.readInt()) {
                    source.readParcelable<Category>(ServerFilters::class.java.classLoader)
                } as List<Category>,
                MutableList(source.readInt()) {
                    source.readParcelable<ItemSorting>(ServerFilters::class.java.classLoader)
                } as List<ItemSorting>,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<ServerFilters?> = arrayOfNulls(size)
        }
    }
}
