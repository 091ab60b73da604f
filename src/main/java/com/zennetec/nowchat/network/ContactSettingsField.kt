/*
 * Pairs a nullable label with a nullable value; either may be absent.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSettingsField(val label: String?, val value: String?)
