package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import d6.c_2

/**
 * All fields are nullable with defaults, so missing JSON keys leave null; inputs may be null, not
 * empty.
 */
data class Section(
    @c_2("Id") val id: String? = null,
    @c_2("Name") val name: String? = null,
    @c_2("Label") val label: String? = null,
    @c_2("Order") val order: Int? = null,
    @c_2("Inputs") val inputs: List<Input>? = null
)
