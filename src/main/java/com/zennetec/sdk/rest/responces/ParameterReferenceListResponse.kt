package com.zennetec.sdk.rest.responces

import serialization.SerializedName

/**
 * Wraps a single Document under the "Document" key; null when the key is absent.
 */
data class ParameterReferenceListResponse(
    @SerializedName("Document")
    val document: Document? = null,
)
