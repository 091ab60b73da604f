// A stand-in for the indoor map SDK's MPIWebInterface (the SDK is not served by any registry), written from its callers:
// MPIMapView adds it to the page as "Android".
package com.dalrorix.sdk.web

interface MPIWebInterface {
    fun handleEvent(eventName: String, payload: String)
}
