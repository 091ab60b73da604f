// A stand-in for the indoor map SDK's MPIBlueDotPositionUpdate (the SDK is not served by any registry), written from its callers:
// the map view reports where the blue dot is: its map and the nearest node (custommap reads map and nearestNode).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIBlueDotPositionUpdate(
    val map: MPIMap? = null,
    val nearestNode: MPINavigatable.MPINode? = null,
    val position: MPIPosition? = null,
    val bearing: Double? = null,
)
