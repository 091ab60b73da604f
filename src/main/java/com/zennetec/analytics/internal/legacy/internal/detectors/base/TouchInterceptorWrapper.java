/*
 * Wraps an optional OnTouchListener: each touch goes first to that listener, then is reported with
 * the listener's result to a WindowEventDispatcher.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.view.MotionEvent;
import android.view.View;

final class TouchInterceptorWrapper implements TouchListenerMarker {
    final WindowEventDispatcher detector;
    final View.OnTouchListener listener;

    TouchInterceptorWrapper(WindowEventDispatcher windowEventDispatcher, View.OnTouchListener onTouchListener) {
        this.detector = windowEventDispatcher;
        this.listener = onTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no wrapped listener, the event counts as unhandled (false), but the dispatcher is
        // still notified.
        boolean result = false;
        if (this.listener != null) {
            result = this.listener.onTouch(v, event);
        }
        this.detector.notifyTouchEvent(event, v, result);
        return result;
    }
}
