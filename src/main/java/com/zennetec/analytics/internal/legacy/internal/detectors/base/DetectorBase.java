/*
 * Base for window-event listeners: register and unregister add this instance to, or remove it
 * from, the WindowEventDispatcher singleton. Every event hook is an empty method, so subclasses
 * override only the events they handle. It also holds an optional weak reference to a view.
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
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class DetectorBase implements Registrable {

    /**
     * Weak so that holding a detector does not keep its view alive; getView returns null if no
     * view was stored or it has been collected.
     */
    protected WeakReference<View> viewRef;

    @Override
    public void unregister() {
        WindowEventDispatcher.getInstance().removeListener(this);
    }

    /**
     * Only a true viewProvider stores the view; false leaves any earlier reference in place rather
     * than clearing it.
     */
    public void setView(View view, boolean viewProvider) {
        if(viewProvider) this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }


    @Override
    public void register() {
        WindowEventDispatcher.getInstance().addListener(this);
    }

    public void onWindowStartingActionModeTyped(ActionMode.Callback callback, int type ){

    }

    public void onKeyEvent(KeyEvent event) {
    }



    public void onCreatePanelMenu(int featureId, Menu menu) {

    }

    public void onTrackballEvent(MotionEvent event) {

    }

    /**
     * WindowEventHandler overrides this to attach a decor listener when decor tracking is enabled.
     */
    public void onWindowDecorReady(Window window) {

    }

    public void onCreatePanelView(int featureId) {

    }

    public void onGenericMotionEvent(MotionEvent event) {

    }

    public void onActionModeStarted(ActionMode mode) {

    }

    public void onReset() {

    }

    public void onSearchEvent(SearchEvent event) {

    }

    public void onMenuItemSelected(int featureId, MenuItem item) {

    }



    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {

    }

    public void onAttachedToWindow() {

    }

    public void onContentChanged() {

    }

    /**
     * TouchEventForwarder stores this flag in its record as the passive flag.
     */
    public void onTouch(MotionEvent event, boolean fromRecorder) {

    }

    public void onMenuOpened(int featureId, Menu menu) {

    }


    public void onKeyShortcutEvent(KeyEvent event) {

    }

    /**
     * WindowEventHandler overrides this to log the name and, when enabled, forward it.
     */
    public void onCustomEvent(String eventName) {

    }

    public void onSearchRequested() {

    }

    public void onPanelClosed(int featureId, Menu menu) {

    }

    public void onPreparePanel(int featureId, View view, Menu menu) {
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }


    public void onDetachedFromWindow() {

    }

    public void onWindowStartingActionMode(ActionMode.Callback callback) {

    }

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    public void onPopupShown(PopupWindow window){

    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {

    }

    public void onActionModeFinished(ActionMode mode) {

    }

}
