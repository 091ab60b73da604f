/*
 * Walks a chain of wrapped Window.Callback objects from a root, one layer per hasNext call,
 * keeping the parent and grandparent of the current one. Each layer is unwrapped through
 * CallbackWrapper, ActivityWindowCallback or a reflective lookup. The walk ends when a layer gives
 * null, or when the ElapsedTimer guard passes the configured limit, which marks the iterator
 * aborted and reports an error. next only returns what hasNext reached, so call hasNext first.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.view.Window;

import com.zennetec.analytics.internal.legacy.CallbackWrapper;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.utils.ActivityWindowCallback;
import com.zennetec.analytics.internal.legacy.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.legacy.internal.utils.ViewReflection;
import com.zennetec.analytics.internal.utils.JsonUtils;

import java.util.Iterator;

final class CallbackChainIterator implements Iterator<Window.Callback> {

    ElapsedTimer guard = new ElapsedTimer();
    private boolean aborted = false;

    private final Window.Callback root;
    private Window.Callback current = null;
    private Window.Callback previous;
    private Window.Callback older;

    /**
     * Read from config once per iterator and checked through guard.hasElapsed at every step.
     */
    private final int maxDepth;

    public CallbackChainIterator(Window.Callback callback) {
        this.root = callback;
        this.previous = null;
        this.older = null;
        //from Config
        maxDepth = ConfigFlags.maxCallbackDepth.getValue();
    }

    private Window.Callback unwrap(Window.Callback callback) {
        if (callback == null) return null;
        if (callback instanceof CallbackWrapper) {
            return ((CallbackWrapper) callback).getWrapped();
        } else if (callback instanceof ActivityWindowCallback) {
            return ((ActivityWindowCallback) callback).getCallback();
        } else {
            Window.Callback wrapped = null;
            try {
                wrapped = ViewReflection.getWrappedCallback(callback);
                // A non-callback result or any Throwable from reflection yields null and ends the
                // walk.
                if (wrapped instanceof Window.Callback) {
                    return (Window.Callback) wrapped;
                }
            } catch (Throwable igonred) {
            }
            return null;
        }
    }

    @Override
    public boolean hasNext() {
        if (guard.hasElapsed(maxDepth)) {
            aborted = true;
            String error = JsonUtils.decodeString("");
            ErrorReporter.report(new RuntimeException(), error);
            return false;
        } else {
            // For root A wrapping B wrapping C, successive calls reach A, then B with previous A,
            // then C with previous B and older A, then stop when C unwraps to null.
            if (current == null) {
                current = root;
            } else {
                older = previous;
                previous = current;
                current = unwrap(current);
            }
            return current != null;
        }
    }

    @Override
    public Window.Callback next() {
        return current;
    }

    /**
     * @return grandparent of current Callback
     */
    public Window.Callback getOlder() {
        return this.older;
    }

    /**
     * @return parent of current Callback
     */
    public Window.Callback getPrevious() {
        return this.previous;
    }

    public boolean isAborted() {
        return aborted;
    }
}
