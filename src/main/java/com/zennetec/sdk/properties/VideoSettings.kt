/*
 * Describes per-platform video recording settings. Gson maps the platform value "0" to IOS and "1"
 * to ANDROID.
 */
package com.zennetec.sdk.properties

import com.google.gson.annotations.SerializedName

data class VideoSettings(
    @SerializedName("Platform") val platform: Platform? = null,
    @SerializedName("VideoRecordingEnabled") val videoRecordingEnabled: Boolean? = null
) {
    enum class Platform {
        @SerializedName("0") IOS, @SerializedName("1") ANDROID
    }
}
