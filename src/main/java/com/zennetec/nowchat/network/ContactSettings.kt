/*
 * Carries a nullable status flag and optional email and phone entries, all read from JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSettings(
    val status: Boolean?,
    val email: ContactSettingsField?,
    val phone: ContactSettingsField?,
)
