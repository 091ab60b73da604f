/*
 * Gson model for one user entry in the impersonation list; fields missing from the JSON stay null.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class UsersItem(
    @SerializedName("UserName")
    val userName: String? = null,

    @SerializedName("DisplayName")
    val displayName: String? = null,

    @SerializedName("Id")
    val id: String? = null
)
