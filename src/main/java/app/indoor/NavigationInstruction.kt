/*
 * Turns one step of a route from the map library into the text, icons and floor that a route list
 * shows. The factory finds the step's floor among the route's maps and uses the step's own text
 * unless it is blank. It takes icons and fallback text from the vortex type when the step is at a
 * vortex, and from the bearing type otherwise.
 */
package app.indoor

import android.content.res.Resources

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

import custommap.InstructionType

/**
 * One step of a route as shown to the user: its text, large and small icons, and the floor it is
 * on (null when the step's node lies on none of the path's maps).
 */
data class NavigationInstruction(val text: String,
                                 val iconRes: Int,
                                 val smallIconRes: Int,
                                 val floor: MPIMap?) {

    companion object {
        /**
         * A step reads as its instruction's text (by the vortex or bearing's name when it has none);
         * its icons show the vortex (stairs, elevator, ...) at a vortex step, else its bearing, and
         * a missing step as going straight.
         */
        fun createInstruction(resources: Resources,
                              instruction: MPIDirections.MPIInstruction?,
                              currentPathMaps: List<MPIMap>): NavigationInstruction {
            val floor = currentPathMaps.firstOrNull { it.id == instruction?.node?.map }
            // Blank text counts as missing, so a step whose text is only spaces falls back to the
            // type's string resource below.
            val text = instruction?.instruction?.takeIf { it.isNotBlank() }
            val vortex = instruction?.atVortex
            // A vortex wins over the bearing, so a step that has both gets the vortex's text and
            // icons.
            if (vortex != null) {
                val vortexType = VortexType.fromMpiVortexType(vortex.type)
                return NavigationInstruction(text ?: resources.getString(vortexType.vortextTextId),
                        vortexType.vortexIconId, vortexType.vortexSmallIconId, floor)
            }
            val instructionType = InstructionType.fromBearingType(instruction?.action?.bearing)
            return NavigationInstruction(text ?: resources.getString(instructionType.instructionTextId),
                    instructionType.instructionIconId, instructionType.instructionSmallIconId, floor)
        }
    }
}
