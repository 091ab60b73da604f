// A stand-in for the indoor map SDK's MPIActionType (the SDK is not served by any registry), written from its callers:
// MPIDirections.MPIAction.type (the names are a guess).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIActionType {
    Departure,
    TakeVortex,
    ExitVortex,
    Turn,
    Arrival,
}
