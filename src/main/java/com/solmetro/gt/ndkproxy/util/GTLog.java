package com.solmetro.gt.ndkproxy.util;

/**
 * Using {@link GTLog#DBGPRINTF} to log messages.<br>
 * Logging levels are below. <br>
 * 
 * <pre>
 * 10   Do not log boundary
 * 11   LOG_ALWAYS 
 * 12   LOG_ERROR
 * 13   LOG_WARNING
 * 14   LOG_INFO
 * 15   Details boundary
 * 16   LOG_DETAIL
 * 17   LOG_NET_ANALYTICS
 * 18   DEFAULT_LEVEL
 * 19   LOG_OFF
 * </pre>
 * 
 */

public final class GTLog
{

    public static final int DO_NOT_LOG_BOUNDARY = 10;
    public static final int LOG_ALWAYS = 11;
    public static final int LOG_ERROR = 12;
    public static final int LOG_WARNING = 13;
    public static final int LOG_INFO = 14;
    public static final int DETAIL_BOUNDARY = 15;
    public static final int LOG_DETAIL = 16;
    public static final int LOG_NET_ANALYTICS = 17;
    public static final int DEFAULT_LEVEL = 18;
    public static final int LOG_OFF = 19;

    // @formatter:off
    /**
     * DBGPRINTF
     * 
     * @param level
     *            Use logging level
     * @param message
     *            Message
     */
    public static void DBGPRINTF(final int level, final String message) {
        try {
            log(level, message);
        } catch (Throwable e) {
        }
    }

    /**
     * DBGPRINTF
     *
     * @param level
     *            Use logging level
     * @param prefix
     *            Prefix tag
     * @param message
     *            Message
     */
    public static void DBGPRINTF(final int level, final String prefix, final String message) {
        // Any Throwable, including a missing native library or a null message, is swallowed, so
        // logging never breaks the caller.
        try {

            // Messages without a trailing newline are reissued once with "\n" added, so the native
            // log always receives text ending in a newline.
            if (!message.endsWith("\n")) {
                final String msgWithNewLine = message + "\n";
                DBGPRINTF(level, prefix, msgWithNewLine);
                return;
            }

            if (prefix == null) {
                log(level, message);
            } else {
                log(level, prefix + " " + message);
            }
        } catch (Throwable e) {
        }

    }


    /**
     * DBGPRINTF
     * 
     * Logs the message followed by the throwable's description.
     * 
     * @param level
     *            Use logging level
     * @param prefix
     *            Prefix tag
     * @param t
     *            Throwable
     */
    public static void DBGPRINTF(final int level, final String prefix, final Throwable t)
    {
        // For example, prefix "Reauth" and an IllegalStateException log as "Reauth
        // [java.lang.IllegalStateException]" followed by a newline.
        DBGPRINTF(level, prefix+ " [" + t.toString() + "]\n" );
        
    }

    


    /**
     * use the logger
     * 
     * @param level
     *            logging levels
     * @param logMsg
     *            message
     */
    private static native void log(int level, String logMsg);

    /**
     * prints a long value
     * 
     * @param longTestVal
     *            the value
     */
    public static native void printLongValue(long longTestVal);
}
