/*
 * Represents one report parameter entry with an id, title, ordinal and optional type, filled by
 * Gson or by the constructors, and exposes the id through Identifiable. The Parcel constructor
 * reads fields in the same order writeToParcel writes them. Both equals and hashCode cover all
 * four fields, so instances compare by content.
 */
package com.zennetec.sdk.rest.models.application.report.params

import android.os.Parcel
import android.os.Parcelable
import app.support.Identifiable
import app.support.readEnum
import app.support.readNonNullString
import app.support.writeEnum
import com.google.gson.annotations.SerializedName

open class ParamListItem : Parcelable, Identifiable {
    enum class Type {
        @SerializedName("None")
        NONE
    }

    @SerializedName("Id")
    var paramId: String = ""

    @SerializedName("Title")
    var title: String? = ""

    @SerializedName("Ordinal")
    var ordinal: Int = 0

    @SerializedName("Type")
    var type: Type? = null

    constructor(id: String, title: String) {
        paramId = id
        this.title = title
    }

    constructor(id: String, ordinal: Int, title: String) {
        paramId = id
        this.ordinal = ordinal
        this.title = title
        this.type = type
    }

    /**
     * Reads id, ordinal, title, then type, the exact order writeToParcel uses; changing one side
     * alone shifts every later read.
     */
    constructor(source: Parcel) {
        paramId = source.readNonNullString()
        ordinal = source.readInt()
        title = source.readNonNullString()
        type = source.readEnum<Type>()
    }

    /**
     * Copies the four fields one by one, so the string and enum references are shared with the
     * source.
     */
    constructor(paramListItem: ParamListItem) {
        paramListItem.also {
            paramId = it.paramId
            ordinal = it.ordinal
            title = it.title
            type = it.type
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paramId)
        parcel.writeInt(ordinal)
        parcel.writeString(title)
        parcel.writeEnum(type)
    }

    /**
     * Returns false at the first mismatch in the order id, ordinal, title, type; a null title or
     * type equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ParamListItem -> false
            paramId != other.paramId -> false
            ordinal != other.ordinal -> false
            title != other.title -> false
            else -> type == other.type
        }
    }

    /**
     * Folds the fields with factor 31, null counting as 0; e.g. id "ab" (hash 3105), ordinal 2,
     * null title and type give ((3105*31+2)*31+0)*31+0 = 92502977.
     */
    override fun hashCode(): Int {
        return ((paramId.hashCode() * 31 + ordinal) * 31 + (title?.hashCode() ?: 0)) * 31 + (type?.hashCode() ?: 0)
    }

    /**
     * Naming the companion CREATOR supplies the static CREATOR field Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ParamListItem> {
        override fun createFromParcel(parcel: Parcel): ParamListItem {
            return ParamListItem(parcel)
        }

        override fun newArray(size: Int): Array<ParamListItem?> = arrayOfNulls(size)
    }

    override val id: String
        get() = paramId
}
