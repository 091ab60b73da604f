/*
 * Maps a device type string such as "ios" to its constant and resumability flag, and falls back to
 * UNKNOWN when nothing matches.
 */
package com.zennetec.nowchat.repo

enum class DeviceType(val stringValue: String?, val isConversationResumable: Boolean = false) {
  ANDROID("android", true), WEB("mweb", true), IOS("ios", true), UNKNOWN(null, false);

  companion object {
    fun fromString(s: String?): DeviceType =
        DeviceType.values().firstOrNull { it.stringValue == s } ?: UNKNOWN
  }
}
