/*
 * Holds a push token, instance URL and silent-push message, each nullable, under Gson's snake_case
 * JSON keys.
 */
package com.zennetec.mobilesky.database.app

import com.google.gson.annotations.SerializedName

data class PushData(
    @SerializedName("token") var token:String?,
    @SerializedName("instance_url") var instanceUrl : String?,
    @SerializedName("silent_push_message")var silentPushMessage : String?
)
