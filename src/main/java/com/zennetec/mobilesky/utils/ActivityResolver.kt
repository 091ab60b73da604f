/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts recursively,
 * returning null when the chain ends without an Activity.
 */
package com.zennetec.mobilesky.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ActivityResolver {
    companion object {
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            return when (context) {
                null -> null
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }
    }
}
