/*
 * Routes SDK messages to Logger and, unless the upload mode is OFF, appends formatted copies to
 * the reporter's storage.
 */
package com.zennetec.analytics;

import android.util.Log;

import com.zennetec.analytics.internal.utils.MessageFormats;

public final class SdkLogger {
    public static com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState reporter;

    static void logInfo(String format) {
        Logger.log(2, format);
        sendToSdk(format, MessageFormats.decode(""));

    }

    /**
     * Nothing is stored when the upload mode is OFF. Any exception here, such as a reporter not
     * yet set, is caught and logged at level 3 instead of thrown.
     */
    private static void sendToSdk(String format, String tag) {
        try {

            if(AnalyticsClient.getInstance().getUploadMode() != SdkMode.OFF){
                reporter.getStorage().append(String.format(tag,
                        format));
            }

        }catch(Exception e){
            Logger.logFormat(3, LogFormats.decode(""), Log.getStackTraceString(e));
        }
    }

    public static void logError(Throwable e, String baseMessage) {
        logThrowable(e, baseMessage, false);
    }

    /**
     * The text is baseMessage, else the throwable's message, else an empty string; a non-null
     * throwable adds its stack trace through the format. Only sdkLog true forwards the text to
     * storage, so logError never does.
     */
    static void logThrowable(Throwable e, String baseMessage, boolean sdkLog) {
        String msg = baseMessage == null ?
                (e.getMessage() == null ? "" : e.getMessage()) :
                baseMessage;

        if (e != null) {
            msg = String.format(MessageFormats.decode(""), msg, Log.getStackTraceString(e));
        }

        Logger.error(2, msg);

        if (sdkLog) {
            sendToSdk(msg, LogFormats.decode(""));

        }
    }

    /**
     *
     * 1. Log the problem using logError.
     * 2. Prepares an exception with the format string.
     * 3. Throws the exception.
     *
     * @param baseMessage the message to log and format into the exception.
     * @throws Exception always
     */
    static void fail(String baseMessage) throws Exception {
        logError(null, baseMessage);
        throw new Exception(String.format(LogFormats.decode(""), baseMessage));
    }

    /**
     * 1. Formats baseMessage using the passed formatArgs.
     * 2. Logs the problem using logThrowable()
     *
     */
    public static void logFormatted(Throwable e, String baseMessage, Object ... formatArgs) {
        // String.format runs first, so a format mismatch throws before anything is logged.
        logThrowable(e, String.format(baseMessage, formatArgs), false);
    }

    /**
     * Casts obj to String, then walks back from the last character, XORing it with 0x54 and the
     * one before it with 0x30, alternating. For a three-character string, indexes 2 and 0 use 0x54
     * and index 1 uses 0x30.
     */
    public static String unscramble(Object obj) {
        String s = (String)obj;
        int arrLen = s.length();
        char[] ca = new char[arrLen];

        // walks backwards, alternating the two XOR keys
        for (int i = arrLen - 1; i >= 0; i--) {
            char a = s.charAt(i);
            ca[i--] = (char)(a ^ 0x54);
            if (i < 0) {
                break;
            } else
                ca[i] = (char)(s.charAt(i) ^ 0x30);

        }

        return (new String(ca));
    }
}
