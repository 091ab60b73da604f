/*
 * Base model for one homepage section. Gson fills nullable raw fields, and the public getters
 * replace a missing id, title or type with an empty string or UNKNOWN. It reads and writes itself
 * through a Parcel, and subclasses extend that stream by calling super first. The nested converter
 * writes each section's type ahead of the section itself, so a list of mixed subclasses can be
 * read back with the class loader of each type's class. shouldHide combines the hide flag with
 * isEmpty and isLoading, which subclasses may override.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import app.support.Identifiable
import app.support.readBoolean
import app.support.readEnum
import app.support.readNonNullString
import app.support.writeBoolean
import app.support.writeEnum
import com.google.gson.annotations.SerializedName
import org.parceler.Parcels
import org.parceler.Parcels.unwrap
import org.parceler.converter.ArrayListParcelConverter

open class AlpSectionModel : Identifiable, Parcelable {
    @SerializedName("Id")
    private var rawId: String? = null
    override val id: String get() = rawId ?: ""
    @SerializedName("Title")
    private var rawTitle: String? = null
    val title: String get() = rawTitle ?: ""
    @SerializedName(value = TYPE_KEY)
    private var rawType: AlpSectionType? = null
    /**
     * A null rawType, for example when the JSON key is absent, reads as UNKNOWN.
     */
    val type get() = rawType ?: AlpSectionType.UNKNOWN
    @SerializedName("HideHeader")
    var hideHeader: Boolean = false
    @SerializedName("HideSectionIfEmpty")
    var hideSectionIfEmpty: Boolean = false
    @SerializedName("AdvancedLayout")
    var advancedLayout: AdvancedLayout = AdvancedLayout.DEFAULT
    /**
     * These three getters read through advancedLayout, so replacing advancedLayout changes all of
     * them at once.
     */
    val columnCount get() = advancedLayout.columnCount
    val rowCount get() = advancedLayout.rowCount
    val wideScreenColumnCount get() = advancedLayout.wideColumnCount

    open fun clone(): AlpSectionModel {
        val clone = AlpSectionModel()
        clone.copyFrom(this)
        return clone
    }

    /**
     * Copies only the base fields. advancedLayout is assigned by reference, so the source and the
     * target share one layout object.
     */
    open fun copyFrom(source: AlpSectionModel) {
        rawId = source.rawId
        rawTitle = source.rawTitle
        rawType = source.rawType
        hideHeader = source.hideHeader
        hideSectionIfEmpty = source.hideSectionIfEmpty
        advancedLayout = source.advancedLayout
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, which keeps equals symmetric between the base
        // class and its subclasses.
        if (javaClass != other?.javaClass) return false

        other as AlpSectionModel

        if (rawId != other.rawId) return false
        if (rawTitle != other.rawTitle) return false
        if (rawType != other.rawType) return false
        if (hideHeader != other.hideHeader) return false
        if (hideSectionIfEmpty != other.hideSectionIfEmpty) return false
        if (advancedLayout != other.advancedLayout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawId?.hashCode() ?: 0
        result = 31 * result + (rawTitle?.hashCode() ?: 0)
        result = 31 * result + (rawType?.hashCode() ?: 0)
        result = 31 * result + hideHeader.hashCode()
        result = 31 * result + hideSectionIfEmpty.hashCode()
        result = 31 * result + advancedLayout.hashCode()
        return result
    }

    /**
     * Base sections never report empty or loading, so shouldHide is false for them unless a
     * subclass overrides these methods.
     */
    open fun isEmpty(): Boolean {
        return false
    }

    open fun isLoading(): Boolean {
        return false
    }

    fun shouldHide(): Boolean {
        // For example, with hideSectionIfEmpty true, isEmpty true and isLoading false, the section
        // is hidden. While isLoading is true, it stays shown.
        return hideSectionIfEmpty && isEmpty() && !isLoading()
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor() {
        advancedLayout = AdvancedLayout.DEFAULT
    }

    constructor(id: String?, type: AlpSectionType?) {
        advancedLayout = AdvancedLayout.DEFAULT
        rawId = id
        rawType = type
    }

    /**
     * Reads fields in the order writeToParcel writes them. Subclass parcel constructors continue
     * reading from the position this one leaves.
     */
    constructor(parcel: Parcel) {
        advancedLayout = AdvancedLayout.DEFAULT
        rawId = parcel.readNonNullString()
        rawTitle = parcel.readNonNullString()
        rawType = parcel.readEnum<AlpSectionType>()
        hideHeader = parcel.readBoolean()
        hideSectionIfEmpty = parcel.readBoolean()
        // advancedLayout travels inside a Parcels wrapper and is unwrapped here, matching
        // Parcels.wrap in writeToParcel.
        advancedLayout = unwrap(parcel.readParcelable(AdvancedLayout::class.java.classLoader))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawId)
        parcel.writeString(rawTitle)
        parcel.writeEnum(rawType)
        parcel.writeBoolean(hideHeader)
        parcel.writeBoolean(hideSectionIfEmpty)
        parcel.writeParcelable(Parcels.wrap(advancedLayout), flags)
    }

    class HomepageSectionModelListParcelConverter : ArrayListParcelConverter<AlpSectionModel>() {
        /**
         * The type tag goes ahead of the section, so itemFromParcel can choose a class loader
         * before it reads the section.
         */
        override fun itemToParcel(input: AlpSectionModel, parcel: Parcel) {
            parcel.writeEnum(input.rawType)
            parcel.writeParcelable(input, 0)
        }

        override fun itemFromParcel(parcel: Parcel): AlpSectionModel? {
            // Without a readable type the section's data is still read past, but null is returned.
            val type = parcel.readEnum<AlpSectionType>()
            if (type == null) {
                parcel.readParcelable<AlpSectionModel>(AlpSectionModel::class.java.classLoader)
                return null
            }
            // The section is read with the class loader of the type's mapped class. For example,
            // ICON uses the loader of AlpNavigationSectionModel.
            return parcel.readParcelable(type.classOf.java.classLoader)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlpSectionModel> = object : Parcelable.Creator<AlpSectionModel> {
            override fun createFromParcel(parcel: Parcel): AlpSectionModel {
                return AlpSectionModel(parcel)
            }

            override fun newArray(size: Int): Array<AlpSectionModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared JSON key for the section type, used by the SerializedName on rawType.
         */
        const val TYPE_KEY: String = "Type"
    }
}
