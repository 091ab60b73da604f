/*
 * Parses a raw cookie header string into HttpCookie objects and compares two cookie lists using
 * only their JSESSIONID and glide_user_activity values.
 */
package com.zennetec.mobilesky.utils

import java.net.HttpCookie
import kotlin.math.max

object CookieUtils {

  // Verify if cookies match; we only care about JSESSIONID and glide_user_activity
  fun cookiesMatch(nativeCookies: List<HttpCookie>, webViewCookies: List<HttpCookie>): Boolean {
    // One pass walks the index range of the longer list and checks each index against both lists.
    // A later duplicate name overwrites an earlier one, so the last occurrence wins.
    val max = max(nativeCookies.size, webViewCookies.size)
    var nativeJSessionId = ""
    var nativeGlideUserActivity = ""
    var webViewJSessionId = ""
    var webViewGlideUserActivity = ""

    if (max > 0) {
      for (i in 0..max - 1) {
        if (i < nativeCookies.size) {
          if (nativeCookies[i].name.equals("JSESSIONID", ignoreCase = true)) {
            nativeJSessionId = nativeCookies[i].value
          } else if (nativeCookies[i].name.equals("glide_user_activity", ignoreCase = true)) {
            nativeGlideUserActivity = nativeCookies[i].value
          }
        }

        if (i < webViewCookies.size) {
          if (webViewCookies[i].name.equals("JSESSIONID", ignoreCase = true)) {
            webViewJSessionId = webViewCookies[i].value
          } else if (webViewCookies[i].name.equals("glide_user_activity", ignoreCase = true)) {
            webViewGlideUserActivity = webViewCookies[i].value
          }
        }
      }
    }

    // Names and values compare case-insensitively. A cookie that is absent from both lists leaves
    // both sides empty, so it counts as matching.
    return (nativeJSessionId.equals(webViewJSessionId, ignoreCase = true) &&
        nativeGlideUserActivity.equals(webViewGlideUserActivity, ignoreCase = true))
  }

  fun parseCookies(rawCookies: String?): List<HttpCookie> {
    val list = mutableListOf<HttpCookie>()

    if (!rawCookies.isNullOrEmpty()) {
      rawCookies
          .split(";")
          .forEach { cookie ->
            val parts = cookie.split("=", limit = 2)
            // Each ';'-separated piece is split at its first '=' only, so "a=b=c" gives name a and
            // value b=c. A piece with no '=' has no parts[1] and is dropped by the catch, as is
            // any name that HttpCookie rejects.
            try {
              list.add(HttpCookie(parts[0], parts[1]))
            } catch (exception: Exception) {
              // do nothing
            }
          }
    }

    return list
  }
}
