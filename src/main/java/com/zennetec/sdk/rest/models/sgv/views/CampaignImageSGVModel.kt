/*
 * Describes a campaign image cell: its own cell id, the ids of its title and subtitle cells, and
 * its display options (parallax, display type, theme, face focus), which Gson fills with defaults
 * when keys are missing. In the Parcel, booleans become 0/1 ints and enums become their constant
 * names. CREATOR rebuilds the object by reading the same seven values in the same order. equals
 * and hashCode combine the superclass result with all seven properties.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * displayType is the only var, so changing it after the object is stored in a hashed set or map
 * changes its hashCode.
 */
class CampaignImageSGVModel(
    @SerializedName("CellId") override val cellId: String = "",
    @SerializedName("TitleCellId") val titleCellId: String = "",
    @SerializedName("SubtitleCellId") val subtitleCellId: String = "",
    @SerializedName("Parallax") val parallax: Boolean = true,
    @SerializedName("DisplayType") var displayType: DisplayType = DisplayType.OVER,
    @SerializedName("DisplayTheme") val displayTheme: DisplayTheme = DisplayTheme.LIGHT,
    @SerializedName("FocusOnFaces") val isFocusOnFaces: Boolean = true
) : SGVModel(), CellSGV, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CampaignImageSGVModel

        if (cellId != other.cellId) return false
        if (titleCellId != other.titleCellId) return false
        if (subtitleCellId != other.subtitleCellId) return false
        if (parallax != other.parallax) return false
        if (displayType != other.displayType) return false
        if (displayTheme != other.displayTheme) return false
        if (isFocusOnFaces != other.isFocusOnFaces) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cellId.hashCode()
        result = 31 * result + titleCellId.hashCode()
        result = 31 * result + subtitleCellId.hashCode()
        result = 31 * result + parallax.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + displayTheme.hashCode()
        result = 31 * result + isFocusOnFaces.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellId)
        out.writeString(titleCellId)
        out.writeString(subtitleCellId)
        // Writes 1 or 0 here, and createFromParcel treats any non-zero int as true.
        out.writeInt(if (parallax) 1 else 0)
        // Enums are written by constant name, not by their lowercase serialized names, so
        // DisplayType.valueOf can read them back as long as the constant names match.
        out.writeString(displayType.name)
        out.writeString(displayTheme.name)
        out.writeInt(if (isFocusOnFaces) 1 else 0)
    }

    override fun getType() = SGVType.MEDIA_IMAGE

    enum class DisplayType {
        /**
         * Gson maps the JSON values "over" and "under" through these names, while the Parcel path
         * uses OVER and UNDER.
         */
        @SerializedName("over")
        OVER,

        @SerializedName("under")
        UNDER
    }

    enum class DisplayTheme {
        @SerializedName("light")
        LIGHT,

        @SerializedName("dark")
        DARK
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignImageSGVModel> {
            override fun createFromParcel(parcel: Parcel): CampaignImageSGVModel {
                // The non-null assertions rely on writeToParcel having written non-null strings.
                // valueOf throws IllegalArgumentException for any name that is not a constant.
                return CampaignImageSGVModel(
                    cellId = parcel.readString()!!,
                    titleCellId = parcel.readString()!!,
                    subtitleCellId = parcel.readString()!!,
                    parallax = parcel.readInt() != 0,
                    displayType = DisplayType.valueOf(parcel.readString()!!),
                    displayTheme = DisplayTheme.valueOf(
                        parcel.readString()!!
                    ),
                    isFocusOnFaces = parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<CampaignImageSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
