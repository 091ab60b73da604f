// A stand-in for the indoor map SDK's MPIMapViewListener (the SDK is not served by any registry), written from
// its callers: custommap and app/parameter/custommap implement all of these to follow the map view.
package com.dalrorix.sdk.listeners

import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState

interface MPIMapViewListener {
    fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate)
    fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange)
    fun onBlueDotUpdated(blueDot: MPIBlueDot)
    fun onDataLoaded(data: MPIData)
    fun onFirstMapLoaded()
    fun onMapChanged(map: MPIMap)
    fun onNothingClicked()
    fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon)
    fun onStateChanged(state: MPIState)
}
