package com.solmetro.gd.analytics;

import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The {@link LogFormatter} class is intended for formatting messages which
 * should be logged into internal log.
 */
public class LogFormatter {
    /**
     * The method formats message which should be logged into internal log.
     * 
     * @param isHeaderVisible
     *            indicates whether header should be included into formatted
     *            message
     * @param anObject
     *            an object associated with the message
     * @param tag
     *            a message tag
     * @param message
     *            a message
     * @param throwable
     *            an exception
     * @return a formatted message which should be logged into internal log
     */
    public static String formatMessage(boolean isHeaderVisible, Object anObject, String tag, String message, Throwable throwable) {
        // The initial capacity is only a sizing hint; a message of 100 characters starts at 164,
        // or 612 when a stack trace will follow.
        int capacity = message != null ? 64 + message.length() : 64;
        if (throwable != null) {
            capacity = message != null ? 512 + message.length() : 512;
        }
        StringBuilder sb = new StringBuilder(capacity);
        String space = " ";
        String colon = ":";
        sb.append("ANALYTICS_LIB");
        sb.append(colon);
        if (isHeaderVisible) {
            // A null object still gets the trailing colon, so the header keeps the same number of
            // fields.
            if (anObject != null) {
                // A Class argument is named by itself rather than as "Class", which lets static
                // callers pass their own class.
                if (anObject instanceof Class) {
                    sb.append(((Class<?>) anObject).getSimpleName());
                } else {
                    sb.append(anObject.getClass().getSimpleName());
                }
            }
            sb.append(colon);
        }
        sb.append(Process.myTid());
        sb.append(colon);
        if (tag != null) {
            sb.append(tag);
            sb.append(colon);
            sb.append(space);
        } else {
            sb.append(space);
        }
        // A null message is appended as the text "null".
        sb.append(message);
        sb.append("\n");
        if (throwable != null) {
            sb.append("StackTrace:\n");
            StringWriter sw = new StringWriter();
            // printStackTrace includes the cause chain, so one entry carries the whole trace.
            throwable.printStackTrace(new PrintWriter(sw));
            sb.append(sw.toString());
        }
        return sb.toString();
    }
}
