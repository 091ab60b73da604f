/*
 * Bundles the previous and current navigation directions with the maps on the current path.
 * Equality and hashing use only directions and currentPathMaps; previousDirections shows up only
 * in toString.
 */
package custommap

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

class CustomMapDirections(
    var previousDirections: MPIDirections? = null,
    var directions: MPIDirections? = null,
    var currentPathMaps: List<MPIMap> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomMapDirections

        // Two instances whose directions and currentPathMaps match are equal even when their
        // previousDirections differ.
        if (directions != other.directions) return false
        if (currentPathMaps != other.currentPathMaps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = directions?.hashCode() ?: 0
        // Standard 31-multiplier combination; a null directions contributes 0.
        result = 31 * result + currentPathMaps.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomMapDirections(previousDirections=$previousDirections, directions=$directions, currentPathMaps=$currentPathMaps)"
    }
}
