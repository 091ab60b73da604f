// A stand-in for the indoor map SDK's MPISiblingGroup (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.siblingGroups.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPISiblingGroup(val label: String? = null, val siblings: List<String>? = null)
