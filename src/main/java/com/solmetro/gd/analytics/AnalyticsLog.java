package com.solmetro.gd.analytics;

import android.content.Context;

import com.garrobex.analytics.analyticsengine.ServiceLocator;
import com.solmetro.gd.ndkproxy.GDLog;

import java.util.regex.Pattern;

/**
 * The {@link AnalyticsLog} class is intended for writing analytics library messages into internal log.
 */
public class AnalyticsLog {
    /**
     * This pattern and the timestamp pattern below are not used by any method here.
     */
    private final static Pattern SANITIZE_PATTERN = Pattern.compile("[\r\n]");
    private static final Pattern SIMPLE_TIMESTAMP_PATTERN = Pattern.compile("GMT([-+]\\d{4})$");

    /**
     * The method starts the background analytics flush task.
     * 
     * @param context
     *            the {@link Context} object which provides access to the system information
     */
    public static void flushAnalytics(Context context) {
        new AnalyticsTasks.FlushTask().execute(context);
    }

    /**
     * The method logs into input internal log analytics data with 'Debug'
     * severity.
     * 
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logDebug(Object anObject, String message) {
        // Debug and Verbose both map to level 16, so the two cannot be told apart in the log.
        return writeLog(16, "", anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Info' severity.
     * 
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logInfo(Object anObject, String message) {
        return writeLog(13, "", anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Error' severity.
     * 
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logError(Object anObject, String message) {
        return writeLog(12, "", anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Warning' severity.
     * 
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logWarning(Object anObject, String message) {
        return writeLog(14, "", anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Verbose' severity.
     * 
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logVerbose(Object anObject, String message) {
        return writeLog(16, "", anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Debug' severity
     * and message tag.
     * 
     * @param anObject
     *            an object associated with the message
     * @param tag
     *            a message tag
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logTagged(Object anObject, String tag, String message) {
        // Tagged messages are logged at the Debug level, not at a level chosen by the caller.
        return writeLog(16, tag, anObject, message, null);
    }

    /**
     * The method logs into internal log analytics data with 'Info' severity.
     * 
     * @param classObj
     *            a class associated with the message
     * @param message
     *            a message
     * @return the number of logged characters
     */
    public static int logClassInfo(Class<?> classObj, String message) {
        // Passing the Class itself makes the header show that class's simple name.
        return writeLog(13, "", classObj, message, null);
    }

    /**
     * This method logs into internal log analytics data with 'Error' severity,
     * a message tag and an exception.
     * 
     * @param anObject
     *            an object associated with the message
     * @param tag
     *            a message tag
     * @param message
     *            a message
     * @param e
     *            an exception
     * @return the number of logged characters
     */
    public static int logErrorWithException(Object anObject, String tag, String message, Throwable e) {
        return writeLog(12, tag, anObject, message, e);
    }

    /**
     * The method writes a formatted message into internal log.
     * 
     * @param level
     *            a message severity
     * @param tag
     *            a message tag
     * @param anObject
     *            an object associated with the message
     * @param message
     *            a message
     * @param e
     *            an exception
     * @return the number of logged characters, or -1 if no logger factory is available
     */
    private static int writeLog(int level, String tag, Object anObject, String message, Throwable e) {
        int messageSize = 0;
        // Without a logger factory nothing is written and -1 is returned, which callers can tell
        // apart from an empty message.
        if (ServiceLocator.getLoggerFactory() != null) {
            try {
                // The header is always visible here, so every entry carries the class name of the
                // associated object.
                final String mess = LogFormatter.formatMessage(true, anObject, tag, message, e);
                // The level is handed to the native log as is; these methods only ever pass 12,
                // 13, 14 or 16.
                GDLog.DBGPRINTF(level, mess);
                // The returned count is the length of the formatted text, header and stack trace
                // included, not just the message.
                messageSize = mess.length();
            } catch (Exception ignoreEx) {
                // logging failures are ignored
            }
        } else {
            messageSize = -1;
        }
        return messageSize;
    }
}
