// A stand-in for the indoor map SDK's MPILocationState (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.states.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPILocationState(val type: String? = null, val start: String? = null, val end: String? = null)
