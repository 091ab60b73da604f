/*
 * Converts window MotionEvents, received through a TouchEventHandler on the window callback chain,
 * into PointerEvents with one point per pointer. Each point is flagged pressed unless it is the
 * pointer being lifted. Actions that will publish completed events are kept in pendingActions, so
 * stopping the layer can cancel any that have not run.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.PointerSource;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the touch events of the tracked windows into PointerEvents: one when a touch starts and,
 * once it is released, the same event again marked complete.
 */
public final class TouchEventLayer extends ActivatableComponent {
    private final WindowCallbackChain chain;

    // Release actions posted to the main thread and not run yet.
    final List<Action> pendingActions = new CopyOnWriteArrayList<>();

    public TouchEventLayer(EventBus bus, WindowCallbackChain chain) {
        super(bus);
        this.chain = chain;
    }

    PointerEvent createPointerEvent(MotionEvent event) {
        PointerEvent pointerEvent = new PointerEvent(event);
        // For example, ACTION_POINTER_UP with action index 1 over pointers 0, 1 and 2 marks only
        // point 1 as not pressed. For a down or move action the index is -1, so every point is
        // pressed.
        int upIndex = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || event.getActionMasked() == MotionEvent.ACTION_UP ? event.getActionIndex() : -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            // The coordinates are the event's floats, truncated toward zero and cut to shorts.
            pointerEvent.addPoint((short) event.getX(i), (short) event.getY(i), (short) event.getPointerId(i),
                    PointerSource.fromToolType(event.getToolType(i)), i != upIndex);
        }
        return pointerEvent;
    }

    @Override
    public DetectionAction[] createComponents() {
        return new DetectionAction[]{new TouchEventHandler(this, chain)};
    }

    @Override
    protected void onStop() {
        // Cancels the actions that have not run yet and then empties the list, so no completed
        // event is published after the stop.
        for (Action action : pendingActions) {
            HandlerUtils.cancelMain(action);
        }
        pendingActions.clear();
    }
}
