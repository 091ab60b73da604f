package com.zennetec.sdk.rest.models.impersonate

import d6.c_2

/**
 * Every field is optional. Callers must treat a null canImpersonate or sessionToken as absent.
 */
data class ImpersonateRoleResponse(
    @c_2("CanImpersonate")
    val canImpersonate: Boolean? = null,

    @c_2("CurrentUser")
    val currentUser: String? = null,

    @c_2("OriginalUser")
    val originalUser: String? = null,

    @c_2("SessionToken")
    val sessionToken: String? = null,

    @c_2("InactivityTimeout")
    val inactivityTimeout: Int? = null
)
