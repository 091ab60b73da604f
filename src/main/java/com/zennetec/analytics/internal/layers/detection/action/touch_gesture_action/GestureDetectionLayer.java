package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

// Aggregates pointer events (PointerEvent) into gesture sequences (GestureSequence)
// and publishes them for the next stage in the pipeline.
public final class GestureDetectionLayer extends ActivatableComponent {
    public static final String TAG = "GestureDetector";

    // Current ongoing gesture. When its first pointer is released with an up or cancel action,
    // or the gesture is cancelled, the gesture is completed, and a new one will be created.
    GestureSequence currentGesture;

    // Tracker fed with the MotionEvent of each tracked pointer event.
    private final TouchTracker tracker = new TouchTracker(this);

    public GestureDetectionLayer(EventBus bus) {
        super(bus);
    }

    private void finishGesture() {
        currentGesture.state = GestureState.COMPLETED;
        publish(currentGesture);

        try {
            for (PointerEvent event : currentGesture) {
                event.getEvent().recycle();
            }
        } catch (Exception e) {
            SdkLogger.logError(e, CollectionUtils.decodeString(""));
        } finally {
            currentGesture = null;
        }
    }

    private void endGestureIfDone(PointerEvent event) {

        if (currentGesture.getLastEvent() == event &&
             (currentGesture.state == GestureState.CANCELLED ||
                        event.getEvent().getActionMasked() == MotionEvent.ACTION_UP ||
                        event.getEvent().getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            finishGesture();
        }
    }

    private void trackPointer(PointerEvent event) {
        if (currentGesture == null) {
            currentGesture = new GestureSequence();
        }
        currentGesture.addEvent(event);
        publish(currentGesture);

        if (currentGesture.state == GestureState.IDLE) {
            currentGesture.state = GestureState.ACTIVE;
        }
        tracker.track(event.getEvent());
    }

    @Override
    protected void onStart() {
        subscribeDefault(PointerEvent.class, this::onTouchEvent);
    }

    public void onTouchEvent(PointerEvent event) {
        if (!event.getComplete()) {
            trackPointer(event);
        } else {
            endGestureIfDone(event);
        }
    }
}
