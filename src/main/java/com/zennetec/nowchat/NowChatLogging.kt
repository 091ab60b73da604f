package com.zennetec.nowchat

/**
 * An interface for NowChat logging. Implement your own version of this to alter NowChat's logging behavior.
 */
interface NowChatLogging {
    /**
     * Issues a FATAL log message.
     *
     * @param message The message to log.
     */
    fun fatal(message: String)

    /**
     * Issues an ERROR log message.
     *
     * @param message The message to log.
     * @param exception An exception to log.
     */
    fun error(message: String, exception: Throwable? = null)

    /**
     * Issues a WARN log message.
     *
     * @param message The message to log.
     */
    fun warn(message: String)

    /**
     * Issues an INFO log message.
     *
     * @param message The message to log.
     */
    fun info(message: String)

    /**
     * Issues a DEBUG log message.
     *
     * @param message The message to log.
     */
    fun debug(message: String)

    /**
     * Issues a VERBOSE log message.
     *
     * @param message The message to log.
     */
    fun verbose(message: String)

    /**
     * Prepends file name, line number and method name of the source of log to [message].
     */
    fun prependDefaultTag(message: String): String {
        // A new Throwable captures the current call stack without being thrown.
        val stackTrace = Throwable().stackTrace
        // Index 4 assumes a fixed number of frames between the logging call site and this method,
        // so adding or removing a wrapper layer shifts which frame gets reported. If the trace is
        // shorter than five frames, the context is empty rather than throwing.
        val logContext = stackTrace.getOrNull(4)?.let { element ->
            "(${element.fileName}:${element.lineNumber})#${element.methodName}()"
        }.orEmpty()
        // With no context the message still gets the leading colon and two spaces.
        return "$logContext:  $message"
    }
}
