/*
 * Describes a rich control by an optional UI type string and an input or output direction.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RichControl(
    val uiTypeString: String?,
    val type: Type
) : ControlType() {
    enum class Type {
        INPUT, OUTPUT
    }
}
