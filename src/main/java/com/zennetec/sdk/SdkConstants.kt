package com.zennetec.sdk

/**
 * Analytics values built into the SDK for one known instance (instanceKey is that instance's host
 * name). This build carries none: every value is empty, so analytics settings come only from the
 * instance's own properties.
 */
class SdkConstants(
    val instanceKey: String = "",
    val instanceId: String = "",
    val analyticsEndpointUrl: String = "",
    val analyticsApiKey: String = "",
    val analyticsApiAuth: String = ""
)
