/*
 * Static pass-through to SdkLogger. report with a plain message goes to logError. report with a
 * format and reportWithContext both go to logFormatted with the same arguments. warn logs with a
 * null throwable. xorText and decode return their argument cast to String.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.SdkLogger;

/**
 * Error reporting of the legacy path, logged as SdkLogger logs errors.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e, String message) {
        SdkLogger.logError(e, message);
    }

    public static void report(Throwable e, String format, Object... args) {
        SdkLogger.logFormatted(e, format, args);
    }

    public static void reportWithContext(Throwable e, String format, Object... args) {
        SdkLogger.logFormatted(e, format, args);
    }

    public static void warn(String message) {
        SdkLogger.logError(null, message);
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String xorText(Object text) {
        return (String) text;
    }

    public static String decode(Object text) {
        return (String) text;
    }
}
