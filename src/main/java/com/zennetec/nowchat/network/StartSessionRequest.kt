package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass
import com.zennetec.nowchat.repo.DeviceType

/**
 * Body of POST cs/session. The host app reads the same request to start a chat session itself,
 * passing the vendor id on as a non-null string, so it defaults to empty rather than null.
 */
@JsonClass(generateAdapter = true)
data class StartSessionRequest(
    val deviceId: String,
    val vendorId: String? = "",
    val deviceType: String = DeviceType.ANDROID.stringValue!!,
    val requestTime: Long,
    val direction: String = "inbound",
    val consumerId: String = "",
    val consumerAccountId: String = "",
    val contextData: ContextData
) {
    /**
     * The request the chat module builds for its own session: device id, time and context only.
     */
    constructor(deviceId: String, time: Long, context: ContextData) :
        this(deviceId = deviceId, requestTime = time, contextData = context)
}
