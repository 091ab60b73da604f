/*
 * Passes a touch event on to the GestureObserver only when an extra pointer goes down while
 * another is already down.
 */
package com.zennetec.analytics;

import android.view.MotionEvent;

/**
 * The touch tracker's first recorder: hands the pointer events it finds to the observer.
 */
final class TouchRecorder {
    private final GestureObserver observer;

    TouchRecorder(GestureObserver observer) {
        this.observer = observer;
    }

    void process(MotionEvent event) {
        // ACTION_DOWN, ACTION_MOVE and the up actions are all dropped here.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            observer.onPointerEvent(event);
        }
    }
}
