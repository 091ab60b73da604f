/*
 * Tracks the resumed activity's visible window frame and a ScreenState from the clock's state
 * tracker. It publishes a ViewportBroadcast or a ScrollBroadcast only when the frame or the state
 * has changed since the last one published. While an activity is resumed, a global-layout listener
 * on its decor view reruns update after each layout pass, and the listener is removed again on
 * pause. onStart clears the remembered values and checks the started activity at once, so a new
 * start always publishes fresh values.
 */
package com.zennetec.analytics.internal.layers.detection;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zennetec.analytics.Clock;
import com.zennetec.analytics.ScreenState;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleListener;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ScrollBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ViewportBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Publishes the visible window area (ViewportBroadcast) and the screen orientation
 * (ScrollBroadcast) of the resumed activity whenever they change.
 */
public final class GestureDetector2 extends ActivatableComponent {
    private final ActivityFragmentObserver observer;
    /**
     * Last published frame, and it is compared by value. The Rect is reused instead of being
     * reassigned.
     */
    private final Rect lastViewport = new Rect();
    private ScreenState lastState;

    public GestureDetector2(EventBus bus, ActivityFragmentObserver observer) {
        super(bus);
        this.observer = observer;
    }

    void update(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect viewport = new Rect();
        decorView.getWindowVisibleDisplayFrame(viewport);
        // Skips an empty frame, as seen before layout, so it never replaces a real one. A frame
        // equal to the last one is also dropped, so repeated layout passes don't flood the bus.
        if (!viewport.isEmpty() && !viewport.equals(lastViewport)) {
            lastViewport.set(viewport);
            publish(new ViewportBroadcast(viewport));
        }
        ScreenState state = Clock.getStateTracker().currentState(true);
        // Compared by reference. After onStart sets it to null, the first state always counts as a
        // change.
        if (state != lastState) {
            lastState = state;
            publish(new ScrollBroadcast(state));
        }
    }

    @Override
    protected void onStart() {
        lastViewport.setEmpty();
        lastState = null;
        Activity activity = observer.getStartedActivity();
        if (activity != null) {
            update(activity);
        }
    }

    @Override
    public DetectionAction[] createComponents() {
        return new DetectionAction[]{new LifecycleListener(observer) {
            private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
            private View decorView;

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs once at resume, because the layout listener only fires on later layout
                // passes.
                update(activity);
                decorView = activity.getWindow().getDecorView();
                // The listener captures this activity. It is kept in a field so the same instance
                // can be removed on pause.
                layoutListener = () -> update(activity);
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Null after a pause, or when no resume was seen, so removal runs at most once per
                // resume.
                if (decorView != null) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    decorView = null;
                    layoutListener = null;
                }
            }
        }};
    }
}
