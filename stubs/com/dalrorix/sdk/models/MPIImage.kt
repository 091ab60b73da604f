// A stand-in for the indoor map SDK's MPIImage (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.logo.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIImage(val original: String? = null, val small: String? = null, val medium: String? = null, val large: String? = null)
