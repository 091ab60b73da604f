/*
 * Holds Bayeux advice values; any field stays null when absent.
 */
package com.zennetec.nowchat.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Advice(var interval: Long?, var timeout: Long?, var reconnect: String?)
