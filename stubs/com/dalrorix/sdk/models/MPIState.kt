// A stand-in for the indoor map SDK's MPIState (the SDK is not served by any registry), written from its callers:
// the blue dot follows the user (FOLLOW) or the user moves the map freely (EXPLORE).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIState {
    FOLLOW,
    EXPLORE,
}
