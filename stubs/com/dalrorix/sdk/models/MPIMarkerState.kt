// A stand-in for the indoor map SDK's MPIMarkerState (the SDK is not served by any registry), written from its callers:
// MPIBlueDotStateChange maps the ordinal of its marker visibility to these constants (the names are a guess).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIMarkerState {
    HIDDEN,
    NORMAL,
    DISABLED,
}
