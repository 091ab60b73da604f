package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * A data class representing the response from a request for a universal link document.
 *
 * This class holds the full document model together with its JSON context.
 *
 * @param fullDocumentNetworkModel The [FullDocumentNetworkModel] of the document, or null.
 * @param context The JSON context that came with the document, or null.
 */
data class UniversalLinkDocumentResponse(
    val fullDocumentNetworkModel: FullDocumentNetworkModel?,
    val context: JsonElement?
)
