// A stand-in for the indoor map SDK's MPIEvent (the SDK is not served by any registry), written from its callers:
// an event name on the bridge between MPIMapView and its page (BaseEvent, BridgeEvent).
package com.dalrorix.sdk.web

interface MPIEvent {
    val eventName: String
}
