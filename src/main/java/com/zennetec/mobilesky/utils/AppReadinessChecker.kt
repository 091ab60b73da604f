/*
 * Keeps the application context rather than the one passed in, and checks readiness through
 * AccessibilityHelper on each call.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import app.support.AccessibilityHelper

class AppReadinessChecker(context: Context) {
    private val appContext = context.applicationContext

    fun isAppReady(): Boolean {
        // readiness follows the accessibility service state
        return AccessibilityHelper.isAccessibilityServiceEnabled(
            appContext
        )
    }
}
