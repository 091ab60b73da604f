package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * Both flags are strings, not booleans, and default to "false"; null is also accepted.
 */
internal data class UserPreferencesBody(
    @c_2("glide.sg.offline.scheduled_download.enabled") val offlineScheduledDownloadEnabled: String? = "false",
    @c_2("glide.sg.offline.incremental.enabled") val offlineIncrementalDownloadEnabled: String? = "false",
)
