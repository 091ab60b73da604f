/*
 * Debounces pairs of values onto a handler. Each enqueue removes the task still waiting, builds a
 * new one from the latest pair through the factory and posts it. maxDelayMs caps how long a burst
 * can keep postponing, counted from the burst's first enqueue. Running the task clears pending,
 * which ends the burst.
 */
package com.zennetec.analytics;

import android.os.Handler;
import android.os.SystemClock;

import com.zennetec.analytics.internal.utils.functional.PairFunction;

/**
 * ChartDurationFormatter that always posts the task made from the pending pair.
 */
class PostedBiCallback<T1, T2> implements ChartDurationFormatter<T1, T2> {
    final Handler handler;
    private final PairFunction<Runnable, T1, T2> factory;
    /**
     * The default means no cap; firstEnqueuedAt plus this value is a long sum, so it does not
     * overflow.
     */
    private int maxDelayMs = Integer.MAX_VALUE;
    private Runnable pending;
    private long firstEnqueuedAt;

    PostedBiCallback(Handler handler, PairFunction<Runnable, T1, T2> factory) {
        this.handler = handler;
        this.factory = factory;
    }

    @Override
    public void setSize(int maxDelayMs) {
        this.maxDelayMs = maxDelayMs;
    }

    @Override
    public synchronized void enqueue(long delayMs, T1 first, T2 second) {
        long now = SystemClock.uptimeMillis();
        if (pending == null) {
            firstEnqueuedAt = now;
        } else {
            handler.removeCallbacks(pending);
        }
        // With maxDelayMs 500, a burst started at 1000 and now at 1400, enqueue(300) gives
        // min(300, 100) = 100, so the task runs at 1500. Once the cap has passed, the result is
        // clamped to 0.
        long delay = Math.max(0, Math.min(delayMs, firstEnqueuedAt + maxDelayMs - now));
        Runnable task = factory.apply(first, second);
        // The wrapper clears pending under the lock before running, so an enqueue during the task
        // starts a new burst instead of removing a task that already ran.
        pending = () -> {
            synchronized (this) {
                pending = null;
            }
            task.run();
        };
        run(pending, delay);
    }

    void run(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
