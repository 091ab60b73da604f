/*
 * Occupies a window's callback slot, forwarding each Window.Callback call to the wrapped callback
 * when there is one and then reporting it to a WindowEventDispatcher. Return values always come
 * from the wrapped callback, or are false or null when it is absent, so this layer never consumes
 * an event by itself. Reports usually follow delegation, but focus changes report before the app's
 * handler runs. getCallback exposes the wrapped callback so CallbackChainIterator can unwrap
 * through this layer.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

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

import com.zennetec.analytics.internal.legacy.internal.utils.ActivityWindowCallback;

import java.util.List;

/**
 * Passes window events to the wrapped callback and then
 * notifies WindowEventDispatcher
 */
final class WindowCallbackDelegate implements ActivityWindowCallback {

    final WindowEventDispatcher dispatcher;
    /**
     * May be null when the window had no callback; each method checks it before delegating.
     */
    final Window.Callback delegate;
    /**
     * Supplies the decor view for focus reports and the WindowManager for view scans.
     */
    final Window window;

    WindowCallbackDelegate(WindowEventDispatcher dispatcher, Window.Callback callback, Window window) {
        this.dispatcher = dispatcher;
        this.delegate = callback;
        this.window = window;
    }

    @Override
    public Window getWindow() {
        return this.window;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean result = delegate != null ? delegate.dispatchGenericMotionEvent(event) : false;
        // Generic motion is reported through notifyTouch, while trackball events below use
        // notifyGenericMotion, so trace listener hooks by these calls, not by names.
        dispatcher.notifyTouch(event);
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = delegate != null ? delegate.dispatchKeyEvent(event) : false;
        dispatcher.onKeyEvent(event);
        return result;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        boolean result = delegate != null ? delegate.dispatchKeyShortcutEvent(event) : false;
        // Shortcut key events are reported through notifyKeyUp.
        dispatcher.notifyKeyUp(event);
        return result;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean result = delegate != null ? delegate.dispatchPopulateAccessibilityEvent(event) : false;
        dispatcher.notifyAccessibilityEvent(event);
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = delegate != null ? delegate.dispatchTouchEvent(event) : false;
        // The delegate's result goes along, so listeners can tell whether the app handled the
        // touch.
        dispatcher.notifyTouchEvent(event, null, result);
        return result;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        boolean result = delegate != null ? delegate.dispatchTrackballEvent(event) : false;
        dispatcher.notifyGenericMotion(event);
        return result;
    }

    @Override
    public Window.Callback getCallback() {
        return this.delegate;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (delegate != null) delegate.onActionModeFinished(mode);
        dispatcher.notifyActionModeEnded(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (delegate != null) delegate.onActionModeStarted(mode);
        dispatcher.notifyActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        if (delegate != null) delegate.onAttachedToWindow();
        // Attaching reports focus gained for the decor view, then notifyContentChanged, while
        // onContentChanged below reports notifyAttached.
        dispatcher.notifyFocusChanged(true, window.getDecorView());
        dispatcher.notifyContentChanged();
    }


    @Override
    public void onContentChanged() {
        if (delegate != null) delegate.onContentChanged();
        dispatcher.notifyAttached();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean result = delegate != null ? delegate.onCreatePanelMenu(featureId, menu) : false;
        // Panel and menu calls map to other report names: creating the panel menu reports
        // notifyMenuOpened, opening reports notifyPanelPrepared and preparing reports
        // notifyPanelCreated.
        dispatcher.notifyMenuOpened(featureId, menu);
        return result;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        View result = delegate != null ? delegate.onCreatePanelView(featureId) : null;
        // Panel view creation reports notifyFeatureChanged with the feature id.
        dispatcher.notifyFeatureChanged(featureId);
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        if (delegate != null) delegate.onDetachedFromWindow();
        dispatcher.notifyFocusChanged(false, window.getDecorView());
        // Detaching reports focus lost, scans the views under this window's WindowManager, then
        // reports destroy, all after the app's own handler.
        dispatcher.scanWindowViews(this.window.getWindowManager());
        dispatcher.notifyDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result = delegate != null ? delegate.onMenuItemSelected(featureId, item) : false;
        dispatcher.notifyMenuItemSelected(featureId, item);
        return result;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        boolean result = delegate != null ? delegate.onMenuOpened(featureId, menu) : false;
        dispatcher.notifyPanelPrepared(featureId, menu);
        return result;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (delegate != null) delegate.onPanelClosed(featureId, menu);
        dispatcher.notifyMenuClosed(featureId, menu);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        if (delegate != null) delegate.onPointerCaptureChanged(hasCapture);
        // Pointer capture changes are reported through notifyProgressChanged with the same flag.
        dispatcher.notifyProgressChanged(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean result = delegate != null ? delegate.onPreparePanel(featureId, view, menu) : false;
        dispatcher.notifyPanelCreated(featureId, view, menu);
        return result;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (delegate != null) delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
        dispatcher.notifyProvideShortcuts(data, menu, deviceId);
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        boolean result = delegate != null ? delegate.onSearchRequested(event) : false;
        dispatcher.notifySearchRequested(event);
        return result;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (delegate != null) delegate.onWindowAttributesChanged(attrs);
        dispatcher.notifyWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // With hasFocus false the order is view scan, focus report, app handler, visibility
        // report; with true the scan is skipped.
        if (!hasFocus) {
            dispatcher.scanWindowViews(this.window.getWindowManager());
        }
        dispatcher.notifyFocusChanged(hasFocus, window.getDecorView());
        if (delegate != null) delegate.onWindowFocusChanged(hasFocus);
        dispatcher.notifyWindowVisibility(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        ActionMode result = delegate != null ? delegate.onWindowStartingActionMode(callback) : null;
        // Listeners get the callback only, not the ActionMode the app returned.
        dispatcher.notifyActionModeCreated(callback);
        return result;
    }

    @Override
    public boolean onSearchRequested() {
        boolean result = delegate != null ? delegate.onSearchRequested() : false;
        // The no-argument search request reports notifyResume, unlike the SearchEvent overload,
        // which reports notifySearchRequested.
        dispatcher.notifyResume();
        return result;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        ActionMode result = delegate != null ? delegate.onWindowStartingActionMode(callback, type) : null;
        // The typed overload reports through notifyActionModeStart with the type.
        dispatcher.notifyActionModeStart(callback, type);
        return result;
    }

}
