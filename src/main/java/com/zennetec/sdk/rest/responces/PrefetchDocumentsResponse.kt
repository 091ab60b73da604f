/*
 * Returns prefetched full documents and redirections under their JSON keys; either list is null
 * when absent, so callers must check before use.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.google.gson.annotations.SerializedName

data class PrefetchDocumentsResponse(
    @SerializedName("PrefetchDocuments")
    val prefetchDocuments: List<FullDocumentNetworkModel>?,
    @SerializedName("PrefetchDocumentRedirections")
    val prefetchDocumentRedirections: List<Redirection>?
)
