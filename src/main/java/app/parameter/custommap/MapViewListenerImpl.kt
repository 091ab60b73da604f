/*
 * Translates map SDK callbacks into CustomMapViewModel calls. A map change sets the floor name, a
 * polygon click scrolls to that polygon, the first loaded map posts success, and loaded data
 * redraws polygons from the view model's current selections. The other callbacks have empty bodies
 * and ignore their events.
 */
package app.parameter.custommap

import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState
import logging.Logger

class MapViewListenerImpl(parameterCustomMapViewModel: CustomMapViewModel) : MPIMapViewListener {

    private val viewModel = parameterCustomMapViewModel

    override fun onNothingClicked() {
    }

    override fun onMapChanged(map: MPIMap) {
        Logger.debug("onMapChanged")
        viewModel.setFloorName(map.name)
    }

    override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
    }

    override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
        Logger.debug("onPolygonClicked, $polygon")
        viewModel.scrollToPolygon(polygon)
    }

    override fun onBlueDotUpdated(blueDot: MPIBlueDot) {
    }

    override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
    }

    override fun onStateChanged(state: MPIState) {
    }

    override fun onFirstMapLoaded() {
        Logger.debug("onMapFirstLoaded")
        viewModel.run { postSuccess() }
    }

    override fun onDataLoaded(data: MPIData) {
        Logger.debug("onDataLoaded")
        // Available polygons are shown from selectedItems and selected ones from
        // selectedCustomMapCarouselItems, in that order; a null current value skips its call.
        viewModel.selectedItems.value?.let {
            viewModel.showAvailablePolygons(it)
        }
        viewModel.selectedCustomMapCarouselItems.value?.let {
            viewModel.showSelectedPolygons(it)
        }
    }
}
