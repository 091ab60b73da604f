package com.zennetec.mobilesky.database.app

import d6.c_2

/**
 * All three fields are nullable, so any of them may be absent.
 */
data class PushData(
    @c_2("token") var token:String?,
    @c_2("instance_url") var instanceUrl : String?,
    @c_2("silent_push_message")var silentPushMessage : String?
)
