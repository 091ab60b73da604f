/*
 * A Gson model holding an optional list of Input under "Inputs".
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

data class Categories(@SerializedName("Inputs") val inputs: List<Input>? = null)
