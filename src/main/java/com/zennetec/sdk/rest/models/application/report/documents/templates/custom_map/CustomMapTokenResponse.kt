package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import d6.c_2

/**
 * The bundle URL sits under the "result" key; result may be null.
 */
data class CustomMapTokenResponse(
    @c_2("result")
    val result: CustomMapBundleUrl?
)
