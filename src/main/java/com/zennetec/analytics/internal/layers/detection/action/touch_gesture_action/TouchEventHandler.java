/*
 * Copies each touch event before the window handles it, wraps the copy in a pointer event that the
 * owning layer publishes, and queues a pending action for it. After dispatch, it records whether
 * the event was handled and posts that action to the main thread.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;

/**
 * Handles touch events for specific views.
 */
final class TouchEventHandler extends EventHandler {
    final TouchEventLayer owner;
    private Action pendingCallback;
    private PointerEvent gestureEvent;

    private long downTime;
    TouchEventHandler(TouchEventLayer layer, WindowCallbackChain chain) {
        super(chain);
        owner = layer;
    }

    @Override
    public void onTouchBefore(MotionEvent event, View targetView, long time) {
        // Create a copy of the full event object.
        MotionEvent copy = MotionEvent.obtain(event);
        // The time lets onTouchAfter match its call to this event; a later onTouchBefore
        // overwrites it along with the pointer event and pending action.
        downTime = time;
        gestureEvent = owner.createPointerEvent(copy);
        pendingCallback = new PendingTouchAction(this, gestureEvent);
        owner.pendingActions.add(pendingCallback);
        // Publish the newly created pointer event
        owner.publish(gestureEvent);
    }

    @Override
    public void onTouchAfter(MotionEvent event, boolean isHandled, long downTime) {
        // A different time means this call is not for the stored event, so it is ignored.
        if (downTime == this.downTime) {
            gestureEvent.setHandled(isHandled);
            HandlerUtils.postMain(pendingCallback);
        }
    }
}
