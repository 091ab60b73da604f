/*
 * Describes a font-glyph icon that Gson fills from JSON and that is passed between Android
 * components as a Parcelable. colorfulIcon and removeBackground build their variants on a copy()
 * and leave the receiver unchanged, while the companion supplies fixed default icons. The parcel
 * holds six nullable strings followed by the type, written as a presence flag plus the enum name.
 */
package com.zennetec.sdk.rest.models.general

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.support.DisplayValueUtils as DisplayUtils

data class IconModel(
    @SerializedName(value = "FontName")
    var fontName: String? = null,

    @SerializedName(value = "FontColor")
    var fontColor: String? = null,

    @SerializedName(value = "BackgroundColor")
    var backgroundColor: String? = null,

    @SerializedName(value = "Value")
    var value: String? = null,

    @SerializedName(value = "Shape")
    var shape: String? = null,

    @SerializedName(value = "Name")
    var name: String? = null,

    @SerializedName(value = "Type")
    private var type: IconType? = IconType.FONT
) : Parcelable {
    // Falls back to FONT when the stored type is missing
    fun getType(): IconType = type ?: IconType.FONT

    fun clone(): IconModel = copy()

    fun colorfulIcon(): IconModel {
        val model = clone()
        // The background is derived from fontColor before fontColor gets its default below, and
        // the fallback passed to parseColor is the same literal later used as the default font
        // color.
        val bgColor = DisplayUtils.parseColor(model.fontColor, Color.parseColor("#474759"))
        val bgTransparentColor = Color.argb(BG_ALPHA, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))
        // %08X gives eight hex digits in ARGB order, so with BG_ALPHA at 43 (0x2B) the string
        // starts with "#2B" followed by the six RGB digits of the font color.
        model.backgroundColor = String.format("#%08X", bgTransparentColor)   // set background color with transparent
        if (model.fontName == null)
            model.fontName = "IcoMoon-Free"
        if (model.fontColor == null)
            model.fontColor = "#474759"
        if (model.value == null)
            model.value = "e900"
        if (model.shape == null)
            model.shape = "Circle"
        return model
    }

    fun isEmpty() = fontColor == null && backgroundColor == null && value == null && fontName == null && shape == null

    fun removeBackground(): IconModel {
        // Without a glyph value, the icon is replaced by defaultIcon() as a whole rather than
        // copied, so its own font name and color are not kept.
        val model = if (value != null) {
            this.clone()
        } else {
            defaultIcon()
        }
        model.backgroundColor = "#00FFFFFF"
        model.shape = null
        return model
    }

    override fun describeContents(): Int = 0

    /**
     * This reads the private type field directly, not getType(), so a null type survives the round
     * trip as null; the 0/1 flag tells createFromParcel whether a name string follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fontName)
        writeString(fontColor)
        writeString(backgroundColor)
        writeString(value)
        writeString(shape)
        writeString(name)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type?.name)
        }
    }

    companion object {
        @JvmField
        val BG_ALPHA = 43

        @JvmField
        val LIST_ICON = "E90F"

        @JvmField
        val CREATOR: Parcelable.Creator<IconModel> = object : Parcelable.Creator<IconModel> {
            override fun createFromParcel(source: Parcel): IconModel {
                return with(source) {
                    IconModel(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else IconType.valueOf(readString()!!)
                    )
                }
            }

            override fun newArray(size: Int): Array<IconModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The comparison uses exact uppercase strings, so null, a lowercase value such as "e90f"
         * or any unlisted code falls through to "List", the same result LIST_ICON's "E90F" gives.
         */
        fun getFavoriteType(iconValue: String?): String {
            return if (iconValue == "E90F") "List"
            else if (iconValue == "F279") "Map"
            else if (iconValue == "E910") "TimeSheet"
            else if (iconValue == "F073") "Calendar"
            else if (iconValue == "F080") "Chart"
            else if (iconValue == "F15C") "Form"
            else if (iconValue == "F2D0") "Web"
            else "List"
        }

        /**
         * A null icon gives the default icon instead of null.
         */
        fun removeBackgroundOrDefault(icon: IconModel?): IconModel = icon?.removeBackground() ?: defaultIcon()

        /**
         * Positional arguments fill fontName, fontColor, backgroundColor and value, while name and
         * shape stay null and type stays FONT; each call returns a new instance that callers may
         * mutate.
         */
        @JvmStatic
        fun defaultIcon(): IconModel {
            return IconModel("IcoMoon-Free", "#474759", "#00FFFFFF", "e900")
        }

        @JvmStatic
        fun legacyDefaultIcon(): IconModel {
            return IconModel("IcoMoon-Free", "#474759", "#474759", "e900")
        }
    }
}
