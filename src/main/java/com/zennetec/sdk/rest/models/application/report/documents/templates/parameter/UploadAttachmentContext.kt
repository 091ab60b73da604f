/*
 * Holds the file key, content type and UrlModel for one attachment upload; @Parcelize generates
 * its Parcel writing and reading.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.zennetec.sdk.rest.models.general.UrlModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadAttachmentContext(
    val fileKey: String,
    val contentType: String,
    val urlModel: UrlModel
) : Parcelable
