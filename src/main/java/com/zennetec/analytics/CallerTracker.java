/*
 * Records the calling frame for a simulated crash, or turns a real signal into a crash report for
 * the registered listener.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.detection.CrashDetector;
import com.zennetec.analytics.internal.legacy.LegacyMessages;

public final class CallerTracker {
    public static String callerClass;
    public static String callerMethod;

    public static CrashDetector listener;

    /**
     * With simulate true, the caller's class name is stored in slash form, e.g. com.x.Foo becomes
     * com/x/Foo, and finding no frame throws. Otherwise signalNumber goes into a CrashReport only
     * when listener is set, and is just logged when it is not.
     */
    public static void reportCaller(boolean simulate, int signalNumber) throws Exception {
        if (simulate) {
            StackTraceElement caller = ClassHierarchy.findCaller();
            if (caller != null) {
                callerClass = caller.getClassName().replace('.', '/');
                callerMethod = caller.getMethodName();
            } else {
                throw new Exception(LegacyMessages.decode(""));
            }
        } else {
            Logger.log(1,
                    SignalMessages.decode(""));
            // report as crash as is
            if (listener != null) {
                listener.reportCrash(new CrashReport(signalNumber, HandlerUtils.isOnMainThread()));
                Logger.log(1, LegacyMessages.decode(""));
            } else {
                Logger.log(1,
                        SignalMessages.decode(""));
            }
        }
    }
}
