/*
 * Holds one content section that shows a list of items, filled from JSON through the Gson names
 * and carried between Android components as a Parcel. The see-all redirection, document id and
 * card size are derived: each falls back from the section's own serialized field to the attached
 * ItemFeed or to fixed defaults. Items are stored through setItems, and until then isLoading
 * reports true. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, after the base class's fields. copyFrom, equals and hashCode work on the backing fields
 * rather than on the derived getters.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.readAlpItemList
import app.parcel.readItemViewList
import app.parcel.readRedirection
import app.parcel.writeAlpItemList
import app.parcel.writeItemViewList
import app.parcel.writeRedirection
import app.support.readBoolean
import app.support.writeBoolean
import app.support.writeEnum
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.sgv.ItemView
import org.parceler.Parcels

class AlpItemSectionModel: AlpSectionModel {

    @SerializedName("ItemViews")
    var itemViews: List<ItemView> = listOf()

    @SerializedName("Orientation")
    var orientation: SectionOrientation = SectionOrientation.DEFAULT

    @SerializedName("ScrollingType")
    var scrollingType: SectionScrollingType = SectionScrollingType.DEFAULT

    /**
     * A value of zero or below means setItems never truncates, so the default -1 keeps every item.
     */
    @SerializedName("MaxItemsDisplayCount")
    var maxItemsDisplayCount: Int = -1

    @SerializedName("SeeAllRedirection")
    private var seeAllRedirectionField: Redirection? = null
    // Falls back to the feed's redirection when none was set on the section
    val seeAllRedirection: Redirection?
        get() = seeAllRedirectionField ?: itemFeed?.seeAllRedirection

    @SerializedName("AvailableOffline")
    var isAvailableOffline: Boolean = false

    @SerializedName("DocumentId")
    private var documentIdField: String? = null
    /**
     * Resolved in three steps: the section's own id, then the destination id of the section's own
     * redirection, then the feed's id. For example, with no DocumentId but a SeeAllRedirection
     * that carries one, that redirection's id is returned even if the feed has a different one.
     */
    val documentId: String?
        get() = documentIdField ?: seeAllRedirectionField?.destinationDocumentId ?: itemFeed?.documentId

    /**
     * Shared by reference in copyFrom, so a clone points to the same feed object as the original.
     */
    var itemFeed: ItemFeed? = null

    // null means the items have not been loaded yet
    private var itemsField: List<AlpItemModel>? = null
    /**
     * Never null for callers, because an unloaded section reads as an empty list; use isLoading to
     * tell unloaded from loaded-but-empty.
     */
    val items: List<AlpItemModel>
        get() = itemsField ?: listOf()

    @SerializedName("HideSeeAll")
    private var isHideSeeAll = false

    @SerializedName("CardSize")
    private var cardSizeField: CardSize? = null
    /**
     * With no CardSize in the data, a HORIZONTAL section gets CardSize(304, 148) and every other
     * orientation gets a null first value with 148. A serialized CardSize always wins, whatever
     * the orientation.
     */
    val cardSize: CardSize
        get() = cardSizeField ?: if (orientation == SectionOrientation.HORIZONTAL) CardSize(304, 148) else CardSize(null, 148)

    fun getFullDocumentNetworkModel(): FullDocumentNetworkModel? = itemFeed?.fullDocumentNetworkModel()

    constructor(): super()

    constructor(id: String?, type: AlpSectionType, itemFeed: ItemFeed?): super(id, type) {
        this.itemFeed = itemFeed
    }

    /**
     * Reads fields back in the same order writeToParcel writes them, so reordering either side
     * shifts every later field. Orientation and scrolling type are matched by constant name, and
     * an unknown or null name falls back to DEFAULT instead of throwing.
     */
    constructor(parcel: Parcel): super(parcel) {
        itemViews = parcel.readItemViewList()
        val orientationName = parcel.readString()
        orientation = SectionOrientation.values().find { it.name == orientationName } ?: SectionOrientation.DEFAULT
        val scrollingTypeName = parcel.readString()
        scrollingType = SectionScrollingType.values().find { it.name == scrollingTypeName } ?: SectionScrollingType.DEFAULT
        seeAllRedirectionField = parcel.readRedirection()
        isAvailableOffline = parcel.readBoolean()
        documentIdField = parcel.readString()
        itemFeed = parcel.readParcelable(ItemFeed::class.java.classLoader)
        itemsField = parcel.readAlpItemList()
        maxItemsDisplayCount = parcel.readInt()
        isHideSeeAll = parcel.readBoolean()
        cardSizeField = Parcels.unwrap<CardSize>(parcel.readParcelable<Parcelable>(CardSize::class.java.classLoader))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        itemViews.writeItemViewList(parcel, flags)
        parcel.writeEnum(orientation)
        parcel.writeEnum(scrollingType)
        seeAllRedirectionField.writeRedirection(parcel, flags)
        parcel.writeBoolean(isAvailableOffline)
        parcel.writeString(documentIdField)
        parcel.writeParcelable(itemFeed, flags)
        itemsField.writeAlpItemList(parcel, flags)
        parcel.writeInt(maxItemsDisplayCount)
        parcel.writeBoolean(isHideSeeAll)
        parcel.writeParcelable(Parcels.wrap(cardSizeField), flags)
    }

    /**
     * Builds a fresh instance through copyFrom; the lists become new lists, but the feed,
     * redirection and card size stay shared with the original.
     */
    override fun clone(): AlpSectionModel = AlpItemSectionModel().also { it.copyFrom(this) }

    /**
     * When the source is a different section subclass, only the base-class state is copied and
     * this class's fields keep their current values.
     */
    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)

        if (source is AlpItemSectionModel) {
            itemViews = source.itemViews.toList()
            orientation = source.orientation
            scrollingType = source.scrollingType
            seeAllRedirectionField = source.seeAllRedirectionField
            isAvailableOffline = source.isAvailableOffline
            documentIdField = source.documentIdField
            itemFeed = source.itemFeed
            itemsField = source.itemsField?.toList()
            maxItemsDisplayCount = source.maxItemsDisplayCount
            isHideSeeAll = source.isHideSeeAll
            cardSizeField = source.cardSizeField
        }
    }

    /**
     * The compiler picks this overload when the argument's static type is AlpItemSectionModel. It
     * copies the same fields as the override, with no type check.
     */
    fun copyFrom(source: AlpItemSectionModel) {
        super.copyFrom(source)
        documentIdField = source.documentIdField
        itemViews = source.itemViews.toList()
        orientation = source.orientation
        scrollingType = source.scrollingType
        seeAllRedirectionField = source.seeAllRedirectionField
        isAvailableOffline = source.isAvailableOffline
        itemFeed = source.itemFeed
        itemsField = source.itemsField?.toList()
        maxItemsDisplayCount = source.maxItemsDisplayCount
        isHideSeeAll = source.isHideSeeAll
        cardSizeField = source.cardSizeField
    }

    /**
     * A section counts as empty when its items are unloaded, loaded but empty, or when it has no
     * item views, so a section that is still loading is also empty.
     */
    override fun isEmpty(): Boolean =
        itemsField.isNullOrEmpty() || itemViews.isNullOrEmpty()

    override fun isLoading(): Boolean =
        itemsField == null

    val isSeeAllVisible: Boolean
        get() = seeAllRedirection != null && !isHideSeeAll

    /**
     * Passing null stores an empty list rather than null, so afterwards isLoading is false. With
     * limited true and maxItemsDisplayCount 5, eight items are cut to the first five; with
     * maxItemsDisplayCount -1 or limited false, all eight are kept.
     */
    fun setItems(items: List<AlpItemModel>?, limited: Boolean) {
        itemsField = when {
            items == null -> null
            !limited || maxItemsDisplayCount <= 0 -> items
            else -> items.take(maxItemsDisplayCount)
        } ?: listOf()
    }

    fun setItems(items: List<AlpItemModel>) {
        setItems(items, false)
    }

    /**
     * Compares the raw fields, not the derived getters, so two sections whose documentId resolves
     * to the same value through different fallbacks are still unequal. The exact-class check keeps
     * other section subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpItemSectionModel

        if (itemViews != other.itemViews) return false
        if (orientation != other.orientation) return false
        if (scrollingType != other.scrollingType) return false
        if (seeAllRedirectionField != other.seeAllRedirectionField) return false
        if (isAvailableOffline != other.isAvailableOffline) return false
        if (maxItemsDisplayCount != other.maxItemsDisplayCount) return false
        if (isHideSeeAll != other.isHideSeeAll) return false
        if (documentIdField != other.documentIdField) return false
        if (itemFeed != other.itemFeed) return false
        if (itemsField != other.itemsField) return false
        if (cardSizeField != other.cardSizeField) return false

        return true
    }

    /**
     * Combines exactly the fields that equals compares, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemViews.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + scrollingType.hashCode()
        result = 31 * result + (seeAllRedirectionField?.hashCode() ?: 0)
        result = 31 * result + isAvailableOffline.hashCode()
        result = 31 * result + maxItemsDisplayCount
        result = 31 * result + isHideSeeAll.hashCode()
        result = 31 * result + (documentIdField?.hashCode() ?: 0)
        result = 31 * result + (itemFeed?.hashCode() ?: 0)
        result = 31 * result + (itemsField?.hashCode() ?: 0)
        result = 31 * result + (cardSizeField?.hashCode() ?: 0)
        return result
    }

    /**
     * Android looks up a static member named CREATOR to rebuild instances from a Parcel, and this
     * named companion supplies it.
     */
    companion object CREATOR : Parcelable.Creator<AlpItemSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpItemSectionModel = AlpItemSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpItemSectionModel?> = arrayOfNulls(size)
    }
}
