/*
 * Walks a window's callback chain inwards from a given callback, one step on each hasNext call.
 * Each link is unwrapped through WindowCallbackWrapper when it is one, and otherwise through
 * ViewReflection. The walk stops at the first link that gives null or throws. Callers must call
 * hasNext before every next, because next only returns the link reached. isEmpty is true only when
 * the root itself was null.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.Window;

import com.zennetec.analytics.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.WindowCallbackWrapper;

import java.util.Iterator;

/**
 * Walks a chain of wrapped window callbacks from the outermost one inwards, as the legacy
 * CallbackChainIterator does; remembers the last callback reached.
 */
final class ChartGestureHandler implements Iterator<Window.Callback> {
    private final Window.Callback root;
    private Window.Callback current;
    private Window.Callback last;
    private boolean started;

    ChartGestureHandler(Window.Callback callback) {
        this.root = callback;
    }

    private static Window.Callback unwrap(Window.Callback callback) {
        if (callback instanceof WindowCallbackWrapper) {
            return ((WindowCallbackWrapper) callback).getWrappedCallback();
        }
        try {
            return ViewReflection.getWrappedCallback(callback);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public boolean hasNext() {
        if (!started) {
            started = true;
            current = root;
        } else if (current != null) {
            current = unwrap(current);
        }
        if (current != null) {
            // last keeps the deepest non-null link, so it survives the final step that sets
            // current to null.
            last = current;
        }
        return current != null;
    }

    @Override
    public Window.Callback next() {
        return current;
    }

    /** True when the chain held no callback at all. */
    public boolean isEmpty() {
        return last == null;
    }

    /** The innermost callback reached. */
    public Window.Callback getCallback() {
        return last;
    }
}
