/*
 * A report category read by Gson, holding an id, a title and lists of filter-condition and
 * item-sorting ids. It also keeps two client-side fields, ordinal and isSelected, that have no
 * serialized name. The copy constructor and the Parcel constructor both build fresh lists, and
 * writeToParcel writes fields in the exact order the Parcel constructor reads them.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.support.Identifiable
import app.support.readBoolean
import app.support.readNonNullString
import app.support.readStringList
import app.support.writeBoolean

class Category() : Identifiable, Parcelable {
    @SerializedName(value = "Id")
    var categoryId = ""

    @SerializedName(value = "Title")
    var title = ""

    @SerializedName("FilterConditionIds")
    var filterConditionIds = mutableListOf<String>()

    @SerializedName("ItemSortingIds")
    var itemSortingIds = mutableListOf<String>()

    // Custom for handling the filter blocks ordinals
    var ordinal = -1

    // Custom variable for handling the selected state of category
    var isSelected = false

    fun clone(): Category = Category(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        // List equality is order-sensitive, so the same ids in a different order make two
        // categories unequal.
        if (filterConditionIds != other.filterConditionIds) return false
        if (ordinal != other.ordinal) return false
        if (isSelected != other.isSelected) return false
        if (itemSortingIds != other.itemSortingIds) return false

        return true
    }

    /**
     * Satisfies Identifiable by exposing categoryId.
     */
    override val id get() = categoryId
    /**
     * Uses the same fields as equals, including ordinal and isSelected, so changing the selection
     * changes the hash; a category should not be mutated while it sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + filterConditionIds.hashCode()
        result = 31 * result + ordinal.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + itemSortingIds.hashCode()
        return result
    }

    // Parcelable Impl
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the Parcel constructor: id, title, condition ids, ordinal,
        // selection flag, then sorting ids.
        dest.writeString(categoryId)
        dest.writeString(title)
        dest.writeStringList(filterConditionIds)
        dest.writeInt(ordinal)
        dest.writeBoolean(isSelected)
        dest.writeStringList(itemSortingIds)
    }

    constructor(category: Category) : this() {
        this.categoryId = category.categoryId
        this.title = category.title
        // toMutableList builds a new list, so editing the clone's ids leaves the source untouched.
        this.filterConditionIds = category.filterConditionIds.toMutableList()
        this.ordinal = category.ordinal
        this.isSelected = category.isSelected
        this.itemSortingIds = category.itemSortingIds.toMutableList()
    }

    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readNonNullString()
        title = parcel.readNonNullString()
        filterConditionIds = parcel.readStringList().toMutableList()
        ordinal = parcel.readInt()
        isSelected = parcel.readBoolean()
        itemSortingIds = parcel.readStringList().toMutableList()
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = Category(parcel)
        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
