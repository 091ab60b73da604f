/*
 * Groups four optional branding sections; Moshi generates its JSON adapter because of the
 * @JsonClass annotation.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandingSettingsContainer(
    val virtualAgentProfile: VirtualAgentProfile?,
    val contactMenuSettings: ContactMenuSettings?,
    val contactSettings: ContactSettings?,
    val brandingProperties: BrandingProperties?
)
