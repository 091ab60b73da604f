/*
 * Handles GestureSequence messages from the bus, subscribed in onStart. For a sequence still in
 * phase NONE, it takes the first point of the first PointerEvent and hit-tests it in the chain's
 * current target view. It then stores the bounds and enabled state of the deepest visible view
 * under that point. Sequences already past NONE, and sequences with no event, no point or no
 * target, are left untouched.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zennetec.analytics.TouchPoint;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureStatus;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Starts each new gesture sequence on the view its first touch hit in the focused window: the
 * sequence gets that view's bounds and enabled state and is marked STARTED.
 */
public final class TouchGestureTracker extends ActivatableComponent {
    private final WindowCallbackChain chain;

    public TouchGestureTracker(EventBus bus, WindowCallbackChain chain) {
        super(bus);
        this.chain = chain;
    }

    void onGesture(GestureSequence gesture) {
        // Only sequences in phase NONE are handled, so each sequence is located at most once.
        if (gesture.getPhase() != GestureStatus.NONE) {
            return;
        }
        // Takes the first event through a fresh iterator; the sequence is not consumed.
        PointerEvent first = gesture.iterator().hasNext() ? gesture.iterator().next() : null;
        View root = chain.getTarget();
        if (first == null || root == null || !first.iterator().hasNext()) {
            return;
        }
        TouchPoint point = first.iterator().next();
        View view = findViewAt(root, point.getX(), point.getY());
        if (view == null) {
            return;
        }
        Rect bounds = new Rect();
        // Stores the hit view's visible area, in the same coordinate space findViewAt tested
        // against.
        view.getGlobalVisibleRect(bounds);
        gesture.setBounds(bounds);
        gesture.setEnabled(view.isEnabled());
        // Moves the sequence to STARTED, so later messages for the same sequence return early.
        gesture.phase = GestureStatus.STARTED;
    }

    // Deepest visible view whose on-screen area holds the point.
    private static View findViewAt(View view, int x, int y) {
        Rect rect = new Rect();
        // Checks only this view's own visibility, while ViewUtils.findAt uses isShown, which also
        // checks ancestors.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, since the last child is drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = findViewAt(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view;
    }

    @Override
    protected void onStart() {
        // Registering here, in onStart, means gestures are only handled while the component is
        // started.
        subscribeDefault(GestureSequence.class, this::onGesture);
    }
}
