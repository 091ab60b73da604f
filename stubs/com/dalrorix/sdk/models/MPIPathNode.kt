// A stand-in for the indoor map SDK's MPIPathNode (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPINode.paths, a link to a neighbouring node.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIPathNode(val node: String, val weight: Double? = null)
