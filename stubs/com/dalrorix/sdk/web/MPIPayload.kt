// A stand-in for the indoor map SDK's MPIPayload (the SDK is not served by any registry), written from its callers:
// MPIMapView wraps each request as MPIPayload(payloadString) and decodes the page's messages into it; the page answers a request with its msgID.
package com.dalrorix.sdk.web

import kotlinx.serialization.Serializable

@Serializable
data class MPIPayload(
    val payloadString: String? = null,
    val msgID: String? = null,
    val error: String? = null,
)
