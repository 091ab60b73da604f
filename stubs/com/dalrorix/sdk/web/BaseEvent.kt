// A stand-in for the indoor map SDK's BaseEvent (the SDK is not served by any registry), written from its callers:
// the requests MPIMapView sends to its page.
package com.dalrorix.sdk.web

enum class BaseEvent(override val eventName: String) : MPIEvent {
    LOAD_VENUE("loadVenue"),
    SHOW_VENUE("showVenue"),
    DRAW_PATH("drawPath"),
    SET_POLYGON_COLOR("setPolygonColor"),
    CLEAR_POLYGON_COLOR("clearPolygonColor"),
    CLEAR_ALL_POLYGON_COLORS("clearAllPolygonColors"),
    SET_MAP("setMap"),
    GET_DIRECTIONS("getDirections"),
    DRAW_JOURNEY("drawJourney"),
    CLEAR_JOURNEY("clearJourney"),
    FOCUS_ON("focusOn"),
    ADD_INTERACTIVE_POLYGON("addInteractivePolygon"),
    LABEL_POLYGON("labelPolygon"),
    REMOVE_ALL_LABELS("removeAllLabels"),
    CREATE_MARKER("createMarker"),
    REMOVE_MARKER("removeMarker"),
    REMOVE_ALL_PATHS("removeAllPaths"),
    SET_BACKGROUND_COLOR("setBackgroundColor"),
    GET_NEAREST_NODE_BY_SCREEN_COORDINATES("getNearestNodeByScreenCoordinates"),
    ENABLE_BLUE_DOT("enableBlueDot"),
    DISABLE_BLUE_DOT("disableBlueDot"),
    OVERRIDE_LOCATION("overrideLocation"),
    SET_STATE("setState"),
}
