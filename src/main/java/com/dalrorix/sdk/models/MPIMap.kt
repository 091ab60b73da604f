package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Serializable
data class MPIMap(
    val id: String,
    val name: String,
    val shortName: String,
    val elevation: Double? = null,
    val scale: Double? = null,
    val x_scale: Double? = null,
    @SerialName("group")
    val _group: String,
) {

    @Transient
    var group: MPIMapGroup? = null

    internal val georeference: List<MPIGeoreference>? = listOf()

    private fun getNorth(): Double? {

        var north: Double? = null

        try {
            val firstAnchor: MPIGeoreference? = this.georeference?.get(0)
            // Index 1 is the second anchor, so this needs at least two georeference entries.
            // Fewer, null or empty make this throw, and the catch leaves north null.
            val secondAnchor: MPIGeoreference? = this.georeference?.get(1)

            // Convert anchor.target (lat/lon) to Location
            val firstAnchorTarget = android.location.Location("ll1")
            // Target x holds latitude and y holds longitude, while control x and y are map units.
            firstAnchorTarget.latitude = firstAnchor!!.target.x
            firstAnchorTarget.longitude = firstAnchor.target.y

            val secondAnchorTarget = android.location.Location("ll2")
            secondAnchorTarget.latitude = secondAnchor!!.target.x
            secondAnchorTarget.longitude = secondAnchor.target.y

            val results = FloatArray(3)
            android.location.Location.distanceBetween(
                firstAnchorTarget.latitude,
                firstAnchorTarget.longitude,
                secondAnchorTarget.latitude,
                secondAnchorTarget.longitude,
                results
            )
            // results[2] is the final bearing in degrees, which can be negative. This shifts it
            // into [0, 360), for example -90 becomes 270.
            val azimuth = ((results[2] + 360) % 360).toDouble()
            val azimuthInRadians = azimuth * PI / 180
            val angle = atan2(
                (secondAnchor.control.y - firstAnchor.control.y),
                (secondAnchor.control.x - firstAnchor.control.x)
            )
            // This is the rotation from geographic bearing to the map frame: the map-space angle
            // between the anchors, plus PI/2, minus their geographic bearing.
            north = -(azimuthInRadians - angle - PI / 2)
        } catch (e: Exception) {
            println("Couldn't Georeference")
        }

        return north
    }

    /**
     * Creates a valid MPICoordinate object from raw Latitude and Longitude data. The MPICoordinate
     * object is needed for this user's displayable location and path nodes.
     *
     * Returns the MPICoordinate object or null if both scale and x_scale of the map data are null.
     *
     * @param latitude: The latitude value.
     * @param longitude: The longitude value.
     */
    fun createCoordinate(latitude: Double, longitude: Double): MPICoordinate? {

        // An empty georeference list throws here, because nothing in this method catches it.
        val anchorAnchor: MPIGeoreference? = this.georeference?.get(0)
        val anchorLocation = android.location.Location("anchorLocation")
        anchorLocation.latitude = anchorAnchor!!.target.x
        anchorLocation.longitude = anchorAnchor.target.y

        val targetLocation = android.location.Location("targetLocation")
        targetLocation.latitude = latitude
        targetLocation.longitude = longitude

        val results = FloatArray(3)
        android.location.Location.distanceBetween(
            anchorLocation.latitude,
            anchorLocation.longitude,
            targetLocation.latitude,
            targetLocation.longitude,
            results
        )
        val distance = results[0]
        val azimuth = (results[2] + 360) % 360
        val azimuthInRadians = azimuth * 3.141592653589793 / 180

        val scaleToUse: Double
        if (this.scale != null) {
            scaleToUse = this.scale
        } else if (this.x_scale != null) {
            // Scale is used as-is and preferred; x_scale is inverted, so 0.5 gives 2.
            scaleToUse = 1 / this.x_scale
        } else {
            println("Scale and x_scale are both null")
            return null
        }

        val dalroRixDistance = distance * scaleToUse
        // Throws if getNorth could not georeference, so callers need at least two georeference
        // entries.
        val adjustedAngle = azimuthInRadians + this.getNorth()!!

        val x = anchorAnchor.control.x + dalroRixDistance * sin(adjustedAngle)
        // Example: 10 m at scale 2 is 20 units; with adjustedAngle 0, x stays at control.x and y
        // becomes control.y - 20.
        val y = anchorAnchor.control.y - dalroRixDistance * cos(adjustedAngle)

        return MPICoordinate(
            x = x,
            y = y,
            latitude = latitude,
            longitude = longitude,
            map = this
        )
    }

    @Serializable
    data class MPIXY(
        val x: Double,
        val y: Double,
    )

    @Serializable
    data class MPIGeoreference(
        val control: MPIXY,
        val target: MPIXY,
    )

    /**
     * Represents the spatial coordinate position on a given MPIMap. This information can be used to
     * draw directions, pathways, displayable and interactable areas.
     */
    @Serializable
    data class MPICoordinate(
        val x: Double,
        val y: Double,
        val latitude: Double,
        val longitude: Double,
        val map: MPIMap,
    )
}
