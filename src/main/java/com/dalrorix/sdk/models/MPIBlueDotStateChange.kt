/*
 * Holds a blue-dot state change that arrives with integer ordinals and an optional message, and
 * exposes each ordinal as the enum constant at that position.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class MPIBlueDotStateChange(
    @SerialName("name") val internalName: Int,
    @SerialName("markerVisibility") val internalMarkerVisibility: Int? = null,
    @SerialName("reason") val internalReason: Int? = null,
    @SerialName("message") val message: String? = null,
) {
    // Enum values resolved from the serialized ordinals; not part of the serialized form.
    @Transient
    val name = MPIBlueDotState.values()[internalName]
    /**
     * A null ordinal gives null here. An ordinal out of range, such as reason 4, throws when the
     * object is constructed.
     */
    @Transient
    val markerVisibility =
        if (internalMarkerVisibility != null)
            MPIMarkerState.values()[internalMarkerVisibility]
        else null
    @Transient
    val reason =
        if (internalReason != null) MPIBlueDotStateReason.values()[internalReason] else null
}
