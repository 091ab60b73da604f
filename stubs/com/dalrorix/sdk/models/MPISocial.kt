// A stand-in for the indoor map SDK's MPISocial (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.social.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPISocial(val facebook: String? = null, val twitter: String? = null, val instagram: String? = null, val website: String? = null)
