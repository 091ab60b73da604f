// A stand-in for the indoor map SDK's MPIPicture (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.picture.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIPicture(val original: String? = null)
