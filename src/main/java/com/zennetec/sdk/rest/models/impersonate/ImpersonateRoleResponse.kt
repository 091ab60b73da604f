/*
 * Gson model of the impersonation reply: permission flag, current and original users, session
 * token and inactivity timeout, each null when the JSON lacks it.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class ImpersonateRoleResponse(
    @SerializedName("CanImpersonate")
    val canImpersonate: Boolean? = null,

    @SerializedName("CurrentUser")
    val currentUser: String? = null,

    @SerializedName("OriginalUser")
    val originalUser: String? = null,

    @SerializedName("SessionToken")
    val sessionToken: String? = null,

    @SerializedName("InactivityTimeout")
    val inactivityTimeout: Int? = null
)
