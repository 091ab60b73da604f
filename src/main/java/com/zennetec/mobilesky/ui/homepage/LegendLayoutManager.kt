/*
 * A linear layout manager that always reports horizontal scrolling as unavailable, whatever its
 * orientation.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LegendLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
