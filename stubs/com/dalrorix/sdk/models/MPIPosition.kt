// A stand-in for the indoor map SDK's MPIPosition (the SDK is not served by any registry), written from its callers:
// custommap passes MPIPosition(timestamp, MPICoordinates(latitude, longitude, accuracy, floorLevel), type, annotation).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIPosition(
    val timestamp: Double,
    val coords: MPICoordinates,
    val type: String? = null,
    val annotation: String? = null,
) {
    @Serializable
    data class MPICoordinates(
        val latitude: Double,
        val longitude: Double,
        val accuracy: Double,
        val floorLevel: Int? = null,
    )
}
