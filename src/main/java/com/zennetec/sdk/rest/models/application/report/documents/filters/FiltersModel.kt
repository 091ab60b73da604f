/*
 * Base filter model holding an id, title, data and display types, a Format and a raw JSON
 * encryption context, mapped from JSON by Gson. Id and title are private and exposed read-only
 * through the CellFilter overrides. Equality, hashing, the copy constructor behind clone, and the
 * Parcel round trip all call the superclass first. Subclasses extend the parcel layout by writing
 * their own fields after this class's fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import android.text.Html

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

import app.support.readJsonElement
import app.support.readNonNullString
import app.support.writeEnum
import app.support.writeStrippedJson

open class FiltersModel : CellFilter {

    @SerializedName("Id")
    private var filterId = ""

    @SerializedName("Title")
    private var filterTitle = ""

    @SerializedName("DataType")
    var dataType: DataType = DataType.UNKNOWN

    @SerializedName("DisplayType")
    var displayType: DisplayType = DisplayType.UNKNOWN

    @SerializedName("Format")
    var format = Format()

    @SerializedName("EncryptionContext")
    var encryptionContext: JsonElement? = null

    override val id get() = filterId

    override val title get() = filterTitle

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltersModel) return false
        if (!super.equals(other)) return false

        if (filterId != other.filterId) return false
        if (filterTitle != other.filterTitle) return false
        if (dataType != other.dataType) return false
        if (displayType != other.displayType) return false
        if (format != other.format) return false
        if (encryptionContext != other.encryptionContext) return false

        return true
    }

    val encryptionContextString: String?
        get() = encryptionContext?.let { Html.fromHtml(it.toString()).toString() }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + filterId.hashCode()
        result = 31 * result + filterTitle.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + (encryptionContext?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Fields are written in the order super, id, title, data type, display type, format,
        // encryption context, and the parcel constructor must read them in the same order.
        dest.writeString(filterId)
        dest.writeString(filterTitle)
        dest.writeEnum(dataType)
        dest.writeEnum(displayType)
        dest.writeParcelable(format, flags)
        dest.writeStrippedJson(encryptionContext)
    }

    internal constructor(filtersModel: FiltersModel) : super(filtersModel) {
        filterId = filtersModel.filterId
        filterTitle = filtersModel.filterTitle
        dataType = filtersModel.dataType
        displayType = filtersModel.displayType
        // Format is copied with the data class copy, while encryptionContext keeps the same
        // JsonElement reference.
        format = filtersModel.format.copy()
        encryptionContext = filtersModel.encryptionContext
    }

    override fun clone(): FiltersModel {
        return FiltersModel(this)
    }

    internal constructor(source: Parcel) : super(source) {
        filterId = source.readNonNullString()
        filterTitle = source.readNonNullString()
        // Each enum is read back as a string and matched by name, so a null or unmatched name such
        // as "FOO" falls back to UNKNOWN.
        dataType = source.readString()?.let {value -> DataType.values().firstOrNull { it.name == value } } ?: DataType.UNKNOWN
        displayType = source.readString()?.let {value -> DisplayType.values().firstOrNull { it.name == value } } ?: DisplayType.UNKNOWN
        // A null Format in the parcel is replaced by a default one, so format is never null.
        format = source.readParcelable(Format::class.java.classLoader) ?: Format()
        encryptionContext = source.readJsonElement()
    }

    /**
     * As the companion named CREATOR, it is emitted as the static CREATOR field that Android's
     * Parcelable lookup uses.
     */
    companion object CREATOR : Parcelable.Creator<FiltersModel> {
        override fun createFromParcel(parcel: Parcel): FiltersModel {
            return FiltersModel(parcel)
        }

        override fun newArray(size: Int): Array<FiltersModel?> {
            return arrayOfNulls(size)
        }
    }
}
