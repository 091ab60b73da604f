/*
 * Session request carrying device, vendor and context data. Without SerializedName, property names
 * become keys.
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.nowchat.network.ContextData

data class SessionRequestDto(
    val deviceId: String,
    val vendorId: String,
    val deviceType: String = "android",
    val direction: String = "inbound",
    val contextData: ContextData,
)
