/*
 * Sits in a window's callback slot in place of an existing Window.Callback, forwarding each call
 * to it and then reporting the same call to the owning DefaultWindowCallbackChain. Return values
 * come from the wrapped callback, and when there is none the method answers false or null without
 * dispatching. Touches break the forward-then-report order: the owner records the touch before
 * dispatch and finishes it afterwards with the handled flag and a shared sequence number. Focus
 * changes update owner state before forwarding. Attach, detach and focus changes keep the owner's
 * decor-view and window-manager state in step with the window.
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

import java.util.List;

/**
 * getWrappedCallback exposes the wrapped callback, which is the next link when wrappers are
 * stacked.
 */
final class TrackingWindowCallback implements com.zennetec.analytics.internal.utils.WindowCallbackWrapper
{
	/**
	 * May be null; every forwarding method checks it first.
	 */
	final Window.Callback callback;
	final Window window;
	/**
	 * Is told about each forwarded call and holds the touch sequence counter shared by every
	 * wrapper with the same owner.
	 */
	final DefaultWindowCallbackChain owner;

	TrackingWindowCallback(DefaultWindowCallbackChain owner, Window.Callback callback, Window window) {
		this.owner = owner;
		this.callback = callback;
		this.window = window;
	}

	@Override
	public Window getWindow()
	{
		return window;
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		// Short-circuit: with no wrapped callback, the event is still reported to the owner but
		// counts as not handled.
		boolean returnVal = (callback != null) && callback.dispatchGenericMotionEvent(event);
		owner.onGenericMotion(event);
		return returnVal;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean returnVal = (callback != null) && callback.dispatchKeyEvent(event);
		owner.onKeyEvent(event);
		return returnVal;
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event)
	{
		boolean returnVal = (callback != null) && callback.dispatchKeyShortcutEvent(event);
		owner.onKeyShortcut(event);
		return returnVal;
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
	{
		boolean handled = (callback != null) && callback.dispatchPopulateAccessibilityEvent(event);
        owner.onPopulateAccessibility(event);
		return handled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The pre-increment gives each touch a fresh number that recordTouch and finishTouch both
		// use. For example, if owner.sequence is 4, both calls get 5.
		long sequence = ++owner.sequence;
		// Recorded before the wrapped callback runs, so the owner sees the event before any view
		// handles it; the target is null at this level.
		owner.recordTouch(event, null, sequence);

		boolean handled = (callback != null) && callback.dispatchTouchEvent(event);

		// Passes the result of the wrapped dispatch and the same sequence number, so the owner can
		// pair this call with the recordTouch call above.
		owner.finishTouch(event, null, handled, sequence);
		return handled;
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event)
	{
		boolean returnVal = (callback != null) && callback.dispatchTrackballEvent(event);
		owner.onTrackball(event);
		return returnVal;
	}

	@Override
	public Window.Callback getWrappedCallback() {
		return callback;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		if (callback != null) callback.onActionModeFinished(mode);
        owner.onActionModeFinished(mode);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		if (callback != null) callback.onActionModeStarted(mode);
        owner.onActionModeStarted(mode);
	}

	@Override
	public void onAttachedToWindow()
	{
		if (callback != null) callback.onAttachedToWindow();
        // Runs after the wrapped callback, so the owner picks up the decor view once the app's own
        // attach handling is done.
        owner.updateDecorView(true, window.getDecorView());
        owner.onAttached(window);
	}

	@Override
	public void onContentChanged()
	{
		if (callback != null) callback.onContentChanged();
        owner.onContentChanged();
	}

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean result = (callback != null) && callback.onCreatePanelMenu(featureId, menu);
        owner.onCreatePanelMenu(featureId, menu);
        return result;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // A null wrapped callback yields no panel view, but the owner is notified either way.
        View view = (callback != null) ? callback.onCreatePanelView(featureId) : null;
        owner.onCreatePanelView(featureId);
        return view;
    }

    @Override
    public void onDetachedFromWindow()
    {
        if (callback != null) callback.onDetachedFromWindow();
        // The decor view and the window manager are cleared before the owner's detach hook runs.
        owner.updateDecorView(false, window.getDecorView());
        owner.detachWindowManager(window.getWindowManager());
        owner.onWindowDetached(window);
    }

    @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        boolean returnVal = (callback != null) && callback.onMenuItemSelected(featureId, item);
        owner.onMenuItemSelected(featureId, item);
        return returnVal;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu)
    {
        boolean returnVal = (callback != null) && callback.onMenuOpened(featureId, menu);
        owner.onMenuOpened(featureId, menu);
        return returnVal;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (callback != null) callback.onPanelClosed(featureId, menu);
        owner.onPanelClosed(featureId, menu);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        if (callback != null) callback.onPointerCaptureChanged(hasCapture);
        owner.onPointerCapture(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean returnVal = (callback != null) && callback.onPreparePanel(featureId, view, menu);
        owner.onPreparePanel(featureId, view, menu);
        return returnVal;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (callback != null) callback.onProvideKeyboardShortcuts(data, menu, deviceId);
        owner.onProvideShortcuts(data, menu, deviceId);
    }

    @Override
    public boolean onSearchRequested() {
        boolean returnVal = (callback != null) && callback.onSearchRequested();
        owner.onSearchRequested();
        return returnVal;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attributes) {
        if (callback != null) callback.onWindowAttributesChanged(attributes);
        owner.onWindowAttributes(attributes);
    }

    @Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Losing focus detaches the window manager from the owner; gaining focus does not
		// re-attach it here.
		if (!hasFocus) {
			owner.detachWindowManager(window.getWindowManager());
		}
		// Unlike the other callbacks, owner state changes before the wrapped callback sees the
		// focus change; the focus report itself still comes afterwards.
		owner.updateDecorView(hasFocus, window.getDecorView());

		if (callback != null) callback.onWindowFocusChanged(hasFocus);
		owner.onWindowFocus(window, hasFocus);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callbackX) {
		// A null wrapped callback yields no ActionMode, and the owner is told either way.
		ActionMode actionMode = (callback != null) ? callback.onWindowStartingActionMode(callbackX) : null;
		owner.onStartingActionMode(callbackX);
		return actionMode;
	}

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        boolean returnVal = (callback != null) && callback.onSearchRequested(searchEvent);
        owner.onSearchRequestedEvent(searchEvent);
        return returnVal;
    }

    @Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callbackX, int type) {
		ActionMode actionMode = (callback != null) ? callback.onWindowStartingActionMode(callbackX, type) : null;
		owner.onStartingActionModeType(callbackX, type);
		return actionMode;
	}}
