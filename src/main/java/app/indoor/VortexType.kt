/*
 * Maps navigation vortex kinds to a label string, a regular icon and a small icon, and converts
 * the map SDK's vortex type into one of these entries.
 */
package app.indoor

import com.dalrorix.sdk.models.MPINavigatable
import com.zennetec.requestor.mam.blackberry.R

/**
 * vortextTextId is a string resource; the other two are drawable resources.
 */
enum class VortexType(val vortextTextId: Int,
                      val vortexIconId: Int,
                      val vortexSmallIconId: Int) {
    Stairs(R.string.vortex_stairs, R.drawable.ic_stairs, R.drawable.ic_stairs_small),
    Elevator(R.string.vortex_elevator, R.drawable.ic_elevator, R.drawable.ic_elevator_small),
    Escalator(R.string.vortex_escalator, R.drawable.ic_escalator, R.drawable.ic_escalator_small),
    Door(R.string.vortex_door, R.drawable.ic_door, R.drawable.ic_door_small),
    Ramp(R.string.vortex_ramp, R.drawable.ic_ramp, R.drawable.ic_ramp_small),
    Other(R.string.vortex_other, R.drawable.ic_other, R.drawable.ic_other_small);

    companion object {
        /**
         * A null type, SLIDE, PORTAL and OTHER all fall back to Other. Because this when is an
         * expression, it must cover every SDK value.
         */
        fun fromMpiVortexType(type: MPINavigatable.MPIVortexType?) =
                when (type) {
                    null -> Other
                    MPINavigatable.MPIVortexType.STAIRS -> Stairs
                    MPINavigatable.MPIVortexType.ELEVATOR -> Elevator
                    MPINavigatable.MPIVortexType.ESCALATOR -> Escalator
                    MPINavigatable.MPIVortexType.DOOR -> Door
                    MPINavigatable.MPIVortexType.RAMP -> Ramp
                    MPINavigatable.MPIVortexType.SLIDE -> Other
                    MPINavigatable.MPIVortexType.PORTAL -> Other
                    MPINavigatable.MPIVortexType.OTHER -> Other
                }
    }
}
