/*
 * Models a page header with an optional action button, a title and a search configuration. The
 * button is kept as received but exposed only when it is not hidden, and that check runs each time
 * actionButtonModel is read. Parceling writes the raw button behind a 1 or 0 flag, then the title,
 * then the flagged search configuration, and createFromParcel reads them back in that order.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.google.gson.annotations.SerializedName

data class AlpHeaderModel(
    @SerializedName("Button")
    private var actionButtonField: ActionButtonModel?,
    @SerializedName("Title")
    var title: String?,
    @SerializedName("SearchConfig")
    var globalSearchConfigModel: GlobalSearchConfigModel?
): Parcelable {

    /**
     * Returns null both when no button was sent and when the sent button is hidden, so callers
     * cannot tell the two cases apart.
     */
    val actionButtonModel: ActionButtonModel?
        get() {
            actionButtonField?.let {
                if (!it.isHidden) return it
            }
            return null
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlpHeaderModel) return false

        // Equality and hashing use the stored button, so two headers with different hidden buttons
        // are unequal even though both expose a null actionButtonModel.
        if (actionButtonField != other.actionButtonField) return false
        if (title != other.title) return false
        if (globalSearchConfigModel != other.globalSearchConfigModel) return false

        return true
    }

    override fun hashCode(): Int {
        // title and globalSearchConfigModel are var, so reassigning either one changes this hash.
        var result = actionButtonField?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (globalSearchConfigModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label says actionButtonModel, but the value printed is the raw field, including a
        // hidden button.
        return "AlpHeaderModel(actionButtonModel=$actionButtonField, title=$title, globalSearchConfigModel=$globalSearchConfigModel)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The hidden button is parceled as is, so the getter gives the same result after the
        // header is read back.
        actionButtonField?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(title)

        globalSearchConfigModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AlpHeaderModel> {
        override fun createFromParcel(parcel: Parcel): AlpHeaderModel {
            val actionButtonModel = if (parcel.readInt() == 0) {
                null
            } else {
                ActionButtonModel.CREATOR.createFromParcel(parcel)
            }
            // The title needs no flag because readString restores a null on its own.
            val title = parcel.readString()
            val globalSearchConfigModel = if (parcel.readInt() == 0) {
                null
            } else {
                GlobalSearchConfigModel.CREATOR.createFromParcel(parcel)
            }

            return AlpHeaderModel(actionButtonModel, title, globalSearchConfigModel)
        }

        override fun newArray(size: Int): Array<AlpHeaderModel?> {
            return arrayOfNulls(size)
        }
    }
}
