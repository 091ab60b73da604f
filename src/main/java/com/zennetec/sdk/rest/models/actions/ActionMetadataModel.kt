/*
 * Describes an action received as JSON, with its Gson field names set by SerializedName, and
 * copies it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * values in the same order: three strings, the visualization, the form, the script list, then the
 * offline flag. The nested ActionVisualization and OfflineScript objects write their own fields
 * straight into the same parcel.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParamFormNetworkModelParceler
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.google.gson.annotations.SerializedName

/**
 * Serialized names come from SerializedName; Parcelable order is defined separately below.
 */
data class ActionMetadataModel(
    @field:SerializedName("Id")
    var id: String?,
    @field:SerializedName("Name")
    var name: String?,
    @field:SerializedName("tabId")
    var tabId: String?,
    @field:SerializedName("Visualization")
    var visualization: ActionVisualization?,
    @field:SerializedName("Form")
    var paramFormNetworkModel: ParamFormNetworkModel?,
    @field:SerializedName("OfflineScripts")
    var offlineScripts: List<OfflineScript>?,
    @field:SerializedName("AvailableOffline")
    var isAvailableOffline: Boolean = false
) : Parcelable {

    /**
     * Only the first form section is used; this is an empty list when the form, its sections or
     * the first section is missing.
     */
    val paramFields: List<ParamFieldModel>
        get() = paramFormNetworkModel?.sections?.getOrNull(0)?.fields ?: emptyList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(tabId)
        // A 0 or 1 marker comes before the visualization so the reader knows whether to read its
        // fields or return null.
        if (visualization == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            visualization?.writeToParcel(out, flags)
        }
        // The form model is written by its own parceler
        with(ParamFormNetworkModelParceler) {
            // The form sits between the visualization and the script list, and
            // ParamFormNetworkModelParceler.create reads it back at that same position.
            paramFormNetworkModel.write(out, flags)
        }
        if (offlineScripts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A non-null list is written as 1, then its size, then each script's fields. For
            // example, two scripts give 1, 2 and then four strings. An empty list gives 1, 0 and
            // reads back as an empty list, not null.
            out.writeInt(offlineScripts!!.size)
            offlineScripts!!.forEach { offlineScript ->
                offlineScript.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isAvailableOffline) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ActionMetadataModel> {
        /**
         * Named arguments are evaluated in the order they are written, so each read takes the next
         * value in write order.
         */
        override fun createFromParcel(parcel: Parcel): ActionMetadataModel {
            return ActionMetadataModel(
                id = parcel.readString(),
                name = parcel.readString(),
                tabId = parcel.readString(),
                visualization = if (parcel.readInt() == 0) null else ActionVisualization.createFromParcel(parcel),
                paramFormNetworkModel = ParamFormNetworkModelParceler.create(parcel),
                offlineScripts = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { OfflineScript.createFromParcel(parcel) },
                isAvailableOffline = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActionMetadataModel?> {
            return arrayOfNulls(size)
        }
    }
}
