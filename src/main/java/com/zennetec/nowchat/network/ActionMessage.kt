/*
 * Holds one action type string that a Moshi-generated adapter reads and writes.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ActionMessage(
    val actionMessageType: String
) : ControlType() {
}
