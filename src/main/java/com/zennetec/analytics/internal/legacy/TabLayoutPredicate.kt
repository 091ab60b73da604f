/*
 * Tells whether a view is a material TabLayout, returning false instead of failing when that class
 * cannot be loaded at runtime.
 */
package com.zennetec.analytics.internal.legacy

import android.view.View
import com.google.android.material.tabs.TabLayout

internal object TabLayoutPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean { return isTabLayout(view)
    }

    fun isTabLayout(view: View): Boolean {
        return try {
            view is TabLayout
        } catch (_: NoClassDefFoundError) {
            false
        }
    }
}
