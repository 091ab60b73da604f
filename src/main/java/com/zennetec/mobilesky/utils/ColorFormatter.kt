/*
 * Drops alpha and formats RGB as #RRGGBB: 0xFF112233 gives #112233.
 */
package com.zennetec.mobilesky.utils

fun formatHexColor(color: Int): String {
    val value = color and 16777215
    return String.format("#%06X", value)
}
