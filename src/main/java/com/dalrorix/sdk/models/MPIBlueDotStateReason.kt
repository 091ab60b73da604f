/*
 * Blue-dot state change reasons, decoded by ordinal 0 to 3, so their order matters.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
enum class MPIBlueDotStateReason {
    OUTSIDE_MAP,
    NO_POSITIONS_PROVIDED,
    GEOLOCATION_PROVIDER_ERROR,
    CUSTOM_GEOLOCATION_PROVIDER_ERROR,
}
