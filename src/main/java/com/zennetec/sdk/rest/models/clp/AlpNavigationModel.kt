/*
 * Holds one navigation entry read from JSON by Gson, with its title, action, icon, image, colour
 * style and count, and carries it across Android parcels. When an instance is built, the style's
 * foreground colour is copied into the icon. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Before each nested icon, image and style there is an int
 * flag of 0 or 1, so the reader knows whether that object follows.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.general.ImageModel
import com.zennetec.sdk.rest.models.general.UrlModel
import app.support.Identifiable
import app.parcel.ActionModelParceler
import com.google.gson.annotations.SerializedName
import app.text.StringUtils

data class AlpNavigationModel(
    @SerializedName("Id")
    private val idValue: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Action")
    val actionModel: ActionModel? = null,
    @SerializedName("Icon")
    val iconModel: IconModel? = null,
    @SerializedName("Image")
    val imageModel: ImageModel? = null,
    @SerializedName("Style")
    val style: Style? = null,
    var count: String? = null,
    var imageUrl: UrlModel? = null
) : Parcelable, Identifiable {

    /**
     * Never null, because a missing Id becomes an empty string. writeToParcel writes this value
     * rather than idValue, so a null id comes back from a parcel as an empty string.
     */
    override val id: String
        get() = idValue.orEmpty()

    /**
     * Null when count is null; otherwise it is whatever StringUtils.parseIntOrNull returns for the
     * text.
     */
    val countAsInt: Int?
        get() = count?.let { StringUtils.parseIntOrNull(it) }

    /**
     * This changes the passed IconModel in place, so anything else holding that icon also sees the
     * new colour. Nothing happens unless both the icon and the foreground colour are present.
     */
    init {
        // Tint the icon with the style's foreground color
        iconModel?.apply {
            style?.foregroundColor?.let { fontColor = it }
        }
    }

    data class Style(
        @SerializedName("BackgroundColor")
        var backgroundColor: String?,
        @SerializedName("ForegroundColor")
        var foregroundColor: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                // Reads the background colour and then the foreground colour, which is the order
                // writeToParcel writes them.
                return Style(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(backgroundColor)
            parcel.writeString(foregroundColor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        ActionModelParceler.writeActionModel(actionModel, parcel, flags)
        // For example, a null icon writes only 0. The reader sees 0 and returns null without
        // reading any icon data, so the later fields stay aligned.
        if (iconModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconModel.writeToParcel(parcel, flags)
        }
        if (imageModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageModel.writeToParcel(parcel, flags)
        }
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            style.writeToParcel(parcel, flags)
        }
        parcel.writeString(count)
        parcel.writeParcelable(imageUrl, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlpNavigationModel> {
        override fun createFromParcel(parcel: Parcel): AlpNavigationModel {
            return AlpNavigationModel(
                parcel.readString(),
                parcel.readString(),
                ActionModelParceler.readActionModel(parcel),
                if (parcel.readInt() == 0) null else IconModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable(AlpNavigationModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AlpNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

}
