/*
 * Keeps at most one pending copy of a fixed Runnable on its handler; schedule moves the run and
 * cancel removes it.
 */
package com.zennetec.analytics;

import android.os.Handler;

/**
 * Task that is always posted to its handler.
 */
final class PostedTask implements ChartGestureHandler {
    private final Runnable runnable;
    private final Handler handler;

    PostedTask(Runnable runnable, Handler handler) {
        this.runnable = runnable;
        this.handler = handler;
    }

    @Override
    public void schedule(long delayMs) {
        // Removing first makes a second schedule call move the run rather than add another; a
        // negative delay becomes 0.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, Math.max(0, delayMs));
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(runnable);
    }
}
