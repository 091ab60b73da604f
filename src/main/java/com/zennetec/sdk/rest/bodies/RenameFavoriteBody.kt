package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Title is required and non-null, and it is not readable from outside the class.
 */
internal class RenameFavoriteBody(
    @c_2(value = "Title") private val title: String,
)
