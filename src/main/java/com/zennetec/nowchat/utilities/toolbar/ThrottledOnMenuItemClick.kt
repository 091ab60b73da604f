/*
 * Wraps a toolbar menu click handler so that a click arriving within throttleIntervalMillis of the
 * previous click is dropped and reported as unhandled.
 */
package com.zennetec.nowchat.utilities.toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

internal class ThrottledOnMenuItemClick(
    private val throttleIntervalMillis: Long,
    private val onThrottledClick: (MenuItem) -> Unit
) : Toolbar.OnMenuItemClickListener {
    private var lastTimeClickedTimeStamp: Long = 0

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val previousClickTimestamp = lastTimeClickedTimeStamp
        // The timestamp is updated before the check, so suppressed clicks also restart the window:
        // with 500 ms, clicks at 1000, 1300 and 1600 run only the first.
        lastTimeClickedTimeStamp = System.currentTimeMillis()

        return if (System.currentTimeMillis() - previousClickTimestamp < throttleIntervalMillis) {
            false
        } else {
            onThrottledClick.invoke(item)
            true
        }
    }
}
