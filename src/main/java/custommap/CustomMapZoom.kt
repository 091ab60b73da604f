/*
 * Moves the map view onto a location, a path or a polygon. Every entry point goes through
 * focusMap. When the target map is not the one on screen, focusMap first switches maps and focuses
 * only in the switch's completion callback, so the focus applies to the newly loaded map.
 */
package custommap

import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.web.MPIOptions

class MapFocusController {

    fun focusOnLocation(
        mapViewController: MapViewController,
        currentLocation: MPINavigatable.MPINode,
        currentMap: String?,
        polygon: MPINavigatable.MPIPolygon?,
        postZoomAction: () -> Unit
    ) {
        // A node with no map ends the call here, and postZoomAction does not run either.
        val map = currentLocation.map ?: return

        val polygonMap = polygon?.map

        // The polygon is included only when it shares the node's map. For example, a node on "L2"
        // with a polygon on "L1" focuses on the node alone.
        val mpiFocus = when {
            polygon != null && map == polygonMap -> MPIOptions.Focus(listOf(currentLocation), listOf(polygon))
            else -> MPIOptions.Focus(listOf(currentLocation))
        }

        focusMap(mapViewController, currentMap, map, mpiFocus)
        // Runs as soon as focusMap returns, which can be before the deferred focus inside setMap's
        // callback.
        postZoomAction.invoke()
    }

    fun focusMap(
        mapViewController: MapViewController,
        currentMap: String?,
        mapToShow: String,
        mpiFocus: MPIOptions.Focus
    ) {

        when (currentMap) {
            mapToShow -> mapViewController.focusOn(mpiFocus)
            else -> mapViewController.setMap(mapToShow) {
                mapViewController.focusOn(mpiFocus)
            }
        }
    }

    fun focusOnPath(mapViewController: MapViewController, mapToShow: String, path: List<MPINavigatable.MPINode>) {
        val currentMap = mapViewController.getLocationName()
        val pathOnCurrentFloor: MutableList<MPINavigatable.MPINode> = mutableListOf()

        // Keeps only the nodes on mapToShow; if none match, the focus gets an empty list.
        path
            .filter { node -> node.map == mapToShow }
            .forEach { node -> pathOnCurrentFloor.add(node) }

        focusMap(mapViewController, currentMap, mapToShow, MPIOptions.Focus(pathOnCurrentFloor))
    }

    fun focusOnPolygon(mapViewController: MapViewController, polygon: MPINavigatable.MPIPolygon?, currentMap: String?) {
        // A null polygon does nothing; otherwise navigation is stopped right after the focus
        // request.
        polygon?.let {
            focusMap(mapViewController, currentMap, polygon.map, MPIOptions.Focus(polygons = listOf(polygon)))
            mapViewController.stopNavigation()
        }
    }
}
