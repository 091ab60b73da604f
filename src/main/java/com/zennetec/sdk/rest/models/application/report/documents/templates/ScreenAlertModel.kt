/*
 * Alert shown on a screen: an optional primary button, dismiss button, icon, title and message,
 * all nullable. The JSON key Title maps to the name property, and Parcelize generates the parcel
 * code.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.IconModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenAlertModel(
    @SerializedName(value = "PrimaryButton")
    val primaryButton: ActionButtonModel?,
    @SerializedName(value = "DismissButton")
    val dismissButton: ActionButtonModel?,
    @SerializedName(value = "Icon")
    val icon: IconModel?,
    @SerializedName(value = "Title")
    val name: String?,
    @SerializedName(value = "Message")
    val message: String?
): Parcelable
