// A stand-in for the indoor map SDK's MPIMapGroup (the SDK is not served by any registry), written from its callers:
// MPIData groups maps by id and adds each map to its group's maps.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MPIMapGroup(val id: String, val name: String? = null) {
    @Transient
    val maps: MutableList<MPIMap> = mutableListOf()
}
