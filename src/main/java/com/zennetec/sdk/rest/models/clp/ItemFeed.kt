/*
 * Carries one feed section parsed from JSON (section id, items, an optional document and a see-all
 * redirection) and passes it between Android components as a Parcelable. updateRefreshItem applies
 * a RefreshedItem to both the item list and the document's list template when the refresh targets
 * this section's documentId. writeToParcel and createFromParcel must keep the same field order and
 * null markers, or each read lands on the wrong value.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.general.Redirection

import com.google.gson.annotations.SerializedName

import app.parcel.RedirectionParceler

data class ItemFeed(
    @SerializedName("SectionId")
    private val sectionId: String? = null,
    @SerializedName("Items")
    var items: List<AlpItemModel>? = null,
    @SerializedName("Document")
    val fullDocumentNetworkModel: FullDocumentNetworkModel? = null,
    @SerializedName("SeeAllRedirection")
    val seeAllRedirection: Redirection? = null,

) : Parcelable {

    fun fullDocumentNetworkModel(): FullDocumentNetworkModel? {
        return fullDocumentNetworkModel
    }

    /**
     * Returns an empty string when the JSON had no SectionId, so callers never get null.
     */
    fun getSectionId(): String {
        return sectionId.orEmpty()
    }

    /**
     * Prefers the document's id and falls back to the see-all redirection's destination, giving
     * null when both are missing.
     */
    val documentId: String?
        get() = fullDocumentNetworkModel?.id ?: seeAllRedirection?.destinationDocumentId

    /**
     * Returns true when either the item list or the document template changed, while a refresh for
     * another document leaves everything untouched and returns false.
     */
    fun updateRefreshItem(refreshedItem: RefreshedItem): Boolean {
        if (refreshedItem.documentId != documentId) return false
        var hasListChanged = false
        // Rebuilds the list rather than mutating it, and items whose id differs from the refreshed
        // itemId are kept as they are.
        items = items?.mapNotNull {
            when (refreshedItem.itemId) {
                it.id -> {
                    // If the refreshed payload is not a ListTemplateItem, the labelled return
                    // hands back the old item, so mapNotNull never drops an entry here.
                    AlpItemModel(refreshedItem.item as? ListTemplateItem
                        ?: return@mapNotNull it).also {
                        hasListChanged = true
                    }
                }

                else -> it
            }
        }

        // Computed separately before the || so the document template is updated even when the list
        // already changed.
        val hasDocumentChanged =
            (fullDocumentNetworkModel?.content?.template as? ListTemplateModel)?.updateItem(
                refreshedItem
            ) ?: false
        return hasListChanged || hasDocumentChanged
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        // Nullable values are preceded by a 0 (null) or 1 (present) marker.
        val itemList = items
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemList.size)
            for (item in itemList) {
                item.writeToParcel(parcel, flags)
            }
        }
        val document = fullDocumentNetworkModel
        if (document == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            document.writeToParcel(parcel, flags)
        }
        with(RedirectionParceler) { seeAllRedirection.write(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ItemFeed> {
        override fun createFromParcel(parcel: Parcel): ItemFeed = parcel.run {
            ItemFeed(
                parcel.readString(),
                if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<AlpItemModel>(size).apply {
                        repeat(size) { add(AlpItemModel.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (readInt() != 0) FullDocumentNetworkModel.CREATOR.createFromParcel(parcel) else null,
                RedirectionParceler.create(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemFeed?> = arrayOfNulls(size)
    }
}
