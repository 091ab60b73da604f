// A stand-in for the indoor map SDK's MPIWebViewMessage (the SDK is not served by any registry), written from its callers:
// MPIMapView hands each message from the page to DalrorixController.
package com.dalrorix.sdk.web

data class MPIWebViewMessage(val event: MPIEvent, val payload: MPIPayload)
