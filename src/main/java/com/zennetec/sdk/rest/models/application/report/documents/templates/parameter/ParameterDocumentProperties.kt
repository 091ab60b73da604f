/*
 * Carries an optional embedded parameter document, an optional redirection and a submit flag
 * across Android parcels, with parceling written by hand. writeToParcel and CREATOR must agree on
 * field order: first a presence marker and the document, then the redirection through
 * RedirectionParceler, then the flag stored as an int.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.general.Redirection

import com.google.gson.annotations.SerializedName

import app.parcel.RedirectionParceler

data class ParameterDocumentProperties(
    @SerializedName("EmbeddedParameterDocument")
    val embeddedParameterDocument: FullDocumentNetworkModel? = null,
    @SerializedName("ParameterDocumentRedirection")
    val parameterDocumentRedirection: Redirection? = null,
    val isFromSubmit: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 records whether a document follows, because the document may be null.
        if (embeddedParameterDocument == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            embeddedParameterDocument.writeToParcel(dest, flags)
        }
        RedirectionParceler.writeRedirection(parameterDocumentRedirection ,dest, flags)
        // The boolean is stored as an int, with 1 meaning true.
        dest.writeInt(if (isFromSubmit) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParameterDocumentProperties> {
            override fun createFromParcel(source: Parcel): ParameterDocumentProperties = ParameterDocumentProperties(
                when (source.readInt()) {
                    // Any non-zero marker reads a document, matching the 1 written above; the
                    // reads must follow the write order exactly.
                    0 -> null
                    else -> FullDocumentNetworkModel.CREATOR.createFromParcel(source)
                },
                RedirectionParceler.readRedirection(source),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ParameterDocumentProperties?> = arrayOfNulls(size)
        }
    }
}
