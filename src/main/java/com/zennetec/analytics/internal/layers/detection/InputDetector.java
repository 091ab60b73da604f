/*
 * Tracks which kind of view holds input focus and publishes a ModeBroadcast each time that kind
 * changes. When a window gains focus, a global focus listener is attached to its view tree and the
 * currently focused view is classified at once. Later focus moves are reported through the
 * listener. Pausing an activity forces mode 0.
 */
package com.zennetec.analytics.internal.layers.detection;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleListener;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ModeBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Detects text input: publishes a ModeBroadcast when the focus moves to a text field (1), to a
 * password field (2, exclusive) or away from text fields (0).
 */
public final class InputDetector extends ActivatableComponent {
    private final WindowCallbackChain chain;
    private final ActivityFragmentObserver observer;
    /**
     * Last published mode (0, 1 or 2). Because setMode compares against it, equal values are never
     * published twice.
     */
    private int mode;

    /**
     * One shared instance, so removing it first in the window handler keeps it from being attached
     * twice.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener =
            (oldFocus, newFocus) -> setMode(modeOf(newFocus));

    public InputDetector(WindowCallbackChain chain, ActivityFragmentObserver observer, EventBus bus) {
        super(bus);
        this.chain = chain;
        this.observer = observer;
    }

    /**
     * Anything that is not an EditText, including null, counts as 0.
     */
    private static int modeOf(View view) {
        if (!(view instanceof EditText)) {
            return 0;
        }
        // Keeps only the class and variation bits and drops flags such as multi-line. So text with
        // the password variation plus extra flags still gives 2, while an email-address text field
        // gives 1.
        int variation = ((EditText) view).getInputType()
                & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        boolean password = variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return password ? 2 : 1;
    }

    void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            publish(new ModeBroadcast(mode));
        }
    }

    @Override
    protected void onStart() {
        // Resets the mode without publishing, so the first real focus change after a start is sent
        // even if it is 0.
        mode = 0;
    }

    @Override
    public DetectionAction[] createComponents() {
        EventHandler windowHandler = new EventHandler(chain) {
            @Override
            public void onWindowFocusChangedIn(Window window, boolean hasFocus) {
                ViewTreeObserver viewTree = window.getDecorView().getViewTreeObserver();
                // Removed on every focus change, and added back only on gain, so a window that
                // loses focus stops reporting.
                viewTree.removeOnGlobalFocusChangeListener(focusListener);
                if (hasFocus) {
                    viewTree.addOnGlobalFocusChangeListener(focusListener);
                    // Classifies the view that already has focus, since the listener only sees
                    // later moves.
                    setMode(modeOf(window.getCurrentFocus()));
                }
            }
        };
        LifecycleListener activityListener = new LifecycleListener(observer) {
            @Override
            public void onActivityPaused(Activity activity) {
                // Publishes 0 only when the mode was not already 0.
                setMode(0);
            }
        };
        return new DetectionAction[]{windowHandler, activityListener};
    }
}
