/*
 * Holds a target screen id and a raw JSON context parsed by Gson. Its parcel form carries neither
 * value, so an instance rebuilt from a parcel has both set to null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class ScreenAlertRedirectionModel() : Parcelable {

    @SerializedName(value = "Context")
    var context: JsonElement? = null

    @SerializedName(value = "ScreenId")
    var screenId: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker is written; the properties are not parcelled
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenAlertRedirectionModel> {
        override fun createFromParcel(parcel: Parcel): ScreenAlertRedirectionModel {
            // Consumes the marker int so the parcel position stays in step with what writeToParcel
            // wrote.
            parcel.readInt()
            return ScreenAlertRedirectionModel()
        }

        override fun newArray(size: Int): Array<ScreenAlertRedirectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
