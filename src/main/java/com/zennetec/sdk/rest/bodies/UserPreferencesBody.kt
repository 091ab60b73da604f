/*
 * Sends two offline download preferences as string flags under dotted keys, each defaulting to
 * "false", though passing null explicitly overrides that default.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class UserPreferencesBody(
    @SerializedName("glide.sg.offline.scheduled_download.enabled") val offlineScheduledDownloadEnabled: String? = "false",
    @SerializedName("glide.sg.offline.incremental.enabled") val offlineIncrementalDownloadEnabled: String? = "false",
)
