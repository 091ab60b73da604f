/*
 * Holds one section of navigation entries or icons. Gson fills it by the serialized field names,
 * and it travels between Android components as a Parcelable. Gson fills the nullable raw id lists,
 * and the public getters turn a missing list into an empty one. The parcel constructor and
 * writeToParcel extend the base class stream: the base fields come first, then the subclass fields
 * in one fixed order on both sides. clone and copyFrom build a copy with new list objects, and
 * equals and hashCode cover the same fields that copyFrom copies.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import app.support.readBoolean
import app.support.readEnum
import app.support.readStringList
import app.support.writeBoolean
import app.support.writeEnum
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.google.gson.annotations.SerializedName
import org.parceler.Parcels
import org.parceler.Parcels.unwrap

class AlpNavigationSectionModel : AlpSectionModel {
    @SerializedName("Orientation")
    var orientation: SectionOrientation = SectionOrientation.DEFAULT
    @SerializedName("DisplayType")
    var displayType: DisplayType = DisplayType.DEFAULT
    @SerializedName("AppletIds")
    private var rawIconIds: List<String>? = null
    /**
     * When the key is absent, rawIconIds stays null, and callers get an empty list instead of
     * null.
     */
    val iconIds: List<String> get() = rawIconIds ?: emptyList()
    @SerializedName("Navigations")
    private var navigationIds: List<String>? = null
    @SerializedName("DisplayFeedCount")
    var isDisplayFeedCount: Boolean = true
    /**
     * Unlike the id lists, this has no SerializedName. In a parcel, its items are written through
     * the Parcels wrapper by the private writeToParcel and read back by readIcons.
     */
    var navigations: List<AlpNavigationModel> = emptyList()

    constructor() : super()

    override fun clone(): AlpSectionModel {
        val clone = AlpNavigationSectionModel()
        clone.copyFrom(this)
        return clone
    }

    override fun copyFrom(source: AlpSectionModel) {
        // Base fields are copied first. The subclass fields are copied only when source is also a
        // navigation section, so a plain AlpSectionModel source leaves them unchanged.
        super.copyFrom(source)
        (source as? AlpNavigationSectionModel)?.let { model ->
            rawIconIds = model.rawIconIds?.toList()
            navigationIds = model.navigationIds?.toList()
            orientation = model.orientation
            displayType = model.displayType
            isDisplayFeedCount = model.isDisplayFeedCount
            // toList makes new list objects, but the AlpNavigationModel items inside are the same
            // references as in the source.
            navigations = model.navigations.toList()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a navigation section never equals a base AlpSectionModel or
        // another subclass, even when the base fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpNavigationSectionModel

        if (rawIconIds != other.rawIconIds) return false
        if (navigationIds != other.navigationIds) return false
        if (orientation != other.orientation) return false
        if (displayType != other.displayType) return false
        if (isDisplayFeedCount != other.isDisplayFeedCount) return false
        if (navigations != other.navigations) return false

        return true
    }

    /**
     * Drops every id found in hiddenNavigationsIds and keeps the original order. For example, ids
     * [a, b, c] with hidden [b] give [a, c]. A null navigationIds list gives an empty result.
     */
    fun getNavigationIds(hiddenNavigationsIds: List<String>): List<String> {
        return navigationIds?.filter { !hiddenNavigationsIds.contains(it) } ?: emptyList()
    }
    fun getNavigationIdsForTest(hiddenNavigationsIds: List<String>?): List<String> {
        return hiddenNavigationsIds?.let { getNavigationIds(it) } ?: emptyList()
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the same fields as equals, folded with the 31 multiplier, so equal sections hash
        // alike. Null lists count as 0.
        result = 31 * result + (rawIconIds?.hashCode() ?: 0)
        result = 31 * result + (navigationIds?.hashCode() ?: 0)
        result = 31 * result + orientation.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + isDisplayFeedCount.hashCode()
        result = 31 * result + navigations.hashCode()
        return result
    }

    override fun isEmpty(): Boolean {
        return iconIds.isEmpty() && getNavigationIds(emptyList()).isEmpty() || navigations.isEmpty()
    }

    /**
     * A section counts as tiles when its layout has more than one column: columnCount 2 gives
     * true, and 1 gives false.
     */
    val isTiles: Boolean get() = advancedLayout.columnCount > 1

    constructor(
            id: String = "section_id_for_testing",
            type: AlpSectionType? = AlpSectionType.ICON,
            orientation: SectionOrientation = SectionOrientation.DEFAULT,
            displayType: DisplayType = DisplayType.DEFAULT,
            advancedLayout: AdvancedLayout = AdvancedLayout.DEFAULT,
            isDisplayFeedCount: Boolean = true, navigationIds: List<String>? = null,
            iconIds: List<String>? = null,
            navigations: List<AlpNavigationModel> = emptyList()
    ) : super(
            id = id,
            type = type
    ) {
        // The base constructor sets only id and type, so the remaining fields, including the
        // inherited advancedLayout, are assigned here.
        this.orientation = orientation
        this.displayType = displayType
        this.advancedLayout = advancedLayout
        this.isDisplayFeedCount = isDisplayFeedCount
        this.navigationIds = navigationIds
        this.rawIconIds = iconIds
        this.navigations = navigations
    }

    private fun readIcons(parcel: Parcel): List<AlpNavigationModel> {
        // Because we must use `Parcels` we must read and write our own lists
        val size = parcel.readInt()
        // The count read just before tells how many wrapped items follow. A count of 0 gives an
        // empty list.
        val list = ArrayList<AlpNavigationModel>()
        for (i in 0 until size) {
            // Each item was wrapped by Parcels.wrap when written, so it is read as a Parcelable
            // and unwrapped back to the model.
            val item: AlpNavigationModel = unwrap(parcel.readParcelable(AlpNavigationModel::class.java.classLoader))
            list.add(item)
        }
        return list
    }

    /**
     * Writes the count first, then each item wrapped by Parcels, which is the layout readIcons
     * expects.
     */
    private fun writeToParcel(list: List<AlpNavigationModel>, parcel: Parcel, flags: Int) {
        // Because we must use `Parcels` we must read and write our own lists
        parcel.writeInt(list.size)
        list.forEach { parcel.writeParcelable(Parcels.wrap(it), flags) }
    }

    /**
     * super(parcel) reads the base fields first. The reads below must keep the order that
     * writeToParcel uses, or every later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : super(parcel) {
        rawIconIds = parcel.readStringList()
        navigationIds = parcel.readStringList()
        orientation = parcel.readEnum<SectionOrientation>() ?: SectionOrientation.DEFAULT
        displayType = parcel.readEnum<DisplayType>() ?: DisplayType.DEFAULT
        isDisplayFeedCount = parcel.readBoolean()
        navigations = readIcons(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(rawIconIds)
        parcel.writeStringList(navigationIds)
        parcel.writeEnum(orientation)
        parcel.writeEnum(displayType)
        parcel.writeBoolean(isDisplayFeedCount)
        writeToParcel(navigations, parcel, flags)
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up when it rebuilds this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<AlpNavigationSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpNavigationSectionModel {
            return AlpNavigationSectionModel(parcel)
        }

        override fun newArray(size: Int): Array<AlpNavigationSectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
