/*
 * Wraps a list of redirections under the single JSON key PrefetchDocumentRedirections for Gson
 * serialization.
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.general.Redirection
import com.google.gson.annotations.SerializedName

data class PrefetchDocumentRedirectionsBody(
    @SerializedName("PrefetchDocumentRedirections") val prefetchDocumentRedirections: List<Redirection>
)
