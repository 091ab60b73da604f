/*
 * Holds the sections, cards, icons, navigations, media, properties and chart metadata of one
 * response body, filled by Gson from the keys named in the annotations. Each list is kept nullable
 * exactly as received, and the public getters turn a missing list into an empty one so callers
 * need no null checks. writeToParcel and CREATOR.createFromParcel must handle the seven parts in
 * the same order, with the same presence flags and size prefixes, because the parcel carries no
 * field names.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AlpBodyModel(
    @SerializedName("Sections")
    private val sectionList: List<AlpSectionModel>?,
    @SerializedName("Cards")
    private val cardList: List<AlpCardModel>?,
    @SerializedName("Icons")
    private val iconList: List<AlpNavigationModel>?,
    @SerializedName("Navigations")
    private val navigationList: List<AlpNavigationModel>?,
    @SerializedName("Media")
    private val mediaList: List<MediaModel>?,
    @SerializedName("Properties")
    val properties: HomepagePropertiesModel?,
    @SerializedName("Charts")
    private val chartMetadataList: List<ChartMetadata>?
): Parcelable {

    /**
     * When the key was absent a new empty list is returned, so callers cannot tell a missing list
     * from an empty one.
     */
    val sections: List<AlpSectionModel>
        get() = sectionList ?: listOf()

    val cards: List<AlpCardModel>
        get() = cardList ?: listOf()

    val icons: List<AlpNavigationModel>
        get() = iconList ?: listOf()

    val navigations: List<AlpNavigationModel>
        get() = navigationList ?: listOf()

    val media: List<MediaModel>
        get() = mediaList ?: listOf()

    val chartMetadata: List<ChartMetadata>
        get() = chartMetadataList ?: listOf()

    /**
     * Returns the matching section.
     *
     * @param sectionId the section ID to look for
     * @return the matching section if it exists, null otherwise
     */
    fun getSection(sectionId: String): AlpSectionModel? {
        // Only the raw section list is searched and the first match wins, so with duplicate IDs
        // the later sections are never returned; a missing list gives null, as no match does.
        return sectionList?.firstOrNull { it.id == sectionId }
    }

    /**
     * Only a section list that is present but empty counts as empty: when the Sections key was
     * missing the result is false, and the other lists are not checked.
     */
    fun isEmpty() = sectionList?.isEmpty() ?: false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlpBodyModel) return false

        // Compares the raw nullable fields, not the getters, so a body with no Sections key and
        // one with an empty Sections array are unequal even though both report sections as empty.
        if (sectionList != other.sectionList) return false
        if (cardList != other.cardList) return false
        if (iconList != other.iconList) return false
        if (navigationList != other.navigationList) return false
        if (mediaList != other.mediaList) return false
        if (properties != other.properties) return false
        if (chartMetadataList != other.chartMetadataList) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals with the usual 31 multiplier; a null list adds 0 while an
        // empty list adds 1 under the List hash contract, so those two cases also hash
        // differently.
        var result = sectionList?.hashCode() ?: 0
        result = 31 * result + (cardList?.hashCode() ?: 0)
        result = 31 * result + (iconList?.hashCode() ?: 0)
        result = 31 * result + (navigationList?.hashCode() ?: 0)
        result = 31 * result + (mediaList?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (chartMetadataList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlpBodyModel(sections=$sectionList, cards=$cardList, icons=$iconList, navigations=$navigationList, media=$mediaList, properties=$properties, chartMetadata=$chartMetadataList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a flag followed by its content: 1, then the size, then the items
        // when present, or a single 0 when null. For example, two cards give 1, 2 and then each
        // card's own bytes.
        sectionList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Sections go through writeParcelable, which puts each item's class name before its
            // data, while the other lists write their items' bytes directly; the reader mirrors
            // this with readParcelable.
            it.forEach { section ->
                parcel.writeParcelable(section, flags)
            }
        } ?: parcel.writeInt(0)

        cardList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { card ->
                card.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        iconList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { navigation ->
                navigation.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        navigationList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { navigation ->
                navigation.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        mediaList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { media ->
                media.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        // Properties gets a presence flag but no size, since it is a single object.
        properties?.let {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        chartMetadataList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { chart ->
                chart.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AlpBodyModel> {
        override fun createFromParcel(parcel: Parcel): AlpBodyModel {
            // Reads must follow writeToParcel's order exactly; reading one flag out of step would
            // take item bytes as flags and sizes and corrupt every field after it.
            val sectionList = if (parcel.readInt() == 0) {
                null
            } else {
                val sectionListSize = parcel.readInt()
                // entries are taken as read, null ones included
                MutableList(sectionListSize) {
                    parcel.readParcelable<AlpSectionModel>(AlpBodyModel::class.java.classLoader)
                } as MutableList<AlpSectionModel>
            }

            val cardList = if (parcel.readInt() == 0) {
                null
            } else {
                val cardListSize = parcel.readInt()
                // Items are rebuilt in sequence through each type's CREATOR, so each one must
                // consume exactly the bytes its writeToParcel wrote.
                MutableList(cardListSize) {
                    AlpCardModel.CREATOR.createFromParcel(parcel)
                }
            }

            val iconList = if (parcel.readInt() == 0) {
                null
            } else {
                val iconListSize = parcel.readInt()
                MutableList(iconListSize) {
                    AlpNavigationModel.CREATOR.createFromParcel(parcel)
                }
            }

            val navigationList = if (parcel.readInt() == 0) {
                null
            } else {
                val navigationListSize = parcel.readInt()
                MutableList(navigationListSize) {
                    AlpNavigationModel.CREATOR.createFromParcel(parcel)
                }
            }

            val mediaList = if (parcel.readInt() == 0) {
                null
            } else {
                val mediaListSize = parcel.readInt()
                MutableList(mediaListSize) {
                    MediaModel.CREATOR.createFromParcel(parcel)
                }
            }

            val properties = if (parcel.readInt() == 0) {
                null
            } else {
                HomepagePropertiesModel.CREATOR.createFromParcel(parcel)
            }

            val chartMetadataList = if (parcel.readInt() == 0) {
                null
            } else {
                val chartMetadataListSize = parcel.readInt()
                MutableList(chartMetadataListSize) {
                    // parcelableCreator from kotlinx.parcelize finds the generated creator of
                    // ChartMetadata, matching the writeToParcel call made on each chart.
                    parcelableCreator<ChartMetadata>().createFromParcel(parcel)
                }
            }

            return AlpBodyModel(sectionList, cardList, iconList, navigationList, mediaList, properties, chartMetadataList)
        }

        override fun newArray(size: Int): Array<AlpBodyModel?> {
            return arrayOfNulls(size)
        }
    }
}
