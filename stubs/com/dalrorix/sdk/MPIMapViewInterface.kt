// A stand-in for the indoor map SDK's MPIMapViewInterface (the SDK is not served by any registry), written from its
// implementer MPIMapView: what a map view offers (venue, floors, directions, markers, polygons, focus, blue dot).
package com.dalrorix.sdk

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

interface MPIMapViewInterface {
    fun loadVenue(options: MPIOptions.Init, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    fun showVenue(venueResponse: String, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    fun showVenue(venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    fun drawPath(path: List<MPINavigatable.MPINode>, pathOptions: MPIOptions.Path? = null)
    fun setPolygonColor(polygon: MPINavigatable.MPIPolygon, color: String, transitionColor: String? = null, transitionTimeMs: Double = 1.0)
    fun setPolygonColor(polygonId: String, color: String, transitionColor: String? = null, transitionTimeMs: Double = 1.0)
    fun clearAllPolygonColors(completionCallback: ((String?) -> Unit)? = null)
    fun setMap(map: MPIMap, completionCallback: ((String?) -> Unit)? = null)
    fun setMap(mapId: String, completionCallback: ((String?) -> Unit)? = null)
    fun getDirections(to: MPINavigatable, from: MPINavigatable, isAccessible: Boolean = false, directionsCallback: (MPIDirections?) -> Unit)
    fun drawJourney(directions: MPIDirections, journeyOptions: MPIOptions.Journey? = null)
    fun clearJourney()
    fun focusOn(focusOptions: MPIOptions.Focus)
    fun addInteractivePolygon(polygon: MPINavigatable.MPIPolygon)
    fun addInteractivePolygon(polygonId: String)
    fun labelPolygon(polygon: MPINavigatable.MPIPolygon, options: MPIOptions.Label)
    fun labelPolygon(polygonId: String, options: MPIOptions.Label)
    fun removeAllLabels()
    fun createMarker(node: MPINavigatable.MPINode, contentHtml: String, markerOptions: MPIOptions.Marker = MPIOptions.Marker()): String
    fun removeMarker(markerId: String)
    fun removeAllPaths(completionCallback: ((String?) -> Unit)? = null)
    fun getNearestNodeByScreenCoordinates(screenXPixels: Int, screenYPixels: Int, map: MPIMap? = null, nearestNodeCallback: (MPINavigatable.MPINode?) -> Unit)
    fun enableBlueDot(options: MPIOptions.BlueDot = MPIOptions.BlueDot())
    fun disableBlueDot()
    fun updatePosition(position: MPIPosition)
}
