// A stand-in for the indoor map SDK's MPIPhone (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.phone.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIPhone(val number: String? = null, val extension: String? = null)
