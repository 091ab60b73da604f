/*
 * Sends work to the main looper through one shared Handler. run executes at once when the caller
 * is already on the main thread, runAsync always queues, and the post, delay and remove helpers
 * hand their runnable straight to that Handler. Exceptions from ThrowingAction work are caught and
 * passed to the error reporter, but plain Runnables get no such guard. The listener, the pending
 * upload type and the async flag are static state guarded by the class lock.
 */
package com.zennetec.analytics.internal.legacy;

import android.os.Handler;
import android.os.Looper;

import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.ThrowingAction;

/**
 * Runs the legacy path's work on the main thread. Only the threading members its callers use are
 * written here.
 */
public final class MainThreadRunner {
    /**
     * Built when the class loads, from the main looper, so any thread can post through it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static SNAnalyticsListener listener;
    private static UploadTypes pendingUpload;
    private static boolean asyncEnabled;

    private MainThreadRunner() {
    }

    private static void runReporting(ThrowingAction action) {
        try {
            action.run();
        } catch (Exception e) {
            ErrorReporter.report(e, null);
        }
    }

    /** Runs at once when already on the main thread, otherwise posts it there; errors are reported. */
    public static void run(ThrowingAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runReporting(action);
        } else {
            MAIN_HANDLER.post(() -> runReporting(action));
        }
    }

    /** Posts it to the main thread, to run after the caller; errors are reported. */
    public static void runAsync(ThrowingAction action) {
        MAIN_HANDLER.post(() -> runReporting(action));
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    /** Posts it after the delay, dropping a pending post of the same runnable. */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        // A second call within the delay restarts the wait. With a 500 ms delay, calls at 0 ms and
        // 300 ms give one run, at 800 ms.
        MAIN_HANDLER.removeCallbacks(runnable);
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static synchronized void setListener(SNAnalyticsListener listener) {
        MainThreadRunner.listener = listener;
    }

    public static synchronized void uploadType(UploadTypes type) {
        pendingUpload = type;
    }

    public static synchronized boolean isAsyncEnabled() {
        return asyncEnabled;
    }
}
