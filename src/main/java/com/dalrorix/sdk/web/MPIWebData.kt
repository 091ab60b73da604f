/*
 * Defines the serializable message shapes for the web layer as one sealed hierarchy, each subclass
 * holding the fields of a single message such as map selection, polygon styling, directions
 * queries and results, markers and blue dot updates. Every subclass shares toSafeString, which
 * encodes the instance and yields null instead of throwing. Init alone overrides toString,
 * building on that encoded text to add request headers.
 */
package com.dalrorix.sdk.web

import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPITinyObject
import com.dalrorix.sdk.safeEncodeToString
import kotlinx.serialization.Serializable

@Serializable
internal sealed class MPIWebData {
    @Serializable
    data class SetMap(val mapId: String): MPIWebData()
    @Serializable
    data class Init(val showVenueOptions: MPIOptions.ShowVenue, val options: MPIOptions.Init): MPIWebData() {
        // Splices the request headers into the encoded JSON as an object
        override fun toString(): String {
            // Encodes the whole instance, then drops its last two characters, taken to be the
            // closing braces of options and of the outer object, so the headers key is appended
            // inside options; this holds only while options encodes last.
            var initStr: String? = this.toSafeString()?.dropLast(2) + ", \"headers\": { "
            // Each header appends a "name": "value", pair, so a trailing comma is left behind;
            // when headers is null, nothing is appended.
            this.options.headers?.forEach{ header ->
                initStr = "$initStr\"${header.name}\": \"${header.value}\","
            }
            // dropLast(1) removes that trailing comma, or the space after the opening brace when
            // no pairs were added, and the three braces close headers, options and the outer
            // object. Example: header a=1 ends as "headers": { "a": "1"}}}, while no headers ends
            // as "headers": {}}}.
            initStr = "${initStr?.dropLast(1)}}}}"
            return initStr ?: "{}"
        }
    }
    @Serializable
    data class LabelPolygon(val polygonId: String, val options: MPIOptions.Label): MPIWebData()
    @Serializable
    data class LabelAllLocations(val options: MPIOptions.Label): MPIWebData()
    @Serializable
    data class DataLoaded(val venueData: MPIData): MPIWebData()
    @Serializable
    data class PolygonClicked(val polygonId: String): MPIWebData()
    @Serializable
    data class StateChanged(val state: MPIState): MPIWebData()
    @Serializable
    data class SetBackgroundColor(val backgroundColor: String): MPIWebData()
    @Serializable
    data class SetPolygon(val polygonId: String, val color: String, val textColor: String? = null, val opacity: Double = 1.0): MPIWebData()
    @Serializable
    data class PolygonId(val polygonId: String): MPIWebData()
    @Serializable
    data class EnableBluedot(val options: MPIOptions.BlueDot): MPIWebData()
    @Serializable
    data class OverrideLocation(val location: MPIPosition): MPIWebData()
    @Serializable
    data class OnBlueDotUpdate(val update: MPIBlueDot): MPIWebData()
    @Serializable
    data class GetDirections(val to: MPITinyObject, val from: MPITinyObject, val accessible: Boolean): MPIWebData()
    @Serializable
    data class GetDirectionsResult(val payload: MPIDirections): MPIWebData()
    @Serializable
    data class CreateMarker(val node: MPINavigatable.MPINode, val contentHtml: String, val options: MPIOptions.Marker): MPIWebData()
    @Serializable
    data class RemoveMarker(val markerId: String): MPIWebData()
    @Serializable
    data class DrawPath(val path: List<String>, val pathOptions: MPIOptions.Path = MPIOptions.Path()): MPIWebData()
    @Serializable
    data class DrawJourney(val directions: MPIDirections, val options: MPIOptions.Journey? = null): MPIWebData()
    @Serializable
    data class Focus(val focusOptions: MPIOptions.InternalFocus): MPIWebData()
    @Serializable
    data class Cookie(val cookie: String): MPIWebData()
    @Serializable
    data class GetNearestNodeScreen(val x: Int, val y: Int, val map: MPIMap? = null): MPIWebData()
    @Serializable
    data class GetNearestNodeScreenResult(val payload: MPINavigatable.MPINode): MPIWebData()

    @Serializable
    data class ShowVenue(val showVenueOptions: MPIOptions.ShowVenue? = null, val format: String? = null): MPIWebData()

    @Serializable
    data class OnBlueDotPositionUpdate(val update: MPIBlueDotPositionUpdate): MPIWebData()

    @Serializable
    data class OnBlueDotStateChange(val stateChange: MPIBlueDotStateChange): MPIWebData()

    /**
     * Any Exception thrown while encoding is caught and reported by a printed line, so callers get
     * null and must handle it instead of a thrown error.
     */
    fun toSafeString(): String? {
        return try {
            safeEncodeToString(this)
        } catch (e: Exception) {
            println("Failed to encode to string")
            null
        }
    }
}
