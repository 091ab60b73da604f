package app.indoor

import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable

/**
 * An indoor position from a location provider: latitude, longitude, floor level and accuracy in
 * metres.
 */
data class CustomLocation(val latitude: Double,
                          val longitude: Double,
                          val floor: Int,
                          val accuracy: Double) {

    constructor(latitude: Double, longitude: Double, floor: Int, accuracy: Float) :
            this(latitude, longitude, floor, accuracy.toDouble())

    /**
     * The user can be located once a map is shown and the blue dot has a nearest node, on whichever
     * floor (directions from there may take a vortex to the shown map).
     */
    fun ableToLocateUser(currentMap: MPIMap?, nearestNode: MPINavigatable.MPINode?): Boolean {
        return currentMap != null && nearestNode != null
    }
}
