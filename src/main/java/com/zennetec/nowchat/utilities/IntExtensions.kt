package com.zennetec.nowchat.utilities

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many dp in screen pixels.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * This many screen pixels in dp.
 */
fun Int.getDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
