/*
 * Installs one TrackingWindowCallback on each activity window and passes every window event that
 * wrapper reports to the registered EventHandlers, in the order they were registered. A
 * LifecycleListener set up in the constructor does the wrapping when an activity is created or
 * resumed and when a fragment resumes. The same window is often offered several times, so wrap
 * skips a window that already has the tracking callback. Handlers and windows sit in copy-on-write
 * lists, so handlers can be added or removed while a dispatch runs. Windows and the focused decor
 * view are held by weak references.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.SdkLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps the window callback of every activity with a TrackingWindowCallback and hands the window
 * events on to the registered EventHandlers. The decor view of the focused window is the target.
 */
public final class DefaultWindowCallbackChain implements WindowCallbackChain {
    /**
     * Each dispatch loop goes over a snapshot of this list, so a handler that removes itself
     * during a callback does not break the loop. Even a removed handler still gets the event being
     * dispatched.
     */
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Windows that were wrapped. Entries whose window has been collected are dropped only in
     * detachWindowManager.
     */
    private final List<WeakReference<Window>> windows = new CopyOnWriteArrayList<>();
    /**
     * Decor view of the window that last gained focus. It is null before any focus change and
     * after that window loses focus.
     */
    private WeakReference<View> target;

    // Number of the touch event being dispatched; TrackingWindowCallback counts it up.
    long sequence;

    public DefaultWindowCallbackChain(ActivityFragmentObserver observer) {
        new LifecycleListener(observer) {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle bundle) {
                wrap(activity.getWindow());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Wrapping again on resume catches a window whose callback was replaced after
                // creation. Handlers hear of the resume only after the wrap.
                wrap(activity.getWindow());
                for (EventHandler handler : handlers) {
                    handler.onResume();
                }
            }

            // A fragment that sets its toolbar as the action bar replaces the window callback.
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                // A fragment with no activity has no window to wrap.
                if (fragment.getActivity() != null) {
                    wrap(fragment.getActivity().getWindow());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (EventHandler handler : handlers) {
                    handler.onPause();
                }
            }
        }.register();
    }

    private void wrap(Window window) {
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        // This check stops a second wrapper being stacked on a window, since the created, resumed
        // and fragment-resumed paths all reach here for the same window.
        if (callback instanceof TrackingWindowCallback) {
            return;
        }
        // If building or installing the wrapper throws, the error is logged, the window is not
        // recorded, and no handler is told.
        try {
            TrackingWindowCallback wrapper = new TrackingWindowCallback(this, callback, window);
            window.setCallback(wrapper);
            // The window is recorded and handlers are notified only after setCallback has
            // returned, so handlers only ever hear of installed wrappers.
            windows.add(new WeakReference<>(window));
            for (EventHandler handler : handlers) {
                handler.onWindowCallbackAttached(window, wrapper);
            }
        } catch (Exception e) {
            SdkLogger.logError(e, "Could not wrap the window callback");
        }
    }

    @Override
    public void addListener(EventHandler handler) {
        // A handler that is already registered is not added again, so it gets each event once. The
        // check uses equals.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void removeListener(EventHandler handler) {
        // Removing a handler that is not registered does nothing.
        handlers.remove(handler);
    }

    @Override
    public View getTarget() {
        // The field is read once into a local, so a concurrent clear between the null check and
        // get cannot cause a NullPointerException.
        WeakReference<View> target = this.target;
        return target == null ? null : target.get();
    }

    @Override
    public void recordTouch(MotionEvent event, View target, long sequence) {
        // Calls onTouchBefore on each handler with the event's sequence number. finishTouch is the
        // matching call that carries the handled flag to onTouchAfter, so handlers can pair the
        // two by that number.
        for (EventHandler handler : handlers) {
            handler.onTouchBefore(event, target, sequence);
        }
    }

    void finishTouch(MotionEvent event, View target, boolean handled, long sequence) {
        for (EventHandler handler : handlers) {
            handler.onTouchAfter(event, handled, sequence);
        }
    }

    void updateDecorView(boolean focused, View decorView) {
        // A window gaining focus always becomes the target. A window losing focus clears the
        // target only when it is still that window's view. For example, if A gains focus, then B
        // gains focus, then A loses focus, the target stays B's decor view.
        if (focused) {
            target = new WeakReference<>(decorView);
        } else if (getTarget() == decorView) {
            target = null;
        }
    }

    // Forgets the windows that belong to a window manager going away.
    void detachWindowManager(WindowManager windowManager) {
        // Removing from a CopyOnWriteArrayList while iterating over it is allowed, because the
        // loop walks the snapshot taken when it began. References to windows that have been
        // collected are dropped on the same pass.
        for (WeakReference<Window> reference : windows) {
            Window window = reference.get();
            if (window == null || window.getWindowManager() == windowManager) {
                windows.remove(reference);
            }
        }
    }

    void onAttached(Window window) {
        for (EventHandler handler : handlers) {
            handler.onAttachedToWindow(window);
        }
    }

    void onWindowDetached(Window window) {
        for (EventHandler handler : handlers) {
            handler.onDetachedFromWindow(window);
        }
    }

    void onGenericMotion(MotionEvent event) {
        for (EventHandler handler : handlers) {
            handler.onGenericMotionEvent(event);
        }
    }

    void onKeyEvent(KeyEvent event) {
        for (EventHandler handler : handlers) {
            // Only down and up actions reach handlers. Any other key action is passed on to none
            // of them.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handler.onKeyDown(event);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                handler.onKeyUp(event);
            }
        }
    }

    void onKeyShortcut(KeyEvent event) {
        // No handler takes keyboard shortcuts.
    }

    void onPopulateAccessibility(AccessibilityEvent event) {
        for (EventHandler handler : handlers) {
            handler.onAccessibilityEvent(event);
        }
    }

    void onTrackball(MotionEvent event) {
        for (EventHandler handler : handlers) {
            handler.onTrackballEvent(event);
        }
    }

    void onActionModeStarted(ActionMode mode) {
        for (EventHandler handler : handlers) {
            handler.onActionModeStarted(mode);
        }
    }

    void onActionModeFinished(ActionMode mode) {
        for (EventHandler handler : handlers) {
            handler.onActionModeFinished(mode);
        }
    }

    void onContentChanged() {
        for (EventHandler handler : handlers) {
            handler.onContentChanged();
        }
    }

    void onCreatePanelMenu(int featureId, Menu menu) {
        for (EventHandler handler : handlers) {
            handler.onCreatePanelMenu(featureId, menu);
        }
    }

    void onCreatePanelView(int featureId) {
        // No handler takes panel views.
    }

    void onMenuItemSelected(int featureId, MenuItem item) {
        for (EventHandler handler : handlers) {
            handler.onMenuItemSelected(featureId, item);
        }
    }

    void onMenuOpened(int featureId, Menu menu) {
        for (EventHandler handler : handlers) {
            handler.onMenuOpened(featureId, menu);
        }
    }

    void onPanelClosed(int featureId, Menu menu) {
        for (EventHandler handler : handlers) {
            handler.onPanelClosed(featureId, menu);
        }
    }

    void onPointerCapture(boolean hasCapture) {
        // No handler takes pointer capture changes.
    }

    void onPreparePanel(int featureId, View view, Menu menu) {
        for (EventHandler handler : handlers) {
            handler.onPreparePanel(featureId, view, menu);
        }
    }

    void onProvideShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        for (EventHandler handler : handlers) {
            handler.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    void onSearchRequested() {
        for (EventHandler handler : handlers) {
            // This call without an event passes null to onSearchRequested, while
            // onSearchRequestedEvent passes the event itself.
            handler.onSearchRequested(null);
        }
    }

    void onSearchRequestedEvent(SearchEvent searchEvent) {
        for (EventHandler handler : handlers) {
            handler.onSearchRequested(searchEvent);
        }
    }

    void onWindowAttributes(WindowManager.LayoutParams attributes) {
        for (EventHandler handler : handlers) {
            handler.onWindowAttributesChanged(attributes);
        }
    }

    void onWindowFocus(Window window, boolean hasFocus) {
        for (EventHandler handler : handlers) {
            // Each handler gets the plain focus change first and then the one that names the
            // window, before the next handler is called.
            handler.onWindowFocusChanged(hasFocus);
            handler.onWindowFocusChangedIn(window, hasFocus);
        }
    }

    void onStartingActionMode(ActionMode.Callback callback) {
        for (EventHandler handler : handlers) {
            handler.onActionModeCreated(callback);
        }
    }

    void onStartingActionModeType(ActionMode.Callback callback, int type) {
        for (EventHandler handler : handlers) {
            handler.onWindowStartingActionMode(callback, type);
        }
    }
}
