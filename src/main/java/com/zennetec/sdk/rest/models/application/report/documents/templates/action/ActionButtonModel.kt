/*
 * Holds a template button's id, title, icon, colors, action, hidden flag, label and style name,
 * filled by Gson from JSON and passed between Android components through a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle fields in the same order. Each nullable nested or enum
 * value is preceded by an int marker, 0 for absent or 1 for present. The nested Style class
 * parcels its three colors as plain strings. The action is written and read by the paired
 * ActionModelParceler calls.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.general.IconModel

import com.google.gson.annotations.SerializedName

import app.parcel.ActionModelParceler

data class ActionButtonModel(

    @SerializedName("Id") var id: String? = null,

    @SerializedName("Title") var title: String? = null,

    @SerializedName("Icon") var iconModel: IconModel? = null,

    @SerializedName("Style") var style: Style? = null,

    @SerializedName("Action") var actionModel: ActionModel? = null,

    @SerializedName("IsHidden") private val isHiddenValue: Boolean? = null,

    @SerializedName("Label") val label: String? = null,

    // Both properties have the same content type
    @SerializedName(
        value = "StyleName",
        alternate = ["Emphasis"]
    ) var styleName: StyleName? = null

) : Parcelable {


    /**
     * A null isHiddenValue counts as visible, so this is true only when the JSON value was
     * explicitly true.
     */
    val isHidden: Boolean get() = this.isHiddenValue ?: false

    data class Style(
        @SerializedName("BackgroundColor") var backgroundColor: String? = null,
        @SerializedName("ForegroundColor") var textColor: String? = null,
        @SerializedName("BorderColor") var borderColor: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Colors are written in the order background, text, border, and createFromParcel reads
         * them back in that order, so reordering one side swaps the colors.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(backgroundColor)
            out.writeString(textColor)
            out.writeString(borderColor)
        }

        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                return Style(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is true only when actionModel is non-null and its isEmpty() returns false; a null
     * action yields !true, which is false.
     */
    fun hasValidAction() = !(this.actionModel?.isEmpty() ?: true)

    override fun describeContents(): Int = 0

    /**
     * Absent nullable non-string fields write a 0, and present ones write a 1 followed by their
     * payload. createFromParcel reads the marker before the payload, so any new field needs
     * matching changes at the same position on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)

        if (iconModel == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            iconModel!!.writeToParcel(out, flags)
        }

        if (style == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            style!!.writeToParcel(out, flags)
        }

        ActionModelParceler.writeActionModel(actionModel, out, flags)

        if (isHiddenValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The boolean is stored as an int after the presence marker, giving three states: 0
            // for null, 1 then 0 for false, and 1 then 1 for true.
            out.writeInt(if (isHiddenValue) 1 else 0)
        }

        out.writeString(label)

        if (styleName == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The enum is written by its name and restored with valueOf, which throws
            // IllegalArgumentException if no StyleName constant has that name.
            out.writeString(styleName!!.name)
        }

    }

    companion object CREATOR : Parcelable.Creator<ActionButtonModel> {
        /**
         * The arguments follow the constructor's positional order, which matches the write order.
         * Each readInt() that guards a value consumes its presence marker before the payload is
         * read.
         */
        override fun createFromParcel(parcel: Parcel): ActionButtonModel {
            return ActionButtonModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else IconModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
                ActionModelParceler.readActionModel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else StyleName.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ActionButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
