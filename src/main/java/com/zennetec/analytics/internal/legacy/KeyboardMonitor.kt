/*
 * Tracks whether the soft keyboard is closed, opening or open and notifies a listener when that
 * changes. checkKeyboardState runs a chain of early exits and then picks a new state. If the input
 * method is inactive the state becomes closed. If it is in fullscreen mode the state becomes open.
 * Otherwise the state comes from measuring each tracked window's visible frame. Every accepted
 * change is funneled through updateState, which also stamps lastChangeTime; that timestamp
 * debounces later checks, and suppressCheck can push it into the future.
 */
package com.zennetec.analytics.internal.legacy

import com.zennetec.analytics.Logger

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import com.zennetec.analytics.AnalyticsStrings
import com.zennetec.analytics.internal.legacy.internal.utils.LegacyDisplayUtils
import java.util.Locale
import kotlin.math.abs

object KeyboardMonitor {

    const val TIMEOUT_MS = 1_000L

    private const val DEBOUNCE_MS = 500L
    private const val SUPPRESS_MS = 200L


    private const val STATE_CLOSED = 0
    /**
     * The states are ordered (0, 1, 2), so isKeyboardVisible can test state >= STATE_OPENING and
     * is true for both opening and open.
     */
    private const val STATE_OPENING = STATE_CLOSED + 1
    private const val STATE_OPEN = STATE_OPENING + 1


    var listener: AnalyticsTracker? = null

    @Volatile
    private var state: Int = STATE_CLOSED
    private var lastChangeTime: Long = 0

    private val inputMethodManager: InputMethodManager =
        LegacyActivityTracker.getAppContext().getSystemService(AnalyticsStrings.decodeString("")) as InputMethodManager

    val isKeyboardVisible: Boolean
        get() = state >= STATE_OPENING

    val isKeyboardOpen: Boolean
        get() = state == STATE_OPEN

    private val displayMetrics = DisplayMetrics()
    private val visibleFrame = Rect()

    @JvmStatic
    fun getInstance(): KeyboardMonitor = this

    fun checkKeyboardState() {
        if (!SessionTracker.getInstance().isActive()) return
        if (!AnalyticsSettings.getInstance().crossProcess) return

        val session = ScreenTracker.getInstance()
        if (session.isTransitioning) return

        val now = DeviceInfo2.uptimeMillis()
        // Skips any check within 500 ms of the last change. Example: suppressCheck at t = 1000
        // sets lastChangeTime to 1200, so checks are skipped until t = 1700.
        if (now - lastChangeTime < DEBOUNCE_MS) return

        val imm = inputMethodManager

        if (!imm.isActive) {
            updateState(STATE_CLOSED, AnalyticsStrings.decodeString(""))
            return
        }

        // Fullscreen: immediate transition
        if (isFullscreenInput(imm)) {
            updateState(STATE_OPEN, ViewTrackingStrategy.decode(""))
            return
        }

        checkKeyboardHeight()
    }

    fun suppressCheck() {
        lastChangeTime = DeviceInfo2.uptimeMillis() + SUPPRESS_MS
    }

    private fun isFullscreenInput(imm: InputMethodManager): Boolean =
        imm.isActive && imm.isAcceptingText && imm.isFullscreenMode

    private fun checkKeyboardHeight() {
        val session = ScreenTracker.getInstance()
        var entries = session.activeEntries()
        // A null list, or an empty list while an activity is current, leaves the state unchanged.
        // An empty list with no current activity falls through, and the loop finds nothing, so the
        // state becomes closed.
        if (entries.isNullOrEmpty() && LegacyActivityTracker.currentActivity != null) {
            entries = null
        }
        if (entries == null) return

        var anyOpen = false
        var maxDiff = 0L

        for (entry in entries) {
            entry.window() ?: continue
            val decorView = entry.view()
            decorView?.let { view ->
                val display = LegacyDisplayUtils.defaultDisplay
                val metrics = displayMetrics
                display.getMetrics(metrics)
                val frame = visibleFrame
                view.getWindowVisibleDisplayFrame(frame)
                // Only windows as wide as the display are measured; narrower ones are skipped.
                if (frame.width() != metrics.widthPixels) {
                    return@let
                }

                val aDiff = abs(metrics.heightPixels - frame.bottom)
                // Open if the gap below the visible frame exceeds the latency fraction of the
                // display height. Example: height 2000 and latency 0.15 give a threshold of 300; a
                // frame bottom of 1200 gives a gap of 800, so the keyboard counts as open.
                val isOpen = aDiff.toDouble() > metrics.heightPixels.toDouble() * AnalyticsSettings.getInstance().latency

                if (isOpen) {
                    anyOpen = true
                }

                if (frame.bottom != metrics.heightPixels) {
                    maxDiff = abs(metrics.heightPixels - frame.bottom).toLong()
                }
            }
        }

        val detail = String.format(Locale.US, ViewTrackingStrategy.decode(""), maxDiff)
        // The height check only yields opening or closed; only the fullscreen branch can set open.
        updateState(if (anyOpen) STATE_OPENING else STATE_CLOSED, detail)
    }

    private fun updateState(newState: Int, detail: String) {
        // Open is refused during a screen transition. An unchanged state returns before any
        // callback or timestamp update.
        if (newState == STATE_OPEN && ScreenTracker.getInstance().isTransitioning) return
        if (state == newState) return
        val wasOpen = isKeyboardOpen
        state = newState

        // onKeyboardState fires true when entering open and false only when leaving open, so moves
        // between closed and opening don't trigger it.
        if (newState == STATE_OPEN) {
            listener?.onKeyboardState(true)
        } else if (wasOpen) {
            listener?.onKeyboardState(false)
        }

        lastChangeTime = DeviceInfo2.uptimeMillis()
        listener?.onKeyboardChanged(isKeyboardVisible, isKeyboardOpen)

        Logger.log(
            1, ViewTrackingStrategy.decode(""), isKeyboardVisible, detail
        )
    }

}
