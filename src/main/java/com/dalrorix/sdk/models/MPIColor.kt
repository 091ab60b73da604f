package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Every field is required when deserializing, since none declares a default.
 */
@Serializable
data class MPIColor(
    /** The hex color value. */
    val hex: String,
    /** The opacity of the color. */
    val opacity: Double,
    /** The RGBA color value. */
    val rgba: String
)
