/*
 * Every public entry point funnels into write. write drops messages below the threshold, formats
 * the text on the caller's thread, then posts the output task to the logger handler or runs it at
 * once when no handler is set. The level-first methods take the level from the caller. The
 * tag-first ones fix it at debug, info or warn.
 */
package com.zennetec.analytics;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * Logger of the analytics SDK. Levels follow SNAnalyticsLogLevel (0 trace to 5 critical); a message
 * is written only when its level is at least the level set. Messages go to logcat and to the
 * external log sink, on the logger thread once setHandler has been called.
 */
public final class Logger {
    private static final String TAG = "SNAnalytics";

    /**
     * The threshold starts at 3, so until setLogLevel is called the tag-first debug and info calls
     * are dropped.
     */
    private static volatile int logLevel = 3;
    private static volatile LogSink externalLogger;
    private static volatile Handler handler;

    private Logger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setExternalLogger(LogSink logSink) {
        externalLogger = logSink;
    }

    public static void setHandler(Handler loggerHandler) {
        handler = loggerHandler;
    }

    public static void log(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logFormat(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logFormatted(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logDetail(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logDetailed(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logEntry(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logMessage(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void logWarning(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void error(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void warn(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void mark(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    public static void trace(int level, String format, Object... args) {
        write(level, null, format, args);
    }

    /** Tagged message at debug level. */
    public static void log(String tag, String format, Object... args) {
        write(1, tag, format, args);
    }

    public static void logArgs(String tag, String format, Object... args) {
        write(1, tag, format, args);
    }

    public static void logTagged(String tag, String format, Object... args) {
        write(1, tag, format, args);
    }

    public static void logTaggedFormat(String tag, String format, Object... args) {
        write(1, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(1, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(2, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(3, tag, format, args);
    }

    private static void write(int level, String tag, String format, Object... args) {
        // Filtering comes before formatting, so a dropped message costs no String.format; e.g.
        // level 1 with threshold 3 returns here.
        if (level < logLevel) {
            return;
        }
        // Without arguments the format is used as is, so a literal '%' never reaches
        // String.format, and a null format becomes "null". With arguments, a bad format throws
        // IllegalFormatException to the caller. Locale.US keeps numbers the same on every device.
        String text = args == null || args.length == 0
                ? String.valueOf(format) : String.format(Locale.US, format, args);
        // For example, tag "Net" and text "up" give "Net: up"; a null or empty tag adds no prefix.
        String message = TextUtils.isEmpty(tag) ? text : tag + ": " + text;
        Runnable task = () -> {
            Log.println(toPriority(level), TAG, message);
            // The sink is read once into a local, so a concurrent setExternalLogger(null) cannot
            // null it between the check and the call.
            LogSink sink = externalLogger;
            if (sink != null) {
                sink.write(level, message);
            }
        };
        // The handler is copied into a local so that the null check and the post use the same
        // instance.
        Handler loggerHandler = handler;
        if (loggerHandler != null) {
            // Posted tasks run in order on the handler's thread, so messages keep their order;
            // without a handler they are written on the caller's thread.
            loggerHandler.post(task);
        } else {
            task.run();
        }
    }

    private static int toPriority(int level) {
        // Any level outside 0–4, including negatives, maps to ASSERT.
        switch (level) {
            case 0:
                return Log.VERBOSE;
            case 1:
                return Log.DEBUG;
            case 2:
                return Log.INFO;
            case 3:
                return Log.WARN;
            case 4:
                return Log.ERROR;
            default:
                return Log.ASSERT;
        }
    }
}
