/*
 * A HandlerQueue variant that runs enqueue and flush under the base class's lock. This keeps calls
 * to them from several threads from interleaving.
 */
package com.zennetec.analytics;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.ValueFunction;

final class SynchronizedHandlerQueue<T> extends HandlerQueue<T> {
    public SynchronizedHandlerQueue(Handler handler, ValueFunction<Runnable, T> factory) {
        super(handler, factory);
    }

    @Override
    public void enqueue(long index, T value) {
        synchronized (lock) {
            super.enqueue(index, value);
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            super.flush();
        }
    }
}
