package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import d6.c_2

/**
 * Either field may be null, so callers check url before use.
 */
data class CustomMapBundleUrl(
    @c_2("url")
    val url: String?,
    @c_2("updated_at")
    val updatedAt: String?
)
