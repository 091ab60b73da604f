/*
 * Holds the item, card, badge count and icon feed lists plus hidden navigation ids, read from JSON
 * by Gson under the SerializedName keys and passed between Android components as a Parcelable.
 * update merges another instance into this one list by list, and clone builds on it. writeToParcel
 * and CREATOR.createFromParcel share one field order and layout, so any change to one must be made
 * in the other.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.google.gson.annotations.SerializedName

data class AlpFeeds(
    @SerializedName("ItemFeeds")
    var itemFeeds: MutableList<ItemFeed>? = null,
    @SerializedName("CardFeeds")
    var cards: MutableList<AlpCardModel>? = null,
    @SerializedName("BadgeCountFeeds")
    var badgeCountFeeds: MutableList<BadgeCountFeed>? = null,
    @SerializedName("IconFeeds")
    var iconFeeds: MutableList<IconFeed>? = null,
    @SerializedName("HiddenNavigationIds")
    var hiddenNavigationIds: MutableList<String>? = null,
) : Parcelable {

    /**
     * A fresh instance has every list null, so update copies each non-null list reference; the
     * clone and this object then hold the same list objects.
     */
    fun clone(): AlpFeeds {
        val clone = AlpFeeds()
        clone.update(this)
        return clone
    }

    /**
     * Unlike clone, the copy gets its own lists, so adding or removing entries on one does not
     * show in the other; the feed objects in them are shared.
     */
    fun deepCopy(): AlpFeeds = AlpFeeds(
        itemFeeds?.toMutableList(), cards?.toMutableList(), badgeCountFeeds?.toMutableList(),
        iconFeeds?.toMutableList(), hiddenNavigationIds?.toMutableList()
    )

    fun update(alpFeeds: AlpFeeds?) {
        // A null argument leaves this instance unchanged.
        alpFeeds ?: return
        // A null list in the source never clears a list here; only non-null lists replace, by
        // reference. For example, a source with only cards set changes cards and keeps the other
        // four.
        alpFeeds.itemFeeds?.let { itemFeeds = it }
        alpFeeds.cards?.let { cards = it }
        alpFeeds.badgeCountFeeds?.let { badgeCountFeeds = it }
        alpFeeds.iconFeeds?.let { iconFeeds = it }
        alpFeeds.hiddenNavigationIds?.let { hiddenNavigationIds = it }
    }

    /**
     * An empty list writes 1 then 0, and reads back as an empty list, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as a presence flag (0 = null), then its size and items
        itemFeeds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { feed -> feed.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        cards?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { card -> card.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        badgeCountFeeds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { feed -> feed.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        iconFeeds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { feed -> feed.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        // writeStringList marks null itself, and createStringArrayList reads that marking back.
        out.writeStringList(hiddenNavigationIds)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AlpFeeds> {
        /**
         * For each list, a flag of 0 gives null; otherwise the next int is the size. MutableList
         * calls its initializer once per index in order, so items are read from the parcel in the
         * order they were written.
         */
        override fun createFromParcel(parcel: Parcel) = AlpFeeds(
            parcel.let { parcelable ->
                if (parcelable.readInt() == 0) null
                else MutableList(parcelable.readInt()) { ItemFeed.CREATOR.createFromParcel(parcelable) }
            },
            parcel.let { parcelable ->
                if (parcelable.readInt() == 0) null
                else MutableList(parcelable.readInt()) { AlpCardModel.CREATOR.createFromParcel(parcelable) }
            },
            parcel.let { parcelable ->
                if (parcelable.readInt() == 0) null
                else MutableList(parcelable.readInt()) { BadgeCountFeed.CREATOR.createFromParcel(parcelable) }
            },
            parcel.let { parcelable ->
                if (parcelable.readInt() == 0) null
                else MutableList(parcelable.readInt()) { IconFeed.CREATOR.createFromParcel(parcelable) }
            },
            parcel.createStringArrayList(),
        )

        override fun newArray(size: Int) = arrayOfNulls<AlpFeeds>(size)
    }
}
