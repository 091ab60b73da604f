/*
 * All callers share one nullable timestamp, so at most one elapsed time is logged per navigation,
 * and a later navigation simply restarts the clock.
 */
package app.support

import android.os.SystemClock
import logging.Logger

/**
 * Times how long a screen is shown before the user first acts on it. Each navigation starts the
 * clock; the first scroll or other interaction afterwards logs the elapsed time and stops it.
 * Turning the screen off stops it without logging.
 */
object PageLoadTracker {

    /**
     * Elapsed-realtime milliseconds, which keep counting through deep sleep; null means no clock
     * is running.
     */
    private var pageShownAt: Long? = null

    /**
     * Called after every navigation, whether or not a new screen was committed.
     */
    fun finish() {
        pageShownAt = SystemClock.elapsedRealtime()
    }

    fun onUserInteraction() {
        val shownAt = pageShownAt ?: return
        // Cleared before logging, so repeated scrolls after the first do nothing.
        pageShownAt = null
        Logger.d("First interaction %d ms after the page was shown", SystemClock.elapsedRealtime() - shownAt)
    }

    /**
     * These aliases all count as the first interaction.
     */
    fun recordPageLoad() = onUserInteraction()

    fun onScroll() = onUserInteraction()

    fun onScrolled() = onUserInteraction()

    fun onScreenOff() {
        pageShownAt = null
    }

    /**
     * A media page closed: logs its url and key (the label is optional).
     */
    fun trackPageEnd(url: String?, label: String?, key: String?) {
        Logger.d("Page ended: %s %s (%s)", url ?: "", label ?: "", key ?: "")
    }
}
