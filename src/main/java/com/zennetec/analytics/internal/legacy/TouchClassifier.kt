/*
 * Decides how a touch on a view is treated. classifyTouch finds the touched view, returns early if
 * the crash flag is set, if no view is found, or if the view is hidden or disabled. Otherwise it
 * hands the view to classifyView, which asks each detector in list order and returns the first
 * result that isn't NONE. If no detector answers, the constructor's defaultResult is used. The
 * companion's decodeString is a standalone helper that the classification path does not call.
 */
package com.zennetec.analytics.internal.legacy

import com.zennetec.analytics.Logger

import android.view.MotionEvent
import android.view.View
import com.zennetec.analytics.internal.utils.observables.Observables

/**
 * Classifies a touch by running an ordered chain of detectors
 * on the touched view.
 */
class TouchClassifier(
    private val defaultResult: TouchOutcome
) {

    companion object {
        /** Decodes a string stored XOR-masked with two alternating keys. */
        @JvmStatic
        fun decodeString(encoded: Any): String {
            // Any non-String argument throws ClassCastException here; an empty string skips the
            // loop and returns an empty string.
            val source = encoded as String
            val length = source.length
            val chars = CharArray(length)
            // Walks backward two characters at a time. The last character is XORed with 0x61, the
            // one before it with 0x2e, and so on. Example: for length 3, index 2 uses 0x61, index
            // 1 uses 0x2e and index 0 uses 0x61. Index 0 uses 0x2e only when the length is even.
            var i = length - 1
            while (i >= 0) {
                val current = source[i]
                val next = i - 1
                chars[i] = (current.code xor 0x61).toChar()
                // Reached when the length is odd and index 0 has just been written; there is no
                // earlier character to pair with it.
                if (next < 0) {
                    break
                }
                i = next - 1
                chars[next] = (source[next].code xor 0x2e).toChar()
            }
            return String(chars)
        }
    }

    /** Ordered chain — first detector that matches wins. */
    private val detectors: List<ViewTrackingStrategy> = listOf(
        TextInputDetector,
        ClickableAncestorStrategy,
        AncestorScrollStrategy,
        SwipeRefreshStrategy,
        TextViewMovementStrategy,
        ScrollableContainerStrategy,
    )

    private fun classifyView(view: View): TouchOutcome {
        for (detector in detectors) {
            val level = detector.resolveLevel(view)
            if (level != TouchOutcome.NONE) {
                Logger.log(
                    0,
                    Observables.decodeString(""),
                    ViewAccessor.describe(view), level.name, detector.toString()
                )
                return level
            }
        }
        return defaultResult
    }

    fun classifyTouch(rootView: View, event: MotionEvent): TouchOutcome {
        val settings = AnalyticsSettings.getInstance()
        // Once a crash has been recorded, every touch is treated as interactive without looking up
        // any view.
        if (settings.hasCrashed) return TouchOutcome.INTERACTIVE

        val view = ViewAccessor.findTouchedView(event, rootView) ?: return TouchOutcome.NONE
        Logger.log(
            0, ViewTrackingStrategy.decode(""), ViewAccessor.describe(view)
        )

        // A view that isn't shown, or is disabled, is blocked before any detector runs.
        if (!view.isShown) {
            Logger.log(
                0,
                Observables.decodeString(""),
                ViewAccessor.describe(view)
            )
            return TouchOutcome.BLOCKED
        }

        if (!view.isEnabled) {
            Logger.log(
                0,
                ViewTrackingStrategy.decode(""),
                ViewAccessor.describe(view)
            )
            return TouchOutcome.BLOCKED
        }

        return classifyView(view)
    }

}
