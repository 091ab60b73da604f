/*
 * Wrapper that Gson fills from a response whose Alert key holds a ScreenAlertModel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenAlertResponseModel(
    @SerializedName (value = "Alert")
    val alert: ScreenAlertModel
) : Parcelable
