// A stand-in for the indoor map SDK's BridgeEvent (the SDK is not served by any registry), written from its callers:
// the events the page sends back to MPIMapView, which its listener receives.
package com.dalrorix.sdk.web

enum class BridgeEvent(override val eventName: String) : MPIEvent {
    DATA_LOADED("onDataLoaded"),
    FIRST_MAP_LOADED("onFirstMapLoaded"),
    MAP_CHANGED("onMapChanged"),
    POLYGON_CLICKED("onPolygonClicked"),
    NOTHING_CLICKED("onNothingClicked"),
    STATE_CHANGED("onStateChanged"),
    BLUE_DOT_UPDATED("onBlueDotUpdated"),
    BLUE_DOT_POSITION_UPDATE("onBlueDotPositionUpdate"),
    BLUE_DOT_STATE_CHANGE("onBlueDotStateChange"),
}
