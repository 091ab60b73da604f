// A stand-in for the indoor map SDK's DalrorixController (the SDK is not served by any registry), written from its
// caller MPIMapView: it sends each request to the map page (file:///android_asset/index.html) and hands what the
// page sends back to the request's callback or, for map events, to the view's state and listener.
package com.dalrorix.sdk

import com.dalrorix.sdk.web.BridgeEvent
import com.dalrorix.sdk.web.MPIEvent
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebData
import com.dalrorix.sdk.web.MPIWebViewMessage
import kotlinx.serialization.json.Json
import org.json.JSONObject
import java.util.UUID

internal class DalrorixController(private val mapView: MPIMapView) {

    private val json = Json { ignoreUnknownKeys = true }
    private val callbacks = mutableMapOf<String, (String?, String?) -> Unit>()

    fun sendEvent(event: MPIEvent, payload: MPIPayload = MPIPayload(), callback: ((String?, String?) -> Unit)? = null) {
        val msgID = UUID.randomUUID().toString()
        callback?.let { callbacks[msgID] = it }
        val message = json.encodeToString(MPIPayload.serializer(), payload.copy(msgID = msgID))
        mapView.post {
            mapView.evaluateJavascript(
                "window.dalrorixBridge && window.dalrorixBridge.receive(${JSONObject.quote(event.eventName)}, ${JSONObject.quote(message)})",
                null
            )
        }
    }

    // Called on the page's bridge thread; the view and its listener are touched on the main thread.
    fun onMessageReceived(message: MPIWebViewMessage) {
        mapView.post { handleMessage(message) }
    }

    private fun handleMessage(message: MPIWebViewMessage) {
        val payload = message.payload
        val callback = payload.msgID?.let { callbacks.remove(it) }
        if (callback != null) {
            callback(payload.payloadString, payload.error)
            return
        }
        val data = payload.payloadString ?: "{}"
        val listener = mapView.listener
        when (message.event) {
            BridgeEvent.DATA_LOADED -> json.safeDecodeFromString<MPIWebData.DataLoaded>(data)?.let {
                mapView.venueData = it.venueData
                listener?.onDataLoaded(it.venueData)
            }
            BridgeEvent.FIRST_MAP_LOADED -> listener?.onFirstMapLoaded()
            BridgeEvent.MAP_CHANGED -> json.safeDecodeFromString<MPIWebData.SetMap>(data)?.let {
                val map = mapView.venueData?.mapMap?.get(it.mapId) ?: return
                mapView.currentMap = map
                listener?.onMapChanged(map)
            }
            BridgeEvent.POLYGON_CLICKED -> json.safeDecodeFromString<MPIWebData.PolygonClicked>(data)?.let {
                val polygon = mapView.venueData?.polygonMap?.get(it.polygonId) ?: return
                listener?.onPolygonClicked(polygon)
            }
            BridgeEvent.NOTHING_CLICKED -> listener?.onNothingClicked()
            BridgeEvent.STATE_CHANGED -> json.safeDecodeFromString<MPIWebData.StateChanged>(data)?.let {
                listener?.onStateChanged(it.state)
            }
            BridgeEvent.BLUE_DOT_UPDATED -> json.safeDecodeFromString<MPIWebData.OnBlueDotUpdate>(data)?.let {
                listener?.onBlueDotUpdated(it.update)
            }
            BridgeEvent.BLUE_DOT_POSITION_UPDATE -> json.safeDecodeFromString<MPIWebData.OnBlueDotPositionUpdate>(data)?.let {
                listener?.onBlueDotPositionUpdate(it.update)
            }
            BridgeEvent.BLUE_DOT_STATE_CHANGE -> json.safeDecodeFromString<MPIWebData.OnBlueDotStateChange>(data)?.let {
                listener?.onBlueDotStateChange(it.stateChange)
            }
            else -> {}
        }
    }
}
