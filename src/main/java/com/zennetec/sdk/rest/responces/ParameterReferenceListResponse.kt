/*
 * Wraps the single, nullable Document read from the "Document" key.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class ParameterReferenceListResponse(
    @SerializedName("Document")
    val document: Document? = null,
)
