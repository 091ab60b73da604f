// A stand-in for the indoor map SDK's MPIOpeningHours (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.operationalHours.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIOpeningHours(
    val dayOfWeek: List<String>? = null,
    val opens: String? = null,
    val closes: String? = null,
)
