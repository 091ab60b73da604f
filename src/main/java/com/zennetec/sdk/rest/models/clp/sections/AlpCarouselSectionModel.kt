/*
 * A carousel section: JSON supplies the item views and an autoscroll flag, and items are attached
 * later, each pointing to its view through viewId. A null items list means the items are still
 * loading; an empty list means they loaded with nothing. The query helpers each index itemViews by
 * id, find each item's root view, and inspect its type and its title or subtitle text cells. They
 * answer whether any item uses an OVER image, whether the section needs a tall layout, and which
 * subtitle is longest. The parcel layout is the base fields, the flag, the item views, then the
 * items.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignVideoSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoSGVModel
import app.parcel.readAlpItemList
import app.parcel.readItemViewList
import app.parcel.writeAlpItemList
import app.parcel.writeItemViewList
import app.support.readBoolean
import app.support.writeBoolean
import com.google.gson.annotations.SerializedName

/**
 * Open, but equals compares exact runtime classes, so a subclass instance never equals an instance
 * of this class.
 */
open class AlpCarouselSectionModel : AlpSectionModel {

    @SerializedName("ItemViews")
    var itemViews: List<ItemView> = listOf()

    @SerializedName("IsAutoscrollEnabled")
    var isAutoScrollEnabled: Boolean = false

    var items: List<AlpItemModel>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {

        // The order must mirror writeToParcel.
        isAutoScrollEnabled = parcel.readBoolean()
        itemViews = parcel.readItemViewList()

        items = parcel.readAlpItemList()
    }

    override fun clone(): AlpSectionModel = AlpCarouselSectionModel().also {
        it.copyFrom(this)
    }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)

        if (source is AlpCarouselSectionModel) {

            isAutoScrollEnabled = source.isAutoScrollEnabled
            itemViews = source.itemViews.toMutableList()
            // Null is kept as null, so a clone of a loading section is still loading.
            items = source.items?.toMutableList()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpCarouselSectionModel

        if (isAutoScrollEnabled != other.isAutoScrollEnabled) return false
        if (itemViews != other.itemViews) return false
        if (items != other.items) return false

        return true
    }

    fun getValidItems(): List<AlpItemModel> {

        val validItems = mutableListOf<AlpItemModel>()
        // If two views share an id, the later one wins.
        val itemViewsMap = itemViews.associateBy { it.id }

        // Items whose viewId matches no view, or whose view has no root, are dropped. For example,
        // items on v1 and v2 with only v1 present and rooted give just the v1 item.
        items?.toMutableList()?.forEach {
            val itemView = itemViewsMap[it.viewId]
            if (itemView != null && itemView.rootView != null) {
                validItems.add(it)
            }
        }

        return validItems
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isAutoScrollEnabled.hashCode()
        result = 31 * result + itemViews.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    /**
     * Indicates whether the carousel contains an item with over campaign where the image is "over".
     */
    fun isDisplayTypeOver(): Boolean {
        // Stops at the first OVER image; with null items the answer is false.
        items?.let { itemList ->
            val itemViewsMap = itemViews.associateBy { itemView -> itemView.id }
            itemList.forEach { item ->
                val itemView = itemViewsMap[item.viewId]
                if (itemView != null) {
                    (itemView.rootView as? CampaignImageSGVModel)?.let { imageView ->
                        if (imageView.displayType == CampaignImageSGVModel.DisplayType.OVER) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Indicates whether the carousel is empty (because it has no item views or has no items).
     *
     * @return `true` if empty
     */
    override fun isEmpty(): Boolean = itemViews.isEmpty() || items?.isEmpty() != false

    override fun isLoading(): Boolean = items == null

    fun isSectionHeightBig(): Boolean {
        items?.let { itemList ->
            val itemViewsMap = itemViews.associateBy { itemView -> itemView.id }
            itemList.forEach { item ->
                val itemView = itemViewsMap[item.viewId]
                val rootView = itemView?.rootView

                // Each branch that falls through to the check below assigns both flags; every
                // other branch leaves by a return.
                var hasTitle: Boolean
                var hasSubtitle: Boolean

                // Items are checked in list order. A plain video root ends the whole check with
                // false, even when a later item has text. For example, [UNDER image titled "A",
                // video] gives true, but [video, UNDER image titled "A"] gives false.
                when (rootView) {
                    is CampaignImageSGVModel ->  {
                        if (rootView.displayType == CampaignImageSGVModel.DisplayType.UNDER) {
                            val itemCellsMap = item.cells.associateBy { cell -> cell.id }
                            // Text counts only if the cell exists, is a TextCell, and has a
                            // non-empty value.
                            hasTitle = (itemCellsMap[rootView.titleCellId] as? TextCell)?.value.isNullOrEmpty().not()
                            hasSubtitle = (itemCellsMap[rootView.subtitleCellId] as? TextCell)?.value.isNullOrEmpty().not()
                        } else {
                            // Non-UNDER images and unknown roots are skipped; later items are
                            // still checked.
                            return@forEach
                        }
                    }

                    is VideoSGVModel -> return false

                    is CampaignVideoSGVModel -> {
                        val itemCellsMap = item.cells.associateBy { cell -> cell.id }
                        hasTitle = (itemCellsMap[rootView.titleCellId] as? TextCell)?.value.isNullOrEmpty().not()
                        hasSubtitle = (itemCellsMap[rootView.subtitleCellId] as? TextCell)?.value.isNullOrEmpty().not()
                    }

                    else -> return@forEach
                }

                if (hasSubtitle || hasTitle) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Gets the longest subtitle of the items shown as an under campaign image view or a campaign video view.
     *
     * @return the longest subtitle, or an empty string if there is none
     */
    fun longestSubtitle(): String {
        items?.let { itemList ->
            val itemViewsMap = itemViews.associateBy { itemView -> itemView.id }
            // One entry per item, null where the root is not an UNDER image or a campaign video,
            // or where the subtitle cell is missing.
            val titles = itemList.map { item ->
                val itemView = itemViewsMap[item.viewId]
                val rootView = itemView?.rootView

                when (rootView) {
                    is CampaignImageSGVModel -> {
                        if (rootView.displayType == CampaignImageSGVModel.DisplayType.UNDER) {
                            val itemCellsMap = item.cells.associateBy { cell -> cell.id }
                            (itemCellsMap[rootView.subtitleCellId] as? TextCell)?.value
                        } else {
                            null
                        }
                    }

                    is CampaignVideoSGVModel -> {
                        val itemCellsMap = item.cells.associateBy { cell -> cell.id }
                        (itemCellsMap[rootView.subtitleCellId] as? TextCell)?.value
                    }

                    else -> null
                }
            }

            // Nulls count as length 0, and among equal lengths the first wins. For example, ["ab",
            // null, "abcd"] gives "abcd". An empty list, or one with only nulls, falls back to "".
            return titles.maxByOrNull { it?.length ?: 0 } ?: ""
        }
        return ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        out.writeBoolean(isAutoScrollEnabled)
        // The flag is written before the lists, matching the read order in the Parcel constructor.
        itemViews.writeItemViewList(out, flags)

        items.writeAlpItemList(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlpCarouselSectionModel> {

        override fun createFromParcel(parcel: Parcel): AlpCarouselSectionModel = AlpCarouselSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpCarouselSectionModel?> = arrayOfNulls(size)
    }
}
