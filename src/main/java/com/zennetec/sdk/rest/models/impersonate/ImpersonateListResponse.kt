package com.zennetec.sdk.rest.models.impersonate

import d6.c_2

/**
 * Paging metadata and users are all optional, and a missing list stays null rather than empty.
 */
data class ImpersonateListResponse(
    @c_2("TotalAvailable")
    val totalAvailable: Int? = null,

    @c_2("NextStart")
    val nextStart: Int? = null,

    @c_2("Users")
    val users: List<UsersItem>? = null
)
