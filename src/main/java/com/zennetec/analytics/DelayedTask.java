/*
 * Debounces a Runnable on an Android Handler: each postDelayed cancels the previous post and
 * schedules it again. An optional timeout caps the total wait, measured from the first post of a
 * cycle, which runAction or cancel ends.
 */
package com.zennetec.analytics;

import android.os.Handler;

import java.util.concurrent.TimeoutException;

final class DelayedTask {
    boolean pending;
    private final Runnable postedTask;
    protected Runnable action;
    private Handler handler;
    long startedAt;
    private Long timeout = null;

    public DelayedTask(Runnable action, Handler handler) {
        this.action = action;
        this.handler = handler;
        // The main-thread handler gets a DelayedRunnable wrapping this task; other handlers get a
        // lambda calling runAction.
        if (HandlerUtils.isMainHandler(handler)) {
            postedTask = new com.zennetec.analytics.DelayedRunnable(this);
        } else {
            postedTask = () -> runAction();
        }
    }

    /**
     * Clearing startedAt and pending after the action lets the next post begin a new timeout
     * cycle.
     */
    void runAction() {
        action.run();
        startedAt = 0;
        pending = false;
    }

    public void postDelayed(long delay) {
        if (startedAt == 0) {
            startedAt = System.currentTimeMillis();
        }
        HandlerUtils.cancelCallbacks(handler, postedTask);
        if (timeout != null) {
            // With timeout 500, a cycle begun 200 ms ago and delay 400, the post waits min(300,
            // 400) = 300 ms.
            delay = Math.min(timeout - (System.currentTimeMillis() - startedAt), delay);
        }
        pending = true;
        HandlerUtils.postDelayedChecked(handler, postedTask, delay);
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void await() throws InterruptedException, TimeoutException {
        HandlerUtils.waitForHandler(handler);
    }

    public boolean isPending() {
        // A pending task is reposted with zero delay.
        if (pending) {
            postDelayed(0);
        }
        return pending;
    }

    public void cancel() {
        HandlerUtils.cancelCallbacks(handler, postedTask);
        startedAt = 0;
        pending = false;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
