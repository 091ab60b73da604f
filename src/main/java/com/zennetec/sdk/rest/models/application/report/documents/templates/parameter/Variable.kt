package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import d6.c_2

/**
 * Every field defaults to null, so absent "Type" or "Attributes" keys yield null values.
 */
data class Variable(
    @c_2("Name") val name: String? = null,
    @c_2("Id") val id: String? = null,
    @c_2("Type") val type: VariableType? = null,
    @c_2("Attributes") val attributes: Attributes? = null
)
