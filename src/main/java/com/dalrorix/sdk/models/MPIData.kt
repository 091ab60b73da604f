package com.dalrorix.sdk.models

import com.dalrorix.sdk.safeDecodeFromString

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * Initializes the MPIData object based on the JSON response from the server.
 *
 * @property maps The maps associated with this venue.
 * @property polygons The polygons in this venue.
 * @property locations The locations in this venue.
 * @property nodes The nodes in this venue.
 * @property vortexes The vortexes in this venue.
 * @property mapGroups The map groups in this venue
 */
@Serializable
class MPIData (
    val maps: List<MPIMap>,
    val polygons: List<MPINavigatable.MPIPolygon>,
    val locations: List<MPINavigatable.MPILocation>,
    val nodes: List<MPINavigatable.MPINode>,
    val vortexes: List<MPINavigatable.MPIVortex>,
    val mapGroups: List<MPIMapGroup>
) {

    /**
     * associateBy keeps the last element for a duplicate id, so a repeated node id resolves to the
     * later entry in the list.
     */
    @Transient internal val nodeMap: Map<String?, MPINavigatable.MPINode> = this.nodes.associateBy { it.id }
    @Transient internal val polygonMap: Map<String, MPINavigatable.MPIPolygon> = this.polygons.associateBy { it.id }
    @Transient internal val locationMap: Map<String, MPINavigatable.MPILocation> = this.locations.associateBy { it.id }
    @Transient internal val mapMap: Map<String, MPIMap> = this.maps.associateBy { it.id }
    @Transient internal val mapGroupMap: Map<String, MPIMapGroup> = this.mapGroups.associateBy { it.id }

    /**
     * Order matters: the id maps are built first and the location pass fills locationPolygons
     * before the polygon pass reads it, so polygon.locations would be empty if these loops were
     * swapped.
     */
    init {
        // Polygon id -> locations that reference that polygon
        val locationPolygons = mutableMapOf<String, MutableList<MPINavigatable.MPILocation>>()

        // Ids that match no node or polygon are dropped by mapNotNull instead of failing, so the
        // resolved lists may be shorter than the raw references.
        this.locations.forEach { location ->
            location.nodes = location._nodes.mapNotNull { locNode ->
                nodeMap[locNode.node]
            }

            location.polygons = location._polygons.mapNotNull { polygon ->
                polygonMap[polygon.id]
            }

            location.polygons.let {
                it.forEach { polyon ->
                    if (locationPolygons[polyon.id] == null)
                        locationPolygons[polyon.id] = mutableListOf(location)
                    else
                        locationPolygons[polyon.id]?.add(location)
                }
            }
        }

        // A polygon whose _entrances is null gets an empty list, never null.
        this.polygons.forEach { polygon ->
            polygon.entrances = polygon._entrances?.mapNotNull { locNode ->
                nodeMap[locNode.id]
            } ?: emptyList()
            // Polygons that no location references get an empty list.
            polygon.locations = locationPolygons[polygon.id]?.toList() ?: listOf()
        }

        // A map whose _group matches no group keeps a null group and is added to no group's maps.
        this.maps.forEach { map ->
            map.group = mapGroupMap[map._group]

            mapGroupMap[map._group]?.maps?.add(map)
        }
    }
    companion object {
        /**
         * Parse JSON data into MPIData object
         *
         * @param response The JSON venue response to parse
         * @return The MPIData object, or null if decoding fails
         */
        @JvmStatic
        fun fromVenueResponse(response: String): MPIData? {
            // Decoding happens twice: the outer response carries the venue data as a JSON string,
            // which is decoded again. Failure at either step yields null.
            val dataClass = Json.safeDecodeFromString<MPIVenueResponse>(response)
            return dataClass?.let {
                Json.safeDecodeFromString<MPIData>(it.data)
            }
        }

        /**
         * Parse the data of an already decoded venue response into MPIData object
         *
         * @param response The venue response whose data is parsed
         * @return The MPIData object, or null if decoding fails
         */
        @JvmStatic
        fun fromVenueResponse(response: MPIVenueResponse): MPIData? {
            return Json.safeDecodeFromString<MPIData>(response.data)
        }
    }
}
