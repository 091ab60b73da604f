/*
 * Holds the buttons of a quick-actions menu parsed from JSON and passes them between Android
 * components as a Parcelable, with createFromParcel reading the null marker, size and buttons in
 * the order writeToParcel writes them.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

import com.google.gson.annotations.SerializedName

data class QuickActionsMenu(
    @SerializedName("Buttons")
    var buttons: List<ActionButtonModel>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null list; otherwise 1, the size and the buttons follow.
        val buttonList = buttons
        if (buttonList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonList.size)
            for (button in buttonList) {
                button.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Hidden buttons are filtered out, and a null button list yields an empty list rather than
     * null.
     */
    fun getVisibleButtons(): List<ActionButtonModel> = buttons?.filter { !it.isHidden } ?: listOf()

    companion object {
        // Exposes CREATOR as a static Java field, which the Android Parcelable mechanism looks up
        // by that name.
        @JvmField
        val CREATOR: Parcelable.Creator<QuickActionsMenu> = object : Parcelable.Creator<QuickActionsMenu> {
            override fun createFromParcel(parcel: Parcel): QuickActionsMenu {
                val buttons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // A size of 0 yields an empty list, kept distinct from the null list signalled
                    // by a 0 marker.
                    ArrayList<ActionButtonModel>(size).apply {
                        repeat(size) { add(ActionButtonModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
                return QuickActionsMenu(buttons)
            }

            override fun newArray(size: Int): Array<QuickActionsMenu?> {
                return arrayOfNulls(size)
            }
        }

        const val DEFAULT_ICON_CODE = "e91e"
    }
}
