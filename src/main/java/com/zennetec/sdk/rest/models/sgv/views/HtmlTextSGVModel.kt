/*
 * Extends TextSGVModel with a render type read from the JSON "RenderType" key, and renderType
 * reports RichText when that key is absent. Its parcel form is the single int 1. createFromParcel
 * reads that int and discards it, then returns a new instance with default state.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HtmlTextSGVModel : TextSGVModel(), Parcelable {

    enum class RenderType {
        @SerializedName("RichText")
        RichText,
        @SerializedName("HtmlDocument")
        HtmlDocument,
        @SerializedName("PlainText")
        PlainText,
    }

    @SerializedName("RenderType")
    private var renderTypeValue: RenderType? = null
    val renderType get() = renderTypeValue ?: RenderType.RichText

    override fun getType() = SGVType.HTML_TEXT

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HtmlTextSGVModel> {
            override fun createFromParcel(parcel: Parcel): HtmlTextSGVModel {
                // Consumes the marker int so the read position matches what writeToParcel wrote.
                parcel.readInt()
                return HtmlTextSGVModel()
            }
            override fun newArray(size: Int): Array<HtmlTextSGVModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
