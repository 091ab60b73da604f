/*
 * Cell filter that holds sort settings: an id and a list of OrderOptions, mapped by Gson.
 * Equality, hashing, copying and parceling call the superclass first. getSelectedItemsString turns
 * CellFilter's selectedValues into display text.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.support.readNonNullString

open class ItemSorting : CellFilter {

    @SerializedName("Id")
    private var ids = ""

    @SerializedName("OrderOptions")
    var items: MutableList<OrderOptions>? = mutableListOf()
        private set

    override val id get() = ids

    /**
     * The public way to change the id, since id itself is a read-only override.
     */
    fun setId(id: String) {
        ids = id
    }

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemSorting) return false
        if (!super.equals(other)) return false

        if (ids != other.ids) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + ids.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(ids)
        // Written after the super fields and id; the parcel constructor fills the list with
        // readList in the same position.
        dest.writeList(items)
    }

    override fun getSelectedItemsString(noneValueText: String): String {
        // Each value's text before the "^" separator, or noneValueText when that text is blank
        return selectedValues.joinToString(transform = { pair ->
            val text = pair?.let { it.first?.let { first -> first.substringBefore("^") } }.orEmpty()
            if (text.isBlank()) noneValueText else text
        })
    }

    internal constructor(itemSorting: ItemSorting) : super(itemSorting) {
        ids = itemSorting.ids
        // Shares the same list reference, so edits through a clone also show in the source.
        items = itemSorting.items
    }

    override fun clone(): ItemSorting {
        return ItemSorting(this)
    }

    internal constructor(source: Parcel) : super(source) {
        ids = source.readNonNullString()
        // The field initializer has already set items to an empty list before this body runs, so
        // readList fills that list.
        items?.let { source.readList(it, OrderOptions::class.java.classLoader) }
    }

    companion object CREATOR : Parcelable.Creator<ItemSorting> {
        override fun createFromParcel(parcel: Parcel): ItemSorting {
            return ItemSorting(parcel)
        }

        override fun newArray(size: Int): Array<ItemSorting?> {
            return arrayOfNulls(size)
        }
    }
}
