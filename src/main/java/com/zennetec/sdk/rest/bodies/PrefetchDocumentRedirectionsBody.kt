package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.general.Redirection
import d6.c_2

/**
 * Wraps the redirections in a single named field; an empty list is still sent.
 */
internal data class PrefetchDocumentRedirectionsBody(
    @c_2("PrefetchDocumentRedirections") val prefetchDocumentRedirections: List<Redirection>
)
