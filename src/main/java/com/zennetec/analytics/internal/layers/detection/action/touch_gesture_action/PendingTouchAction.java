/*
 * Runs later on as an Action to finish one PointerEvent. It sets the event's complete flag and
 * publishes the same event object again through the owning TouchEventLayer, so subscribers receive
 * that instance twice, first incomplete and then complete.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import com.zennetec.analytics.Action;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;

/**
 * Posted when a touch is released: marks its PointerEvent complete and publishes it again.
 */
final class PendingTouchAction extends Action {
    final TouchEventHandler handler;
    final PointerEvent event;

    PendingTouchAction(TouchEventHandler handler, PointerEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void execute() {
        // Removes itself before publishing, so a later onStop does not try to cancel an action
        // that has already run.
        handler.owner.pendingActions.remove(this);
        event.setComplete(true);
        handler.owner.publish(event);
    }
}
