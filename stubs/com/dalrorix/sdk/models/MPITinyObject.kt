// A stand-in for the indoor map SDK's MPITinyObject (the SDK is not served by any registry), written from its callers:
// a reference by id (MPINavigatable polygon and entrance references, MPIMapView.getDirections).
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPITinyObject(val id: String, val objectType: String? = null)
