package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Generates a unique key to identify a unique Report; documentId + paramValues
 */
data class DocumentKey(
    val documentId: String,
    val paramValues: List<ParamValue<*>>? = null,
    val requestContext: String? = null,
)
