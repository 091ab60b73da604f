package com.zennetec.sdk.rest.models.impersonate

import d6.c_2

/**
 * All fields are nullable, so a user entry may lack any identifier.
 */
data class UsersItem(
    @c_2("UserName")
    val userName: String? = null,

    @c_2("DisplayName")
    val displayName: String? = null,

    @c_2("Id")
    val id: String? = null
)
