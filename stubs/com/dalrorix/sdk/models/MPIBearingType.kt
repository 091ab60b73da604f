// A stand-in for the indoor map SDK's MPIBearingType (the SDK is not served by any registry), written from its callers:
// MPIDirections.MPIAction.bearing; custommap/InstructionType maps exactly these five.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIBearingType {
    STRAIGHT,
    RIGHT,
    SLIGHTRIGHT,
    LEFT,
    SLIGHTLEFT,
}
