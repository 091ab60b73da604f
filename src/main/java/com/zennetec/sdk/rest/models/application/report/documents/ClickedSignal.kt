/*
 * Holds one clicked signal's seven string fields, mapped from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. The private parcel constructor
 * reads the strings in the same order that writeToParcel writes them.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickedSignal(
    @SerializedName("SysId") var sysId: String?,
    @SerializedName("Table") var table: String?,
    @SerializedName("Description") var description: String?,
    @SerializedName("SignalEvent") var signalEvent: String?,
    @SerializedName("CardType") var cardType: String?,
    @SerializedName("ActionId") var actionId : String?,
    @SerializedName("ActionType") var actionType: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ClickedSignal> {
        override fun createFromParcel(parcel: Parcel) = ClickedSignal(parcel)

        override fun newArray(size: Int): Array<ClickedSignal?> = arrayOfNulls(size)
    }

    /**
     * Values are read by position, so adding, removing or reordering a field on only one side
     * shifts every later value into the wrong property.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Unit.also runs the write block and returns Unit, so this works as an ordinary void override.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit.also {
        dest.writeString(sysId)
        dest.writeString(table)
        dest.writeString(description)
        dest.writeString(signalEvent)
        dest.writeString(cardType)
        dest.writeString(actionId)
        dest.writeString(actionType)
    }

    override fun describeContents(): Int = 0
}
