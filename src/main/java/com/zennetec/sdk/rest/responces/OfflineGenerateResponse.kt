/*
 * Carries the result token and the attachment list, read from the "Attachment" key, of an offline
 * generate response; either may be null.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.google.gson.annotations.SerializedName

data class OfflineGenerateResponse(
    @SerializedName("result_token") val resultToken: String? = null,
    @SerializedName("Attachment") val attachments: List<AttachmentActivityModel>? = null,
)
