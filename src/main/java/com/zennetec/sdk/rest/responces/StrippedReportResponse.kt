package com.zennetec.sdk.rest.responces

import d6.c_2

/**
 * Represents the response from a stripped report request.
 *
 * This data class models the structure of the JSON payload received from the server,
 * reading the "result" key into [payload].
 *
 * @param payload The [SingleScorePayload] object containing the report data.
 */
data class StrippedReportResponse(
    @c_2("result")
    var payload: SingleScorePayload?
)
