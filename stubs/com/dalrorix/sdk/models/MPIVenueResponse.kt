// A stand-in for the indoor map SDK's MPIVenueResponse (the SDK is not served by any registry), written from its callers:
// MPIData.fromVenueResponse, MPIMapView.showVenue and app/chart/CustomMapRepository read the venue JSON text as data.
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIVenueResponse(val data: String)
