/*
 * Adapts an optional MPIMapView to the MapViewController interface by forwarding each call. Every
 * forward is null-safe: with no map view, setters and commands do nothing, and getMap and
 * getLocationName return null.
 */
package app.parameter.custommap

import android.annotation.SuppressLint
import android.view.View
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import custommap.MapViewController

class MapViewWrapper(private val mapView: MPIMapView?) : MapViewController {

    override fun getMap(): MPIMap? = mapView?.currentMap

    override fun addMapViewListener(listener: MPIMapViewListener?) {
        // This is an assignment, not an addition: the map view holds one listener, so each call
        // replaces the previous one and passing null clears it.
        mapView?.listener = listener
    }

    /**
     * The suppressed lint check is the one raised when an OnTouchListener is set on a view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setTouchListener(listener: View.OnTouchListener) {
        mapView?.setOnTouchListener(listener)
    }

    override fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, weight: Double) {
        mapView?.setPolygonColor(polygon, color, null, weight)
    }

    /**
     * Returns the current map's id, not its name.
     */
    override fun getLocationName(): String? = mapView?.currentMap?.id

    override fun setMap(map: String, function: ((String?) -> Unit)?) {
        mapView?.setMap(map, function)
    }

    override fun showVenue(venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue, function: ((MPIError) -> Unit)?) {
        mapView?.showVenue(venueResponse, showVenueOptions, function)
    }

    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        mapView?.focusOn(mpiFocus)
    }
}
