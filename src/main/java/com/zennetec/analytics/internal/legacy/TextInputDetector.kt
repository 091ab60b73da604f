package com.zennetec.analytics.internal.legacy

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.VideoView
import com.zennetec.analytics.internal.layers.detection.DetectionConstants

internal object TextInputDetector : ViewTrackingStrategy() {

    override fun resolveLevel(view: View): TouchOutcome {
        // Walk up the tree — catches cases like a non-interactive wrapper
        // nested inside an EditText.
        return if (hasInteractiveAncestor(view)) TouchOutcome.INTERACTIVE else TouchOutcome.NONE
    }

    /**
     * Button and ImageButton count only when the dispatcher's current state
     * reports the blacklisted button state.
     */
    private fun isInteractiveControl(view: View): Boolean = when {
        (view is Button || view is ImageButton) -> {
            val state = TouchEventDispatcher.getInstance().getFreshState()
            state?.isBlacklistedButtonState() == true
        }
        view is EditText -> true
        view is WebView -> true
        view is VideoView -> true
        view is ProgressBar -> true
        view is Checkable -> true
        matchesKnownControl(view) -> {
            val cached = TouchEventDispatcher.getInstance().getFreshState()
            cached?.isBlacklistedButtonState() == true
        }

        else -> false
    }

    private fun matchesKnownControl(view: View): Boolean {
        return ViewAccessor.isMatching(ControlKind.CONTROL, view)
                || hasTrackedAncestor(view)
    }

    /**
     * Walks from [view] up to the root, returning true at the first
     * ancestor that counts as an interactive control.
     */
    private fun hasInteractiveAncestor(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (isInteractiveControl(current)) return true
            current = current.parent as? View
        }
        return false
    }

    override fun toString(): String =
        DetectionConstants.unscramble("")
}
