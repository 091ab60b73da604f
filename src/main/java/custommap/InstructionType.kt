/*
 * Maps the SDK's navigation bearing types to the string and two icon resources shown for a
 * turn-by-turn instruction. Each constant carries its resource ids as constructor fields, and
 * fromBearingType chooses the constant.
 */
package custommap

import com.dalrorix.sdk.models.MPIBearingType
import com.zennetec.requestor.mam.blackberry.R

enum class InstructionType private constructor(
        val instructionTextId: Int,
        val instructionIconId: Int,
        val instructionSmallIconId: Int
) {
    STRAIGHT(
            R.string.instruction_straight,
            R.drawable.ic_straight,
            R.drawable.ic_straight_small
    ),
    TURN_RIGHT(
            R.string.instruction_turn_right,
            R.drawable.ic_right,
            R.drawable.ic_right_small
    ),
    SLIGHT_RIGHT(
            R.string.instruction_slight_right,
            R.drawable.ic_slight_right,
            R.drawable.ic_slight_right_small
    ),
    TURN_LEFT(
            R.string.instruction_turn_left,
            R.drawable.ic_left,
            R.drawable.ic_left_small
    ),
    SLIGHT_LEFT(
            R.string.instruction_slight_left,
            R.drawable.ic_slight_left,
            R.drawable.ic_slight_left_small
    ),
    /**
     * NONE reuses the STRAIGHT resources, so an instruction without a bearing still renders as
     * straight ahead.
     */
    NONE(
            R.string.instruction_straight,
            R.drawable.ic_straight,
            R.drawable.ic_straight_small
    );

    companion object {
        fun fromBearingType(bearingType: MPIBearingType?): InstructionType {
            // There is no else branch, so this when must cover every MPIBearingType value; null
            // maps to NONE.
            return when (bearingType) {
                null -> NONE
                MPIBearingType.STRAIGHT -> STRAIGHT
                MPIBearingType.RIGHT -> TURN_RIGHT
                MPIBearingType.SLIGHTRIGHT -> SLIGHT_RIGHT
                MPIBearingType.LEFT -> TURN_LEFT
                MPIBearingType.SLIGHTLEFT -> SLIGHT_LEFT
            }
        }
    }
}
