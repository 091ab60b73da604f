/*
 * Holds a Gson-mapped reference to an image and carries it between Android components as a
 * Parcelable made of three nullable strings.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageModel(
    @SerializedName("MediaId")
    val mediaId: String? = null,

    @SerializedName("ImageRef")
    val imageRef: String? = null,

    @SerializedName("Name")
    val name: String? = null
) : Parcelable {

    fun clone(): ImageModel = copy()

    /**
     * This is true only when all three fields are null, so an empty string in any of them makes
     * the model non-empty.
     */
    fun isEmpty() = mediaId == null && imageRef == null && name == null

    override fun describeContents(): Int = 0

    /**
     * CREATOR reads these strings back by position, so this order must match the constructor order
     * used there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeString(imageRef)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = object : Parcelable.Creator<ImageModel> {
            override fun createFromParcel(source: Parcel): ImageModel = ImageModel(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
        }
    }
}
