/*
 * Feeds the motion events of the layer's open gesture sequence to an Android GestureDetector and
 * turns its callbacks into a gesture type. A single tap up gives TAP, and a fling gives one of
 * four swipe types picked by its main axis. The result is written into layer.currentGesture, so
 * events that arrive while no sequence is open change nothing.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.HandlerUtils;

/**
 * Recognises the gesture of the layer's current gesture sequence (a tap or a swipe) from the
 * motion events of its pointers, and sets it as the sequence's type.
 */
final class TouchTracker extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetectionLayer layer;
    private GestureDetector gestureDetector;

    TouchTracker(GestureDetectionLayer layer) {
        this.layer = layer;
    }

    private void setType(GestureType type) {
        if (layer.currentGesture != null) {
            layer.currentGesture.type = type;
        }
    }

    void track(MotionEvent event) {
        // The detector is built on the first event rather than in the constructor, with the
        // application context, and it posts its timed callbacks on the main handler.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(AnalyticsContext.getApplication(), this, HandlerUtils.MAIN_HANDLER);
        }
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false does not change what the caller sees, because track ignores the result
        // of onTouchEvent.
        setType(GestureType.TAP);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The detector can pass a null first event when it did not see the down event, and then no
        // swipe type is set.
        if (e1 == null) return false;
        final float dy = e2.getY() - e1.getY();
        final float dx = e2.getX() - e1.getX();

        // The larger axis wins, so dx = -120 and dy = 40 gives SWIPE_LEFT. A tie such as |dx| ==
        // |dy| = 50 goes to the vertical branch, and a positive dy means downwards because screen
        // y grows down the screen.
        if (Math.abs(dx) > Math.abs(dy))
            if (dx > 0)
                setType(GestureType.SWIPE_RIGHT);
            else
                setType(GestureType.SWIPE_LEFT);
        else if (dy > 0)
            setType(GestureType.SWIPE_DOWN);
        else
            setType(GestureType.SWIPE_UP);
        return false;
    }
}
