// A stand-in for the indoor map SDK's MPIBlueDotState (the SDK is not served by any registry), written from its callers:
// MPIBlueDotStateChange maps the ordinal of its name to these constants (the names are a guess).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIBlueDotState {
    NOT_READY,
    READY,
    FOLLOWING,
}
