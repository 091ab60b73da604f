/*
 * Acts as the process-wide default uncaught-exception handler. install wraps whatever handler was
 * set before it, and each uncaught throwable becomes a CrashReport that is sent and then forwarded
 * to that earlier handler. handleReport lets one report through at a time, using a static flag
 * guarded by a static lock; a caller that finds the flag set waits up to three seconds and returns
 * without sending. A report is sent either inline or through MainThreadRunner.runAsync, chosen by
 * its immediate flag. Sending flushes the session flusher before the report goes to the session
 * controller.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.Logger;

import com.zennetec.analytics.CacheCleaner;
import com.zennetec.analytics.internal.legacy.internal.utils.UtilStrings;

final class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static boolean reporting = false;
    private static Object lock = new Object();
    private Thread.UncaughtExceptionHandler previousHandler;

    CrashHandler2(final Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    private static void sendInBackground(final CrashReport report) {
        sendReport(report);
    }

    public static void handleReport(final CrashReport report) {
        try {
            // The throwable is logged before the lock is taken, so it is recorded even when
            // another report is already in progress.
            ErrorReporter.report(report.getThrowable(), CacheCleaner.decodeCache(""));
            synchronized (lock) {
                if (reporting) {
                    // another report is in progress; give it some time before giving up
                    Logger.log(3, UtilStrings.decode(""));
                    lock.wait(3000L);
                    return;
                }
                reporting = true;
            }
            if (report.isImmediate()) {
                submitReport(report);
            } else {
                MainThreadRunner.runAsync(() -> reportDeferred(report));
            }
        } catch (final Exception e) {
            ErrorReporter.report(e, CacheCleaner.decodeCache(""));
        } finally {
            // Runs on every exit, clearing the flag and waking one thread that waits on the lock.
            synchronized(lock) {
                reporting = false;
                lock.notify();
            }
        }
    }

    private static void sendReport(final CrashReport report) {
        try {
            SessionFlusher.getInstance().flush();
            AnalyticsSessionController.getInstance().handleSessionEvent(report);
        } catch (final Exception e) {
            ErrorReporter.report(e, UtilStrings.decode(""));
        }
    }

    public static boolean isReporting() {
        return reporting;
    }

    private static void reportDeferred(final CrashReport report) throws Exception {
        submitReport(report);
    }

    private static void submitReport(final CrashReport report) throws Exception {
        // With async enabled, the caller blocks for at most the queue limit in milliseconds and
        // then returns, even if the worker is still sending; a limit of 0 makes join wait without
        // end.
        if (MainThreadRunner.isAsyncEnabled()) {
            final Thread worker = new Thread(() -> sendInBackground(report), UtilStrings.decode(""));
            worker.start();
            worker.join(AnalyticsSettings.getInstance().getQueueLimit());
        } else {
            sendReport(report);
        }
    }

    public static void install() {
        try {
            final Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            // Skipping an existing CrashHandler2 keeps repeated install calls from wrapping the
            // handler around itself.
            if (!(current instanceof CrashHandler2)) {
                final CrashHandler2 handler = new CrashHandler2(current);
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }
        } catch (final Exception e) {
            ErrorReporter.report(e, CacheCleaner.decodeCache(""));
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // The printed trace starts at this handler and lists the crash as its cause.
        new Exception(ex).printStackTrace();
        final CrashReport report = new CrashReport(ex);
        handleReport(report);
        try {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        } catch (final Exception e) {
            ErrorReporter.report(e, UtilStrings.decode(""));
        }
    }
}
