/*
 * Holds an agent's optional avatar string; Moshi generates its JSON adapter.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAgentProfile(
  val avatar: String?,
)
