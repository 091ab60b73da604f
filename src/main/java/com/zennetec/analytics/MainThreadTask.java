/*
 * Adapts a Runnable to Action so it can go the same way as other Actions; execute runs it on
 * whatever thread calls it.
 */
package com.zennetec.analytics;

/**
 * Runs a plain Runnable as an Action, the kind of task the main handler takes.
 */
final class MainThreadTask extends Action {
    private final Runnable runnable;

    MainThreadTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
