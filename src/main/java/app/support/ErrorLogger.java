/*
 * Logging contract that takes either a plain message or a throwable with a message.
 */
package app.support;

public interface ErrorLogger {
    void log(String msg);

    void logError(Throwable t, String msg);
}
