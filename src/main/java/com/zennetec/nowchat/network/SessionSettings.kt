/*
 * Holds optional session settings, all five fields nullable, with a Moshi adapter generated for
 * JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionSettings(
    val virtualAgentProfile: VirtualAgentProfile?,
    val contactSettings: ContactSettings?,
    val voiceEnabled: Boolean?,
    val textDirection: String?,
    val liveAgentEnabled: Boolean?,
)
