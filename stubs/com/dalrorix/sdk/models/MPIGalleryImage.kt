// A stand-in for the indoor map SDK's MPIGalleryImage (the SDK is not served by any registry), written from its callers:
// MPINavigatable.MPILocation.gallery.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIGalleryImage(val image: String? = null, val caption: String? = null)
