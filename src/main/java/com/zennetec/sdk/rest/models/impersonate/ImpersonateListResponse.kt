/*
 * Gson model for one page of users who can be impersonated, with the total count and the offset to
 * request next.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class ImpersonateListResponse(
    @SerializedName("TotalAvailable")
    val totalAvailable: Int? = null,

    @SerializedName("NextStart")
    val nextStart: Int? = null,

    @SerializedName("Users")
    val users: List<UsersItem>? = null
)
