// A stand-in for the indoor map SDK's MPIBlueDotManager (the SDK is not served by any registry), written from its
// callers: custommap sets the blue dot's state (as setState(state) and as state = state) and disables the blue dot.
package com.dalrorix.sdk.managers

import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.BaseEvent
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebData

class MPIBlueDotManager(private val mapView: MPIMapView) {

    var state: MPIState = MPIState.EXPLORE
        @JvmName("assignState") set(value) {
            field = value
            mapView.miController.sendEvent(BaseEvent.SET_STATE, MPIPayload(MPIWebData.StateChanged(value).toSafeString()))
        }

    fun setState(state: MPIState) {
        this.state = state
    }

    fun disable() {
        mapView.disableBlueDot()
    }
}
