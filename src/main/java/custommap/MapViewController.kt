package custommap

import android.view.View
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

/**
 * Controls a map view. Only the location name, focusOn, getMap and setMap have to be implemented.
 * Every other method defaults to doing nothing, so callers cannot tell whether an implementation
 * supports pins, journeys or the blue dot.
 */
interface MapViewController {
    fun getLocationName(): String?
    fun stopNavigation() {
        // No-op by default
    }

    fun clearJourney() {
        // No-op by default
    }

    fun focusOn(focus: MPIOptions.Focus)
    fun disableBlueDot() {
        // No-op by default
    }

    fun setBlueDotState(state: MPIState) {
        // No-op by default
    }

    fun getMap(): MPIMap?
    fun reset() {
        // No-op by default
    }

    fun drawJourney(directions: MPIDirections, options: MPIOptions.Journey) {
        // No-op by default
    }

    fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, opacity: Double) {
        // No-op by default
    }

    fun setTouchListener(listener: View.OnTouchListener) {
        // No-op by default
    }

    fun enableBlueDot() {
        // No-op by default
    }

    fun showPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        // No-op by default
    }

    fun showStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        // No-op by default
    }

    fun showDestinationPin(destination: MPINavigatable.MPINode, pinHtml: String) {
        // No-op by default
    }

    fun dismissPins() {
        // No-op by default
    }

    /**
     * onFloorsChanged is optional and defaults to null, so implementations must handle having no
     * floor callback.
     */
    fun setMap(
        mapName: String,
        onFloorsChanged: ((selectedFloorName: String?) -> Unit)? = null
    )

    /**
     * nearestNode is passed in with the polygon, so the caller supplies the node to navigate to.
     */
    fun navigateToPolygon(
        destination: MPINavigatable.MPIPolygon,
        nearestNode: MPINavigatable.MPINode,
        animate: Boolean
    ) {
        // No-op by default
    }

    fun updatePosition(position: MPIPosition) {
        // No-op by default
    }

    /**
     * onError may be null, so implementations have to check it before reporting a failure.
     */
    fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue,
        onError: ((MPIError) -> Unit)?
    ) {
        // No-op by default
    }

    /**
     * listener may be null, and the default ignores it.
     */
    fun addMapViewListener(listener: MPIMapViewListener?) {}
}
