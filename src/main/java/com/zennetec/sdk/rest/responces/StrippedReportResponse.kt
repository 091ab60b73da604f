package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * Represents the response from a stripped report request.
 *
 * This data class models the structure of the JSON payload received from the server,
 * reading the "result" key into [payload].
 *
 * @param payload The [SingleScorePayload] object containing the report data.
 */
data class StrippedReportResponse(
    @SerializedName("result")
    var payload: SingleScorePayload?
)
