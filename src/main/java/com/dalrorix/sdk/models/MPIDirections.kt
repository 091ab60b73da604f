package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents navigation directions along a route.
 *
 * @property distance Total distance along the navigation path
 * @property path Ordered list of navigation nodes forming the route
 * @property instructions Step-by-step navigation instructions
 */
@Serializable
data class MPIDirections(
    val distance: Double,
    val path: List<MPINavigatable.MPINode>,
    val instructions: List<MPIInstruction>
) {

    /**
     * A single step-by-step navigation instruction.
     *
     * @property action Optional action for this step
     * @property instruction Instruction text
     * @property node Optional navigation node where this instruction applies
     * @property distance Optional distance for this step
     * @property atVortex Optional vortex for this step, serialized as "atLocation"
     */
    @Serializable
    data class MPIInstruction(
        val action: MPIAction? = null,
        val instruction: String?,
        val node: MPINavigatable.MPINode? = null,
        val distance: Double?,
        @SerialName("atLocation")
        var atVortex: MPINavigatable.MPIVortex? = null,
    )

    /**
     * An action to perform during navigation.
     *
     * @property type The type of action
     * @property bearing Optional relative direction
     * @property referencePosition Optional reference for the action
     * @property fromMap Optional source map
     * @property toMap Optional destination map
     */
    @Serializable
    data class MPIAction(
        val type: MPIActionType?,
        val bearing: MPIBearingType? = null,
        val referencePosition: String? = null,
        val fromMap: MPIMap? = null,
        val toMap: MPIMap? = null,
    )
}
