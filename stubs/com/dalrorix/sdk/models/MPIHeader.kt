// A stand-in for the indoor map SDK's MPIHeader (the SDK is not served by any registry), written from its callers:
// MPIOptions.Init carries request headers that MPIWebData.Init writes as name and value.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIHeader(val name: String, val value: String)
