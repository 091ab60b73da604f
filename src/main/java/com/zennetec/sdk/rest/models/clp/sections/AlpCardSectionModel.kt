/*
 * A section that pairs a list of card ids from JSON with an optional item view and the card models
 * themselves, on top of the fields in AlpSectionModel. Each override first lets the base class
 * handle its own fields, then adds these three: copying, equality, hashing and parceling. The
 * parcel layout is the base fields, the wrapped item view, the id list, a card count, and then
 * each wrapped card. The Parcel constructor reads them back in exactly that order. clone builds a
 * blank instance and fills it through copyFrom.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.google.gson.annotations.SerializedName
import org.parceler.Parcels

class AlpCardSectionModel : AlpSectionModel {

    @SerializedName("ItemView")
    var itemView: ItemView? = null

    /**
     * Not taken from the "CardIds" key; it is set separately, and isEmpty treats the section as
     * empty while it has no cards.
     */
    var cards = listOf<AlpCardModel>()

    /**
     * Stays null when the JSON has no ids; getCardIds hides this from callers.
     */
    @SerializedName("CardIds")
    private var cardIdsOrNull: MutableList<String>? = null

    constructor() : super()

    fun getCardIds(): List<String> {

        // Null becomes a new empty list; otherwise the stored list itself is returned, not a copy.
        return if (cardIdsOrNull == null) listOf() else cardIdsOrNull!!
    }

    constructor(parcel: Parcel) : super(parcel) {

        itemView = Parcels.unwrap<ItemView>(parcel.readParcelable(ItemView::class.java.classLoader))
        // Android gives back null here when null was written, so a missing id list survives the
        // round trip as null rather than empty.
        cardIdsOrNull = parcel.createStringArrayList()

        // Must come after the id list, matching writeCards.
        cards = readCards(parcel)
    }

    private fun readCards(parcel: Parcel): MutableList<AlpCardModel> {

        val cards = mutableListOf<AlpCardModel>()
        val length = parcel.readInt()

        repeat(length) {

            val card = Parcels.unwrap<AlpCardModel>(parcel.readParcelable(AlpCardModel::class.java.classLoader))
            cards.add(card)
        }

        return cards
    }

    override fun clone(): AlpSectionModel = AlpCardSectionModel().also {
        it.copyFrom(this)
    }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)

        // A source of another section type contributes only its base fields.
        if (source is AlpCardSectionModel) {

            itemView = source.itemView
            // New lists are made so that changing the clone's lists leaves the source alone, but
            // the item view and the card objects are shared.
            cardIdsOrNull = source.cardIdsOrNull?.toMutableList()
            cards = source.cards.toMutableList()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass is never equal.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpCardSectionModel

        if (itemView != other.itemView) return false
        // The raw nullable field is compared, so a null id list and an empty one differ here even
        // though getCardIds returns an empty list for both.
        if (cardIdsOrNull != other.cardIdsOrNull) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (itemView?.hashCode() ?: 0)
        result = 31 * result + (cardIdsOrNull?.hashCode() ?: 0)
        result = 31 * result + cards.hashCode()
        return result
    }

    /**
     * Any missing piece makes the section empty: for example, ids ["a"] with an item view but no
     * cards gives true.
     */
    override fun isEmpty(): Boolean =
        cardIdsOrNull.isNullOrEmpty() || itemView == null || cards.isNullOrEmpty()

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        out.writeParcelable(Parcels.wrap(itemView), flags)
        out.writeStringList(cardIdsOrNull)
        out.writeCards(cards, flags)
    }

    private fun Parcel.writeCards(cards: List<AlpCardModel>, flags: Int) {

        // The count goes first so that readCards knows how many cards to read.
        writeInt(cards.size)

        cards.forEach {

            writeParcelable(Parcels.wrap(it), flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AlpCardSectionModel> {

        override fun createFromParcel(parcel: Parcel): AlpCardSectionModel = AlpCardSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpCardSectionModel?> = arrayOfNulls(size)
    }

    /**
     * Never reports loading; the card list has no separate not-yet-loaded state.
     */
    override fun isLoading(): Boolean = false
}
