package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import d6.c_2

/**
 * Inputs defaults to null, so a missing key and an empty list stay distinct.
 */
data class Categories(@c_2("Inputs") val inputs: List<Input>? = null)
