/*
 * A self-rescheduling runnable. Each run checks the owner's scheduled flag under its lock, runs
 * the task, then reposts itself on the owner's handler after intervalMs.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.legacy.internal.utils.ArrayUtils;

final class PeriodicTask implements Runnable {
    final DelayedPost owner;
    final ThrowingAction task;
    final int intervalMs;

    PeriodicTask(DelayedPost owner, ThrowingAction task, int intervalMs) {
        this.owner = owner;
        this.task = task;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        try {
            synchronized (owner.lock) {
                // Returning here also skips the repost below, so clearing scheduled ends the
                // cycle. A task exception is only logged and still reposts.
                if(!owner.scheduled) return;
            }
            task.run();
        } catch ( Exception e) {
            SdkLogger.logError(e, ArrayUtils.decode(""));
        }
        try {
            owner.handler.postDelayed(this, intervalMs);
        } catch (Exception e) {
            SdkLogger.logError(e, ServiceRegistry.decode(""));
        }
    }
}
