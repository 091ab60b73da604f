/*
 * Models one filter operator that Gson fills from server JSON and that Android components pass to
 * each other as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, so the two must be changed together. equals and hashCode cover the
 * same eight fields, so two operators with equal content compare equal and hash alike.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import app.support.readNonNullString
import app.support.writeEnum
import com.google.gson.annotations.SerializedName

open class Operator() : Parcelable {

    @SerializedName("Name")
    var id: String = ""

    /**
     * Min and max are kept as strings that default to "0", and JSON can set them to null.
     */
    @SerializedName("Min")
    var min : String? = "0"

    @SerializedName("Max")
    var max : String? = "0"

    @SerializedName("Type")
    var type: OperatorType? = OperatorType.UNKNOWN

    @SerializedName("DefaultValue")
    var defaultValue: String = ""

    @SerializedName("Placeholder")
    var placeholder: String = ""

    @SerializedName("List")
    var listFilter = ListItem()

    @SerializedName("SearchParameter")
    var searchParameter: String = "name"


    /**
     * Each constant except UNKNOWN maps to a server name through SerializedName.
     */
    enum class OperatorType {
        @SerializedName("GreaterThan")
        GREATER,

        @SerializedName("SmallerThan")
        SMALLER,

        @SerializedName("GreaterThanEquals")
        GREATER_EQUAL,

        @SerializedName("LessThanEquals")
        SMALLER_EQUAL,

        @SerializedName("Contains")
        CONTAINS,

        @SerializedName("OneOf")
        ONE_OF,

        UNKNOWN
    }

    /**
     * The class is checked with is rather than by exact class, so an instance of a subclass can
     * equal an Operator.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Operator) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (defaultValue != other.defaultValue) return false
        if (placeholder != other.placeholder) return false
        if (listFilter != other.listFilter) return false
        if (searchParameter != other.searchParameter) return false
        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash multiplies by 31 over the same fields as equals, and a null type, min or max
        // adds 0.
        var result = id.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + listFilter.hashCode()
        result = 31 * result + searchParameter.hashCode()
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    constructor(source: Parcel) : this() {
        id = source.readNonNullString()
        // The name is matched against the enum constant names, so "CONTAINS" gives CONTAINS, while
        // a null or unmatched name falls to UNKNOWN.
        type = source.readString()?.let { name ->
            enumValues<OperatorType>().firstOrNull { it.name == name }
        } ?: OperatorType.UNKNOWN
        defaultValue = source.readNonNullString()
        placeholder = source.readNonNullString()
        // A null parcelable is replaced by an empty ListItem, so listFilter stays non-null.
        listFilter = source.readParcelable(ListItem::class.java.classLoader) ?: ListItem()
        searchParameter = source.readNonNullString()
        min = source.readNonNullString()
        max = source.readNonNullString()
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * The write order here must mirror the reads in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeEnum(type)
        writeString(defaultValue)
        writeString(placeholder)
        writeParcelable(listFilter, flags)
        writeString(searchParameter)
        writeString(min)
        writeString(max)
    }

    /**
     * A companion named CREATOR produces the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<Operator> {
        override fun createFromParcel(source: Parcel): Operator = Operator(source)
        override fun newArray(size: Int): Array<Operator?> = arrayOfNulls(size)
    }
}
