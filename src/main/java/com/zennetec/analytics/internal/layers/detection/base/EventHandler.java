/*
 * Base class for window-level detectors in which every hook has an empty body, from focus and key
 * events to menus, action modes and touches. A subclass overrides only the hooks it needs. The
 * only state is the WindowCallbackChain given at construction. register adds this handler as a
 * listener on that chain and unregister removes it. getView returns the chain's target view.
 */
package com.zennetec.analytics.internal.layers.detection.base;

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
import android.widget.PopupWindow;

import java.util.List;

public class EventHandler implements DetectionAction {

    public EventHandler(WindowCallbackChain callback) {
        this.callback = callback;
    }

    /**
     * Fixed at construction and used by register, unregister and getView, so a handler is tied to
     * exactly one chain.
     */
    private final WindowCallbackChain callback;

    @Override
    public void register() {
        callback.addListener(this);
    }

    public View getView() {
        return callback.getTarget();
    }

    @Override
    public void unregister() {
        callback.removeListener(this);
    }

    public void onAttachedToWindow(Window window) {
    }

    public void onDetachedFromWindow(Window window) {
    }

    public void onGenericMotionEvent(MotionEvent event) {
    }

    public void onMenuItemSelected(int i, MenuItem menuItem) {
    }

    public void onMenuModeChanged(int i) {
    }

    public void onPopupShown(PopupWindow window) {
    }

    public void onSearchRequested(SearchEvent searchEvent) {
    }

    public void onTrackballEvent(MotionEvent event) {
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    public void onWindowCallbackAttached(Window window, Window.Callback wrapper) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Unlike onWindowFocusChanged, this variant also receives the window whose focus changed.
     */
    public void onWindowFocusChangedIn(Window window, boolean hasFocus) {
    }

    public void onProvideKeyboardShortcuts(
            List<KeyboardShortcutGroup> data,
            Menu menu,
            int deviceId) {
    }

    public void onWindowStartingActionMode(ActionMode.Callback callback, int type) {

    }

    public void onPause() {

    }

    public void onCreatePanelMenu(int featureId, Menu menu) {

    }

    public void onPreparePanel(int featureId, View view, Menu menu) {

    }

    public void onMenuOpened(int featureId, Menu menu) {

    }

    public void onPanelClosed(int featureId, Menu menu) {

    }

    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    public void onTitleChanged(String title) {

    }

    public void onKeyDown(KeyEvent event) {

    }

    public void onKeyUp(KeyEvent event) {

    }

    public void onResume() {

    }

    public void onActionModeStarted(ActionMode mode) {

    }

    public void onActionModeFinished(ActionMode mode) {

    }

    public void onActionModeCreated(ActionMode.Callback callback) {

    }

    /**
     * Takes the touched view, while onTouchAfter takes whether the touch was consumed instead.
     * Both carry a sequence value.
     */
    public void onTouchBefore(MotionEvent event, View view, long sequence) {

    }

    public void onTouchAfter(MotionEvent event, boolean consumed, long sequence) {

    }

    public void onContentChanged() {

    }

    public void onViewFocusChanged(View view, boolean hasFocus) {

    }

    /**
     * Empty like the other hooks; a subclass decides what to do with the message.
     */
    public void reportMessage(String msg) {

    }
}
