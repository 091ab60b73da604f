// A stand-in for the indoor map SDK's MPIBlueDot (the SDK is not served by any registry), written from its callers:
// MPIMapViewListener.onBlueDotUpdated passes it; no caller reads a member.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIBlueDot(
    val map: MPIMap? = null,
    val nearestNode: MPINavigatable.MPINode? = null,
    val position: MPIPosition? = null,
    val bearing: Double? = null,
)
